/*
 * Shows a device-oriented debug panel. After a permission grant it adds the model from
 * buildDeviceModel and a second model whose callback runs DebugInfoPage, then shows the shared
 * DebugTool obtained through SceneAdSdk's application. buildDeviceModel collects app version,
 * device id, WeChat login IP and city, OAID, CDID, IMEI, three activation fields and user type.
 * Fixed values go through createItem and are read once at build time. The WeChat entry and the
 * three activation entries are anonymous setting copies whose defaultValue reads state on each
 * call and falls back to a decoded placeholder when that state is null.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.DeviceIdentity;

class DeviceDebugPanel {
    static void showDebugPanel(Activity hostActivity) {

        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    allowRationale(activity, shouldRequest);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        /*打开调试工具*/
                        com.telmeno.core.debugtools.DebugTool.getInstance(com.telmeno.core.adcore.core.SceneAdSdk.getApplication())
                                .addModel(buildDeviceModel(hostActivity))
                                .addModel(DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    // The callback passes the same host activity on; any exception
                                    // from the page is contained inside runDebugTools.
                                    runDebugTools(hostActivity);
                                })).show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Unlike the other launchers, any denial, forever or not, gets only this
                        // toast, shown through ToastHelper.
                        com.telmeno.core.base.utils.toast.ToastHelper.show(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }

    /**
     * again(true) continues the permission request at once, with no rationale screen from this
     * class.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Catches every Exception from constructing DebugInfoPage or building its model and only
     * prints the stack trace, so an error there does not escape the model callback.
     */
    private static void runDebugTools(Activity activity) {
        try {
            new DebugInfoPage(activity).buildDebugModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static DebugModel buildDeviceModel(Activity hostActivity) {
        DebugModelItem buildVersion = createItem(com.telmeno.core.adcore.core.SceneAdSdk.getAppVersion(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The description depends on whether the current device id equals the default device id:
        // equal picks the first decoded label, different picks the second. The value shown is
        // always the current id.
        String deviceDesc = DeviceIdentity.getDeviceId(com.telmeno.core.adcore.core.SceneAdSdk.getApplication()).equals(DeviceIdentity.getDefaultDeviceId(com.telmeno.core.adcore.core.SceneAdSdk.getApplication())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem androidId = createItem(DeviceIdentity.getDeviceId(com.telmeno.core.adcore.core.SceneAdSdk.getApplication()), deviceDesc);

        DebugModelItem dismissAd = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The user service is queried on every defaultValue call, so this entry
                        // reflects the login state when it is read, not when the model was built.
                        WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                        if (wxUserInfo == null) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });


        // OAID and CDID are read at build time from the MdidInfo that SceneAdSdk returns.
        DebugModelItem oaid = createItem(com.telmeno.core.adcore.core.SceneAdSdk.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem cdid = createItem(com.telmeno.core.adcore.core.SceneAdSdk.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The host activity is passed as a Context for the IMEI lookup.
        DebugModelItem imei = createItem(com.telmeno.core.adcore.core.SceneAdSdk.getImei((Context) hostActivity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The activation bean is fetched once here. The three entries below keep this reference
        // and read its fields whenever defaultValue runs, returning a decoded placeholder when the
        // bean is null.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isNature = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // isNatureChannel is turned into text with String.valueOf before display.
                        return deviceActivateBean == null
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : String.valueOf(deviceActivateBean.isNatureChannel);
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem activityChannel = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : deviceActivateBean.activityChannel;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem algorithm = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : deviceActivateBean.winningIdea;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The user type from SceneAdSdk is converted with String.valueOf so it can be shown as
        // text.
        DebugModelItem pullIcon = createItem(String.valueOf(com.telmeno.core.adcore.core.SceneAdSdk.getUserType()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Items appear in this appendItem order, which differs from the order in which they are
        // built above.
        return DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(androidId)
                .appendItem(dismissAd)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(buildVersion)
                .appendItem(imei)
                .appendItem(isNature)
                .appendItem(activityChannel)
                .appendItem(algorithm)
                .appendItem(pullIcon);
    }

    /**
     * Works like the helper in AppDebugInfo: content and desc are captured when the item is made
     * and returned unchanged on every call.
     */
    private static DebugModelItem createItem(String content, String desc) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return content;
            }

            @Override
            public String showTitle() {
                return desc;
            }
        });
    }
}
