/*
 * Opens the shared debug tool with one environment entry after a permission request, and maps the
 * current base URL to a display label. showDebugItems runs the request through PermissionUtils.
 * Only onGranted reaches the tool; onDenied gives feedback through a dialog and a toast.
 * getEnvironmentLabel is static and needs no instance.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.ConfigValues;

public class ActivityDebugLauncher {
    /**
     * Host activity taken from the constructor and used by the grant and deny callbacks. Inside
     * the rationale and theme lambdas, their parameters named activity hide this field.
     */
    private Activity activity;


    public ActivityDebugLauncher(Activity activity) {
        this.activity = activity;
    }


    public void showDebugItems() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    allowRationale(activity, shouldRequest);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        /*打开调试工具*/
                        com.telmeno.core.debugtools.DebugTool.getInstance(AppSystemUtils.getApplication())
                                .addModel(DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu.createEnvironmentItem(activity)))
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permission denied forever adds a message dialog. The toast below runs
                        // in both cases, so that user sees both the dialog and the toast.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppSystemUtils.showMessageDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        ToastMaker.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * again(true) tells PermissionUtils to go on with the request at once, so this class shows no
     * rationale screen between attempts.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * 获取当前环境描述。
     */
    public static String getEnvironmentLabel() {
        // The candidates are checked top to bottom and the first equal one wins. A base URL that
        // matches none of them falls through to the empty string at the end.
        String baseUrl = NetParamsBuilder.getBaseUrl(true);

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ConfigValues.serviceTag.equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return "";
    }
}
