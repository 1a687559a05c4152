/*
 * Opens the unified debug panel after a runtime permission request. When the permission is
 * granted, it builds the default page and the menu page and registers them, with four launcher
 * entries, on the DebugTool singleton, then shows it. A denial only shows a toast. The request is
 * asynchronous, so the debugTools field stays unset until the grant callback has run.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * 统一调试面板入口
 * 整合所有调试功能模块，提供统一的权限申请和面板启动
 */
public class DebugPanelLauncher {

    /**
     * Used to build every model and sub-panel, so all of them belong to the activity passed to the
     * constructor.
     */
    private final Activity activity;
    /**
     * Assigned only inside onGranted, so it stays null after a denial.
     */
    private com.telmeno.core.debugtools.DebugTool debugTools;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请权限并初始化所有调试组件
     */
    public void requestPermissions() {
        long l = System.currentTimeMillis();
        // The permission name is decoded at run time. The rationale, callback and theme settings
        // must be attached before request() starts the flow.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> onRationale(activity1, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long l = System.currentTimeMillis();
                        //自定义的页面，各个分模块配置
                        final DebugModel defaultDebug = DebugModelBuilder.buildDebugModel(activity);
                        final DebugModel menuDebugModel = DebugMenuBuilder.createDebugModel(activity);

                        // The order of the addModel calls sets the order of the six entries. The
                        // four method references point at private methods of this anonymous
                        // callback, not of the launcher.
                        debugTools = com.telmeno.core.debugtools.DebugTool.getInstance(AdCoreConfig.getApplication())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openLogSwitchPanel))
                                // 自定义debug页面，展示内容
                                .addModel(defaultDebug)
                                .addModel(menuDebugModel)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openSettingsMenu))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openCheckMenu))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openAdSourcePanel));

                        // 显示调试面板
                        debugTools.show();
                        long l3 = System.currentTimeMillis() - l;
                        if (l3 > 1694422890241L) {
                            System.out.println(l3 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The opener methods below create a new panel object on each tap, all tied to
                    // the outer activity.
                    private void openLogSwitchPanel() {
                        long l = System.currentTimeMillis();
                        // 打开日志开关调试面板
                        new LogSwitchDebug(activity).showLogSwitchPanel();
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1694422890241L) {
                            System.out.println(l2 +
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void openSettingsMenu() {
                        long l = System.currentTimeMillis();
                        // 打开设置调试菜单
                        new DebugSettingsMenu(activity).show();
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1694422890241L) {
                            System.out.println(l2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void openCheckMenu() {
                        long l = System.currentTimeMillis();
                        // 打开检查功能菜单
                        new DebugCheckMenu(activity).showCheckItems();
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1694422890241L) {
                            System.out.println(l2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void openAdSourcePanel() {
                        long l = System.currentTimeMillis();
                        // 打开广告源切换调试面板
                        new AdSourceSwitchDebug(activity).showAdSourcePanel();
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1694422890241L) {
                            System.out.println(l2 +
                          StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long l = System.currentTimeMillis();
                        // The same toast is shown whether the permission was denied forever or
                        // only this time. Both lists are ignored.
                        com.telmeno.core.base.utils.toast.ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1694422890241L) {
                            System.out.println(l2 +
              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422890241L) {
            System.out.println(l2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls again(true) without showing any explanation, so every rationale prompt goes straight
     * back to requesting the permission.
     */
    private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long l = System.currentTimeMillis();
        shouldRequest.again(true);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422890241L) {
            System.out.println(l2 +
          StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
