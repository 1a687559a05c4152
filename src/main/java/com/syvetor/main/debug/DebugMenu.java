/*
 * Builds a developer settings screen whose items switch the server base URL, edit numeric and
 * string properties, override identity and token values, and change channel and interval settings.
 * buildDebugModel creates each item from the debug-tools factories, with createEnvironmentItem
 * supplying the first, and appends them in a fixed order to a DebugModel. Most edits end up in
 * PropertiesStore. Several also go through writeOverrideFile, which rewrites one channel-keyed
 * line in a file on external storage and may start a config request. Items that change environment
 * or identity clear all shared preferences and restart the process two seconds later, so the next
 * start reads only the new values.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.net.PropertyStore;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelReader;
import unnamed.ConfigRequester;
import unnamed.ConfigValues;
import unnamed.MainHandlerUtils;
import unnamed.TokenUtils;

/**
 * 特殊功能的调试
 */
public class DebugMenu {

    /**
     * Returns a single-choice item over four base URLs. The first option is
     * ConfigValues.serviceTag and the other three come from StringDecoder. Choosing a different
     * URL saves it through PropertyStore, wipes preferences and restarts the app.
     */
    public static DebugModelItem createEnvironmentItem(Activity activity) {
        return new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label is a known name for the active URL, then a newline, then the raw URL.
                // If the URL matches none of the four candidates, no name is appended and the
                // label is just "\n" followed by the URL.
                StringBuilder sb = new StringBuilder();
                // onChangeValue calls getBaseUrl(true) the same way, so both the label and the
                // no-op check compare against the same active URL.
                String currentUrl = NetParamsBuilder.getBaseUrl(true);
                if (ConfigValues.serviceTag.equals(currentUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUrl)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                sb.append("\n").append(currentUrl);
                return sb.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The order items are added here is the order the options are listed. Each
                // ExpandItem pairs a display title with the URL that onChangeValue receives
                // through data().
                List<ExpandItem<String>> data = new ArrayList<>();
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return ConfigValues.serviceTag;
                    }
                });

                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return data;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> value) {
                String newName = value.data();

                // Choosing the URL that is already active returns early, so reselecting the
                // current option causes no wipe and no restart.
                String current = NetParamsBuilder.getBaseUrl(true);
                if (current.equals(newName)) {
                    return;
                }
                // The new URL is persisted first, then every preference file for the activity is
                // cleared. The restarted process therefore starts with empty preferences alongside
                // the chosen URL.
                PropertyStore.getInstance().saveValue(newName);
                SharedPrefs.clearAllPrefs(activity);
                ToastMaker.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                // The 2000 ms delay lets the toast appear before the restart.
                // MobclickAgent.onKillProcess runs before ProcessPhoenix.restart so Umeng
                // analytics can save its data before the process is replaced.
                MainHandlerUtils.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
    }

    /**
     * Creates ten items and appends them to a new DebugModel. Each item's callbacks read and write
     * the stores named in it, so building the model only reads initial values. Nothing is written
     * until the user edits an item.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem hostModel = createEnvironmentItem(activity);
        DebugModelItem contentItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // The fallback is null, so the edit box has no preset text when the property was
                // never set.
                return PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Empty input skips validation and is stored as-is, clearing the property.
                // Non-empty input must parse as an int: "12" is stored, while "1a" shows an error
                // toast and returns false without storing.
                if (!TextUtils.isEmpty(newValue)) {
                    try {
                        Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastMaker.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
                ToastMaker.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Three-way choice whose options carry the integers 0, 1 and 2. onChangeValue maps each
        // integer to what writeOverrideFile receives.
        DebugModelItem perModel = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // Reads the property with "" as fallback and picks one of three labels from which
                // substrings it contains. The second substring is only tested when the first is
                // present, so the nested return applies only when both match.
                String property = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (property != null && property.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (property.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                // Option values must stay 0, 1 and 2 to line up with the switch cases in
                // onChangeValue.
                List<ExpandItem<Integer>> data = new ArrayList<>();
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return data;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> value) {
                // data() is auto-unboxed into an int. 0 writes empty content, which removes the
                // override value. 1 and 2 write the secure setting value from DeviceInfo followed
                // by two different suffixes. The default branch writes nothing, but the wipe and
                // restart below still run.
                int orientation = value.data();
                switch (orientation) {
                    case 2:
                        writeOverrideFile(DeviceInfo.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 0:
                        writeOverrideFile("");
                        break;
                    case 1:
                        writeOverrideFile(DeviceInfo.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
                // Runs for every choice, including reselecting the current one. Unlike the
                // environment item, there is no same-value early return.
                SharedPrefs.clearAllPrefs(activity);
                ToastMaker.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainHandlerUtils.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The jump item's initial text is getStoredValue() read once, when the menu is built, so a
        // later change appears only after the model is rebuilt. Input validation matches the
        // integer item above, and a valid value is stored through storeValue without any restart.
        DebugModelItem errorLogModel = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getStoredValue(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    try {
                        Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastMaker.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                storeValue(newValue);
                return true;
            }
        });
        // deviceId is read once here. It seeds the two items below directly and the token item
        // through TokenUtils.buildKey.
        String deviceId = NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication());
        DebugModelItem tokenModel = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(TokenUtils.buildKey(deviceId),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {

                // The typed text goes through TokenUtils.buildToken. An empty result shows an
                // error toast and returns before anything is written. A non-empty result goes
                // through writeOverrideFile, followed by the same wipe and delayed restart as the
                // other identity items.
                String response = TokenUtils.buildToken(newValue);
                if (TextUtils.isEmpty(response)) {
                    ToastMaker.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                writeOverrideFile(response);
                SharedPrefs.clearAllPrefs(activity);
                ToastMaker.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainHandlerUtils.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem tokenNormalModel = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // One StringDecoder sentinel maps to "", which clears the override. Any other
                // input, empty text included, is written exactly as typed before the wipe and
                // restart.
                writeOverrideFile(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue);
                SharedPrefs.clearAllPrefs(activity);
                ToastMaker.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainHandlerUtils.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem tokenTimestampModel = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Three cases. The sentinel clears the value to "". Empty input is replaced by the
                // current time in epoch milliseconds, a 13-digit number. Anything else is written
                // unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                    newValue = "";
                } else if (TextUtils.isEmpty(newValue)) {
                    newValue = String.valueOf(System.currentTimeMillis());
                }
                writeOverrideFile(newValue);
                SharedPrefs.clearAllPrefs(activity);
                ToastMaker.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainHandlerUtils.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });
        DebugModelItem channelModel = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // Shows the channel that ChannelReader reports for the application, not the value
                // this item writes to PropertiesStore. The field may therefore differ from what
                // was last saved.
                return ChannelReader.getChannel(AppSystemUtils.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Empty input returns false and stores nothing. The sentinel string is stored as
                // "", so a property can still be cleared through this item.
                if (!TextUtils.isEmpty(newValue)) {
                    String channel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue;
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                    ToastMaker.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem channelModel1 = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // The int from SettingsManager is turned into text by concatenation, so 30 shows
                // as "30".
                int interval = SettingsManager.getInstance().getIntervalSeconds();
                return "" + interval;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Only non-empty text that parses as an int is saved. No range check is applied,
                // so "0" or "-5" reach setIntervalSeconds unchanged. Toasts here use the
                // application context rather than the dialog's context.
                if (!TextUtils.isEmpty(newValue)) {
                    int interval;
                    try {
                        interval = Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastMaker.showToast(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    SettingsManager.getInstance().setIntervalSeconds(interval);
                    ToastMaker.showToast(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem appConfigModel = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // Falls back to "0" when the property is unset, so the field always shows a
                // number.
                String value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    int value;
                    try {
                        value = Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastMaker.showToast(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }

                    // Stores the parsed value re-formatted, not the raw text. For example, "007"
                    // is saved as "7" and "+5" as "5".
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
                    ToastMaker.showToast(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The appendItem order is the order items appear on the screen. The model is titled with a
        // StringDecoder string and bound to the application context.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(hostModel)
                .appendItem(contentItem)
                .appendItem(perModel)
                .appendItem(errorLogModel)
                .appendItem(tokenModel)
                .appendItem(tokenNormalModel)
                .appendItem(tokenTimestampModel)
                .appendItem(channelModel)
                .appendItem(channelModel1)
                .appendItem(appConfigModel);
    }

    /**
     * Returns "" when the property is unset. buildDebugModel uses it to seed the jump item's
     * initial text.
     */
    public static String getStoredValue() {
        String value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return value;
    }

    /**
     * Persists the integer-checked text from the jump item's onChangeValue. Empty text is also
     * passed through, which stores "".
     */
    private static void storeValue(String sign) {
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
    }

    /**
     * Persists content as a property, then rewrites a line in a file under external storage. The
     * file keeps one line per SceneAdSdk channel prefix, and this call replaces the line for the
     * current channel. Last, if a code property holds a value, it asks ConfigRequester for config
     * with that number.
     */
    private static void writeOverrideFile(String content) {
        // Stored before the normalization below. For sentinel input, the property keeps the
        // sentinel text while the file line ends with an empty value.
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        if (TextUtils.isEmpty(content) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) {
            content = "";
        }
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs creates any missing parent directories. If createNewFile throws, the error is
            // ignored, the read below fails quietly, and tempBuilder stays empty before the write
            // is attempted.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // keep every line except the previous entry for this prefix
        StringBuilder tempBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                // Drops every line that starts with the current channel string and keeps all
                // others with their newline restored. With channel "chanX" and lines "chanX..."
                // and "other...", only "other..." survives, and the new chanX line is appended
                // after it. This keeps at most one entry for the channel.
                if (!tempString.startsWith(SceneAdSdk.getChannel())) {
                    tempBuilder.append(tempString);
                    tempBuilder.append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new entry goes last, with no trailing newline. readLine still returns it as a full
        // line on the next pass.
        StringBuilder sb = tempBuilder
                .append(SceneAdSdk.getChannel())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(content);

        // FileWriter with append false truncates the file, so the whole rebuilt text replaces the
        // old contents in one write.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, false))) {
            bw.write(sb.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The refresh runs only when the code property is non-empty. A value that isn't an int
        // throws NumberFormatException, which is caught and printed along with any request error,
        // so the file write above is never undone.
        String code = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(code)) {
            try {
                ConfigRequester.getInstance().requestWithCode(Integer.parseInt(code), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
