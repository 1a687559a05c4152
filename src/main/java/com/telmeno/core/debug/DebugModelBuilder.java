/*
 * Builds the default debug page: a DebugModel whose rows show device identifiers, IP and city, app
 * channel and version, activation details, user type, ad group, proxy, USB debugging, developer
 * options and last known location. Most rows come from createItem, which fixes a value and a title
 * when buildDebugModel runs, so they show the state at that moment. The IP row and the three
 * activation rows use their own ISettingCopy classes, which work out their value inside
 * defaultValue. Rows are created in one order but appended in another, so the chained appendItem
 * calls alone set the display order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceUtil;
import unnamed.NetworkUtils2;

/**
 * 调试模型构建器
 * 负责构建默认的调试界面项
 */
class DebugModelBuilder {

    static DebugModel buildDebugModel(Activity activity) {
        long l = System.currentTimeMillis();
        // The channel row is created first but appended sixth, after the bind row, so moving this
        // line does not move the row on screen.
        final DebugModelItem channelModel = createItem(AdCoreConfig.getChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Chooses between two decoded labels for the device row by whether the unique device id
        // equals the Android ID. getUniqueDeviceId is called again on the next line to get the
        // value that is shown.
        final String androidID = DeviceUtil.getUniqueDeviceId(AdCoreConfig.getApplication()).equals(DeviceUtil.getAndroidId(AdCoreConfig.getApplication()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        final DebugModelItem deviceModel = createItem(DeviceUtil.getUniqueDeviceId(AdCoreConfig.getApplication()), androidID);
        // The IP row looks up the user service and login result each time defaultValue runs,
        // rather than once when the model is built.
        final DebugModelItem ipModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                final WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                // When getWxUserInfo returns null, the row shows a decoded fallback text instead
                // of an address.
                if (userInfo == null) {
                    String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long l2 = System.currentTimeMillis() - l;
                    if (l2 > 1694422890242L) {
                        System.out.println(l2 +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str3;
                }
                String str2 = userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
                long l22 = System.currentTimeMillis() - l;
                if (l22 > 1694422890242L) {
                    System.out.println(l22 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str2;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890242L) {
                    System.out.println(l2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });
        final DebugModelItem oaidModel = createItem(AdCoreConfig.getDeviceIds().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem cdridModel = createItem(AdCoreConfig.getDeviceIds().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The bind row always has an empty value, so it only shows its title.
        final DebugModelItem bindModel = createItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem versionModel = createItem(AdCoreConfig.getAppVersion((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The activation bean is read once here and captured by the three anonymous rows below. If
        // it is null, each of them returns its own decoded fallback instead of a field.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        final DebugModelItem whetherModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                // String.valueOf turns the boolean flag into "true" or "false".
                String str2 = (deviceActivateBean == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890242L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str2;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890242L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });
        final DebugModelItem statusModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                // activityChannel is returned as it is, so a bean with a null field yields a null
                // value, not the fallback.
                String str2 = (deviceActivateBean == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str2;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                   StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });
        final DebugModelItem winningModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                // Like the channel row above, a non-null bean passes winningIdea through
                // unchanged, including null.
                String str2 = (deviceActivateBean == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str2;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });
        // The user type is turned into text with String.valueOf before it is stored, because
        // createItem only takes strings.
        final DebugModelItem userTypeModel = createItem(String.valueOf(AdCoreConfig.getUserType()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ad group id is looked up with the key from getAdGroupKey, so both calls read the
        // current config at build time.
        final DebugModelItem adGroupModel = createItem(AdCoreConfig.getAdGroupId(AdCoreConfig.getAdGroupKey()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The presence of a tunnel network interface picks one of two decoded labels. The three
        // switch rows that follow are also fixed strings, chosen once at build time.
        final DebugModelItem proxyModel = createItem(NetworkUtils2.hasTunnelInterface() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem usbDebugModel = createItem(DeviceUtil.isAdbEnabled(AdCoreConfig.getApplication()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem developerOptionsModel = createItem(DeviceUtil.isDevelopmentSettingEnabled(AdCoreConfig.getApplication()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-null location is read at indices 0 and 1 and joined by a decoded separator, for
        // example {30.25, 120.17} gives "30.25" + separator + "120.17". A null array shows a
        // decoded fallback instead.
        double[] location = DeviceUtil.getLastKnownLocation(AdCoreConfig.getApplication());
        final DebugModelItem locationModel = createItem(location != null ? (location[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + location[1]) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each appendItem returns the model, so the chain adds all sixteen rows in the order
        // written here.
        DebugModel defaultDebug = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceModel)
                .appendItem(ipModel)
                .appendItem(oaidModel)
                .appendItem(cdridModel)
                .appendItem(bindModel)
                .appendItem(channelModel)
                .appendItem(versionModel)
                .appendItem(whetherModel)
                .appendItem(statusModel)
                .appendItem(winningModel)
                .appendItem(userTypeModel)
                .appendItem(adGroupModel)
                .appendItem(proxyModel)
                .appendItem(usbDebugModel)
                .appendItem(developerOptionsModel)
                .appendItem(locationModel);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422890243L) {
            System.out.println(l2 +
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultDebug;
    }

    /**
     * Wraps a fixed value and title in an ISettingCopy through DebugModelItemCopyFac. Both strings
     * are captured as finals, so defaultValue and showTitle return the same text on every call.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        long l = System.currentTimeMillis();
        final DebugModelItem debugModelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                final String value = defaultValue;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                final String title = showTitle;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1694422890243L) {
                    System.out.println(l2 +
                   StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422890243L) {
            System.out.println(l2 +
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }
}
