/*
 * Requests a permission and, once it is granted, opens the shared debug tool with the app info
 * model from AppDebugInfo plus a second model whose callback opens DeviceDebugPanel. That second
 * panel runs its own permission request before showing anything. A denial shows a toast, preceded
 * by a message dialog when any permission is denied forever.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    public static void showDebugPanel(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    allowRationale(activity, shouldRequest);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel appModel = AppDebugInfo.buildDebugModel(hostActivity);
                        // The lambda passed as the third argument is this model's callback. It
                        // forwards to openDeviceDebugPanel with the same host activity, not the
                        // activity the tool runs in.
                        DebugModel deviceModel = DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            openDeviceDebugPanel(hostActivity);
                        });
                        com.telmeno.core.debugtools.DebugTool.getInstance(AppSystemUtils.getApplication())
                                .addModel(appModel)
                                .addModel(deviceModel)
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a forever denial adds the dialog; the toast below always follows.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppSystemUtils.showMessageDialog(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        ToastMaker.show(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * again(true) lets the library continue the request without any rationale screen from this
     * class.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    private static void openDeviceDebugPanel(Activity activity) {
        DeviceDebugPanel.showDebugPanel(activity);
    }
}
