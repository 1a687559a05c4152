/*
 * Builds a debug page of six items and returns it as a DebugModel tied to the given activity. Two
 * jump items pass an entered value to DebugLogWriter. Four edit items show and change the app id,
 * the encoded log prefix, the user id and the version code. Each edit item supplies its title,
 * default value, button text and dialog title through callbacks, and its onChangeValue checks the
 * input and then stores it in PropertyFileStore or the AdCoreConfig user config, or only shows it.
 * Every method here runs inside a try/finally that measures elapsed time and prints it only past a
 * fixed threshold.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppLog;
import unnamed.DeviceUtil;

public class DebugMenuBuilder {

    /**
     * Builds a new DebugModel and new items on each call. The device id is read once here and
     * given to both jump items.
     */
    public static DebugModel createDebugModel(Activity activity) {
        final long startTime = System.currentTimeMillis();
        try {
            // Read through the context held by AdCoreConfig, not the activity passed in.
            String deviceId = DeviceUtil.getUniqueDeviceId(AdCoreConfig.getContext());
            // A jump item built from the device id and three decoded strings. Its handler forwards
            // the entered value to DebugLogWriter.appendDebugLine.
            DebugModelItem item = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) {
                // Returns true in every case, even when nothing is written. appendDebugLine itself
                // skips the write when logging is off or the content is empty, and it swallows its
                // own I/O errors.
                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    long startTime = System.currentTimeMillis();
                    try {
                        String content = newValue;
                        // Only a value equal to this decoded keyword is swapped for the device's
                        // Android id. Any other value, including an empty one, is passed on as it
                        // is.
                        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                            content = DeviceUtil.getAndroidId(context);
                        }
                        DebugLogWriter.appendDebugLine(content);
                        // The toast appears whether or not appendDebugLine actually wrote
                        // anything.
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } finally {
                        long endTime = System.currentTimeMillis();
                        // Measures this handler alone, apart from the timing in createDebugModel,
                        // and prints only past the threshold.
                        if (endTime - startTime > 1694422890244L) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });

            // A second jump item built with the same device id. Its handler differs from the first
            // only in how it treats empty input.
            DebugModelItem wechatOpenId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) {
                // For example, the keyword writes the Android id and "abc" writes "abc". Empty or
                // null input writes the decoded stem followed by the millisecond clock, so this
                // item never passes empty content to the writer.
                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    long startTime = System.currentTimeMillis();
                    try {
                        String content = newValue;
                        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                            content = DeviceUtil.getAndroidId(context);
                        } else if (TextUtils.isEmpty(newValue)) {
                            // An empty value is replaced by a generated one ending in the current time
                            content = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                        }
                        // Both jump items go through the same writer. The new line therefore
                        // replaces any earlier prefixed line, whichever item wrote it.
                        DebugLogWriter.appendDebugLine(content);
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        return true;
                    } finally {
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1694422890244L) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            // Edit item for the app id. It displays the value from AdCoreConfig, and accepted
            // edits are stored in PropertyFileStore under a decoded key.
            DebugModelItem debugAppId = new DebugModelItemEditFac().createEditItem
                    (new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                        // The title, button label and dialog title are fixed decoded strings. Only
                        // defaultValue and onChangeValue depend on runtime state.
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                // Read from AdCoreConfig on each call. onChangeValue writes to
                                // PropertyFileStore instead, and this method does not read that
                                // store.
                                return AdCoreConfig.getAppId();
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String rightButtonShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String editDialogTitleShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // Accepts only input that Integer.parseInt takes, such as "12345" or "-7".
                        // Input such as "12a", a value beyond int range, or null throws
                        // NumberFormatException, which is printed, and false is returned.
                        @Override
                        public boolean onChangeValue(Context context, String newValue) {
                            long startTime = System.currentTimeMillis();
                            try {
                                try {
                                    Integer.parseInt(newValue);
                                    if (TextUtils.isEmpty(newValue)) {
                                        return false;
                                    }
                                    String content = newValue;
                                    // A value equal to this decoded keyword is stored as an empty
                                    // string, not as itself.
                                    if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                                        content = "";
                                    }
                                    // The key is decoded on each call, and the value is whatever
                                    // content holds after the keyword check.
                                    PropertyFileStore.getInstance().putValue(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                                    // The confirmation toast is shown only after putValue returns.
                                    // An exception other than NumberFormatException would
                                    // propagate and skip it.
                                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return true;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                return false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });

            // Edit item for the log prefix that DebugLogWriter matches against. Its onChangeValue
            // only previews the encoded form and stores nothing.
            DebugModelItem filePrefix = new DebugModelItemEditFac().createEditItem
                    (new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                // Shows the current prefix after AdCoreConfig.encodeValue, not the
                                // raw string.
                                return AdCoreConfig.encodeValue(AdCoreConfig.getLogPrefix());
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String rightButtonShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String editDialogTitleShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // For example, input v shows a toast of a decoded label plus
                        // encodeValue(v), logs v next to its encoded form, and returns true. If
                        // encodeValue throws NumberFormatException, a different toast appears and
                        // false is returned. Any other exception propagates.
                        @Override
                        public boolean onChangeValue(Context context, String newValue) {
                            long startTime = System.currentTimeMillis();
                            try {
                                try {
                                    String encoded = AdCoreConfig.encodeValue(newValue);
                                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded);
                                    // Passes a null first argument to AppLog.info, with the raw
                                    // input and the encoded result joined by decoded strings.
                                    AppLog.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded);
                                    return true;
                                } catch (NumberFormatException e) {
                                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890244L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });

            // Edit item for the user id kept in AdCoreConfig's user config.
            DebugModelItem debugUserId = new DebugModelItemEditFac().createEditItem
                    (new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                String userId = AdCoreConfig.getUserConfig().getUserId();
                                // Without a user id the Android id is shown instead
                                if (TextUtils.isEmpty(userId)) {
                                    return DeviceUtil.getAndroidId(AdCoreConfig.getContext());
                                }
                                // A non-empty user id is shown unchanged.
                                return userId;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String rightButtonShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String editDialogTitleShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // Non-empty input such as "u1" goes straight to setUserId without any
                        // format check and returns true without a toast. Null or empty input shows
                        // a toast and returns false, leaving the stored id unchanged.
                        @Override
                        public boolean onChangeValue(Context context, String newValue) {
                            long startTime = System.currentTimeMillis();
                            try {
                                if (!TextUtils.isEmpty(newValue)) {
                                    AdCoreConfig.getUserConfig().setUserId(newValue);
                                    return true;
                                }
                                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });

            // Edit item for the app version code. The displayed value comes from the
            // IModuleSceneAdService found through ServiceLocator.
            DebugModelItem versionCode = new DebugModelItemEditFac()
                    .createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                // Prefixing with "" turns the returned code into its string form
                                // for display.
                                return "" + ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode();
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String rightButtonShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public String editDialogTitleShow() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // Same integer check as the app id item: "250" is stored as "250", while
                        // "2.5" prints the exception and returns false. Unlike that item, no
                        // keyword clears the value.
                        @Override
                        public boolean onChangeValue(Context context, String newValue) {
                            long startTime = System.currentTimeMillis();
                            try {
                                try {
                                    Integer.parseInt(newValue);
                                    if (TextUtils.isEmpty(newValue)) {
                                        return false;
                                    }
                                    // Stored under its own decoded key in PropertyFileStore,
                                    // separate from the app id key.
                                    PropertyFileStore.getInstance().putValue(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
                                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return true;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                return false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1694422890245L) {
                                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });

            // Each appendItem call returns the model, so the six items are chained onto one
            // DebugModel created for the activity with a decoded string.
            DebugModel debugModuleDebug = DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appendItem(item)
                    .appendItem(wechatOpenId)
                    .appendItem(debugAppId)
                    .appendItem(filePrefix)
                    .appendItem(debugUserId)
                    .appendItem(versionCode);
            return debugModuleDebug;
        } finally {
            long endTime = System.currentTimeMillis();
            // Measures the whole build of the model, apart from the timing inside each callback.
            if (endTime - startTime > 1694422890246L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
