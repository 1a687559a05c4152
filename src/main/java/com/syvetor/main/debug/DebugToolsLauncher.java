/*
 * Opens the full debug panel. After a permission grant it gathers models from AppDebugInfo,
 * DebugCreateRoute, DebugModelFactory, AdDebugModelFactory, DebugMenu and DebugModelFactory2, and
 * adds them to the shared DebugTool together with an environment model holding DebugMenu's
 * environment item. Denial handling matches the other launchers: a dialog for permissions denied
 * forever, then a toast.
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

/**
 * 总调试工具。
 */
public class DebugToolsLauncher {
    public static void showFullDebugPanel(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    allowRationale(activity, shouldRequest);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Every model here, including the two built inside the addModel chain, is
                        // created before show is called. An exception from any factory therefore
                        // leaves onGranted without showing the tool. The models are added in this
                        // order: environment, ad, app, route, DebugModelFactory, menu, then
                        // DebugModelFactory2.
                        final DebugModel appModel = AppDebugInfo.buildDebugModel(hostActivity);

                        DebugModel amassDebugItem = new DebugCreateRoute().getDebugModel(hostActivity);
                        DebugModel channelItem = new DebugModelFactory().createDebugModel(hostActivity);
                        DebugModel adModel = new AdDebugModelFactory().buildAdDebugModel(hostActivity);
                        DebugModel menuLbItems = DebugMenu.buildDebugModel(hostActivity);
                        /*打开调试工具*/
                        com.telmeno.core.debugtools.DebugTool.getInstance(AppSystemUtils.getApplication())
                                .addModel(DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu.createEnvironmentItem(hostActivity)))
                                .addModel(adModel)
                                .addModel(appModel)
                                .addModel(amassDebugItem)
                                .addModel(channelItem)
                                .addModel(menuLbItems)
                                .addModel(DebugModelFactory2.buildDebugModel())
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        // The dialog appears only when some permission is denied forever; the
                        // toast below is shown on every denial.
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
     * again(true) makes PermissionUtils repeat the request straight away instead of showing a
     * rationale from this class.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
