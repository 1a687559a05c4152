/*
 * Builds a second debug page with nine entries: three action buttons and six switches, appended in
 * one chain at the end of buildDebugModel. One button runs a device-ID request and restarts the
 * process on success. Another clears the default shared preferences, and the third fetches config
 * and toasts one field of the response. Every switch reads its starting state from PropertiesStore
 * in defaultValue and writes back to it in onChangeValue, so its state lasts across page builds.
 * Two switches store "true"/"false" text, and four map on and off to one of two fixed strings.
 * Every switch returns true from canClick.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ApiRequestManager;
import unnamed.ConfigRequester;

/**
 * 调试页构造工厂类
 *
 */
public class DebugModelFactory2 {
    public static final String CONFIG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Static, and every call creates fresh item objects; nothing is cached between builds.
     */
    public static DebugModel buildDebugModel() {


        DebugModelItem button = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Exceptions thrown while showing the toast or starting the request are printed
                // and swallowed, so a click never passes an error up to the debug page.
                try {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 请求成功后重启进程
                    ApiRequestManager.getInstance().requestWithDeviceId(response -> {
                        ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ProcessPhoenix.restart(context);
                    }, error -> {
                        ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        DebugModelItem clearPrefs = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {

                    // The toasts before and after mark the start and the end of the clear; if
                    // clear2 throws, the second toast is skipped and the exception is printed.
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The application context is used instead of the clicked context, so the same
                    // default preferences are opened whichever screen hosts the page.
                    SharedPrefs.openDefaultPrefs(AppSystemUtils.getApplication()).clear2();
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        DebugModelItem firstBooleanSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Boolean.parseBoolean returns true only for "true" in any letter case, so "TRUE"
                // shows the switch on, while "yes", "1" or null show it off.
                String s  = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return Boolean.parseBoolean(s);
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // Boolean.toString writes exactly "true" or "false", so the next defaultValue
                // parse reads back the state just chosen.
                PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(isOpen));
            }

            // Always clickable; no stored state disables this switch.
            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem fetchConfigButton = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    // Exceptions thrown while starting the request are printed here. A success
                    // toasts one named field of the response, and an error toasts its message.
                    ConfigRequester.getInstance().requestUnsigned(response -> {
                        String value = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The application context is used for the toast because the callback can
                        // run after the clicked screen's context is gone.
                        ToastMaker.show(AppSystemUtils.getApplication(),value);

                    },error -> ToastMaker.show(AppSystemUtils.getApplication(),error.getMessage()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });



        DebugModelItem firstValueSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // The switch is on only when the stored value, read with a fallback default,
                // equals one fixed target string. TextUtils.equals returns false instead of
                // throwing if the read gives null.
                return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // Turning on and turning off each write one of two fixed strings under the key;
                // defaultValue compares the stored text against its target on the next build.
                if (isOpen) {

                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {

                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem secondValueSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                // Follows the same text-matching pattern as firstValueSwitch, using the key,
                // default and strings written inline here.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // The on and off branches each write one fixed string, so toggling back and forth
                // alternates between only two stored values.
                if (isOpen) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem thirdValueSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                // Same text-matching pattern again: the initial state comes from comparing the
                // stored text, and toggling writes one of two fixed strings.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                if (isOpen) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem fourthValueSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                // A fourth switch with the same read-compare and write-fixed-string behaviour as
                // the three above it.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                if (isOpen) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem secondBooleanSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Stores plain "true"/"false" text like firstBooleanSwitch, so any stored text
                // other than "true" in any case reads as off.
                return Boolean.parseBoolean(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // Writing through Boolean.toString keeps the stored text in the form that
                // parseBoolean reads back.
                PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(isOpen));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        // Chained appendItem calls add the nine items in the listed order to a model whose title
        // is a decoded string, and the result is returned.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(button).appendItem(clearPrefs)
                .appendItem(firstBooleanSwitch).appendItem(fetchConfigButton).appendItem(firstValueSwitch).appendItem(secondValueSwitch)
                .appendItem(thirdValueSwitch).appendItem(fourthValueSwitch).appendItem(secondBooleanSwitch);


    }

}
