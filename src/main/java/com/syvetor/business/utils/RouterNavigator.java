package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastMaker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.MainHandlerUtils;

/**
 * ARouter封装
 */
public class RouterNavigator {

    public static void navigateTo(String urlPath, final Context content) {
        if (BuildFlags.isDebug()) {
            Log.i(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "" + urlPath);
        }
        if (TextUtils.isEmpty(urlPath)) {
            return;
        }
        try {

            ARouter.getInstance()
                    .build(Uri.parse(urlPath))
                    .navigation(content
                            , new NavCallback() {
                                @Override
                                public void onLost(Postcard postcard) {
                                    super.onLost(postcard);
                                    RouterNavigator.reportLostRoute(postcard);
                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                }
                            });
        } catch (final Exception e) {
            e.printStackTrace();
            if (BuildFlags.isDebug()) {
                MainHandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show(content, e.getMessage());
                    }
                });
            } else {
                MainHandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show(content, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String urlPath, final Activity content, int enterAnim, int exitAnim) {
        if (BuildFlags.isDebug()) {
            Log.i(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "" + urlPath);
        }
        if (TextUtils.isEmpty(urlPath)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(urlPath)).withTransition(enterAnim, exitAnim)
                    .navigation(content, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            RouterNavigator.reportLostRoute(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (final Exception e) {
            e.printStackTrace();
            final Context context = content.getApplicationContext();
            if (BuildFlags.isDebug()) {
                MainHandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show(context, e.getMessage());
                    }
                });
            } else {
                MainHandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 上报无效路由
     */
    private static void reportLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (BuildFlags.isDebug() || uri == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            SensorsDataAPI.sharedInstance().track(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void navigateWithArgs(String urlPath, String param) {
        ARouter.getInstance()
                .build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), param)
                .withString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), urlPath)
                .navigation();
    }

    public static Fragment getFragment(String urlPath) {
        return (Fragment) ARouter.getInstance().build(urlPath).navigation();
    }

}
