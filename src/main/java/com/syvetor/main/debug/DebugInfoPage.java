package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.b;
import com.telmeno.core.debug.check.g;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugInfoPage {
    private final b checker;

    public DebugInfoPage(Activity act){
        checker = b.d();
        checker.a(act);
    }

    void buildDebugModel() {
        DebugModelItem debugModelItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(g item : checker.f()){
                    if(TextUtils.isEmpty(item.a)){
                        builder.append('\n');
                        builder.append(item.c);
                    }else{
                        builder.append('\n');
                        builder.append(item.a);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.c);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem4 = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return com.telmeno.core.standard.a.b();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem2 = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(g item : checker.h()){
                    if(item.b != Integer.MIN_VALUE) continue;
                    if(TextUtils.isEmpty(item.a)){
                        builder.append('\n');
                        builder.append(item.c);
                    }else{
                        builder.append('\n');
                        builder.append(item.a);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.c);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem3 = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(g item : checker.h()){
                    if(item.b == Integer.MIN_VALUE) continue;
                    if(TextUtils.isEmpty(item.a)){
                        builder.append('\n');
                        builder.append(item.c);
                    }else{
                        builder.append('\n');
                        builder.append(item.a);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.c);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(debugModelItem).appendItem(debugModelItem4).appendItem(debugModelItem2).appendItem(debugModelItem3);
        com.telmeno.core.debugtools.b.a(Utils.getApp()).a(debugModel).c();
    }

}
