/*
 * Shows a debug-tool page of diagnostics taken from the CheckManager singleton. The constructor
 * initialises the checker with the given activity, and buildDebugModel then builds four copyable
 * text items and shows them right away. The items hold, in order, the checker's base items, the
 * value of PAdSdk.getAdMobile, the check items whose level is Integer.MIN_VALUE, and all the other
 * check items. Each text block is one line per item: the value alone if the label is empty,
 * otherwise the label, a decoded separator and the value.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugInfoPage {
    /**
     * The shared singleton is initialised with the activity given to the constructor, before any
     * item text is built.
     */
    private final CheckManager checker;

    public DebugInfoPage(Activity act){
        checker = CheckManager.getInstance();
        checker.init(act);
    }

    void buildDebugModel() {
        // This item's text is assembled in defaultValue from the checker's base items as they are
        // when it is called.
        DebugModelItem debugModelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(CheckItem item : checker.getBaseItems()){
                    // Every line starts with a newline and trim() strips the leading one. For
                    // example, items (label "A", value "1") and (empty label, value "x") give "A",
                    // the separator, "1", a newline, then "x". An empty item list gives "".
                    if(TextUtils.isEmpty(item.label)){
                        builder.append('\n');
                        builder.append(item.value);
                    }else{
                        builder.append('\n');
                        builder.append(item.label);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.value);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem4 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // The ad SDK's mobile value is shown as returned, with no formatting.
                return com.telmeno.core.standard.PAdSdk.getAdMobile();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem2 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(CheckItem item : checker.getCheckItems()){
                    // Only items at level Integer.MIN_VALUE go here. The next item skips exactly
                    // these, so each check item lands in one of the two blocks.
                    if(item.level != Integer.MIN_VALUE) continue;
                    if(TextUtils.isEmpty(item.label)){
                        builder.append('\n');
                        builder.append(item.value);
                    }else{
                        builder.append('\n');
                        builder.append(item.label);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.value);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem debugModelItem3 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for(CheckItem item : checker.getCheckItems()){
                    // The complement of the filter above: every check item whose level is not
                    // Integer.MIN_VALUE.
                    if(item.level == Integer.MIN_VALUE) continue;
                    if(TextUtils.isEmpty(item.label)){
                        builder.append('\n');
                        builder.append(item.value);
                    }else{
                        builder.append('\n');
                        builder.append(item.label);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(item.value);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The display order is base items, ad mobile, MIN_VALUE checks, then the other checks,
        // which differs from the variable numbering.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(debugModelItem).appendItem(debugModelItem4).appendItem(debugModelItem2).appendItem(debugModelItem3);
        // Adds the model to the tool and shows it at once. Each call builds fresh items and adds
        // another model.
        com.telmeno.core.debugtools.DebugTool.getInstance(Utils.getApp()).addModel(debugModel).show();
    }

}
