/*
 * Connects a JavaScript bridge to native app features: the abstract methods are the entry points
 * called with a JSONObject of arguments, and the static helpers named with an "s" prefix hold the
 * work that implementations can delegate to. Calls that answer the script either return a JSON
 * string directly or finish through the dsbridge CompletionHandler, sometimes after streaming
 * progress with setProgressData. Argument and result keys, storage prefixes and service names all
 * come from StringDecoder.decode. Helpers covering key-value storage, loading dialogs and APK
 * downloads keep their state outside the interface, in SharedPrefs, a caller-held dialog and the
 * download managers.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentHelper;
import com.syvetor.base.utils.WindowUtils;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateCacheStorage;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.ForwardingDownloadFactory;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.DownloadTaskBuilder;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.ThreadPoolManager;
import unnamed.MainHandlerUtils;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {
    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler<String> handler);

    /**
     * The handler is completed only when the main service invokes the dialog's callback, and it
     * always receives an empty JSON object.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler<String> handler) {
        ServiceRouter.getInstance().getMainService().showDialog(context, () -> handler.complete(new JSONObject().toString()));
    }

    void openByBrowser(JSONObject jsonObject, CompletionHandler<String> handler);

    /**
     * Replies with a one-field JSON object holding the boolean result of IntentHelper.openUri. A
     * JSONException is only logged, so the handler still completes, possibly with an object
     * missing that field.
     */
    static void sOpenByBrowser(Context context, JSONObject jsonObject, CompletionHandler<String> handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject1 = new JSONObject();
        try {
            if (IntentHelper.openUri(context, url)) {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject1.toString());
    }



    String getNetworkState(JSONObject jsonObject);

    /**
     * Builds a one-field JSON object describing the connection. The text stays empty when the
     * device is not connected or the network type matches none of the cases in the switch.
     */
    static String sGetNetworkState() {
        boolean isConnected = NetworkUtils.isConnected();
        String networkStateText = "";
        if (isConnected) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            switch (type) {
                case NETWORK_ETHERNET:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    networkStateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkStateText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1.toString();
    }

    void toast(JSONObject jsonObject);

    /**
     * Does nothing for a null object or an empty message. The toast is posted through
     * MainHandlerUtils and uses the application context, so it does not depend on the caller's
     * thread or on a live activity.
     */
    static void sTosat(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String content = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MainHandlerUtils.post(() -> {
            ToastMaker.makeText(AppSystemUtils.getApplication(), content, Toast.LENGTH_SHORT).show();
        });
    }

    void launch(JSONObject jsonObject);

    /**
     * Routes through ARouter using the URL string as a Uri. With the boolean flag set, navigation
     * is given a null context and the supplied NavCallback; otherwise plain navigation is used.
     * Routing exceptions are logged and swallowed, so the caller gets no failure signal.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean startActivityForResult = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Postcard build = ARouter.getInstance().build(Uri.parse(url));
            if (startActivityForResult) {
                build.navigation(null, navCallback);
            } else {
                build.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void getLaunchStatus(JSONObject jsonObject, CompletionHandler<String> handler);


    String getItem(JSONObject jsonObject);

    /**
     * Stored keys are the requested key with a decoded prefix prepended, so an empty key still
     * reads the bare prefix entry. The second field supplies the default, which is an empty string
     * when absent.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return SharedPrefs.getInstance(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
    }

    void enableOnBackpressed(JSONObject jsonObject);


    String saveDateForCompress(JSONObject jsonObject);

    /**
     * The caller's JSONObject is changed in place by adding the current time in milliseconds. The
     * JSON text is then compressed by ByteUtils with 3 as the second argument and Base64-encoded
     * with NO_WRAP, so the result has no line breaks. On any exception the uncompressed JSON text
     * is returned instead.
     */
    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] value = ByteUtils.compress(jsonObject.toString().getBytes(), 3);
            return new String(Base64.encode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    String getPheadString(JSONObject jsonObject);

    boolean setItem(JSONObject jsonObject);

    /**
     * Writes the value under the prefixed key and returns the boolean from commit2, so the script
     * learns whether the write was committed.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SharedPrefs sp = SharedPrefs.getInstance(AppSystemUtils.getApplication());
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return sp.commit2();
    }

    void removeItem(JSONObject jsonObject);

    /**
     * Removes the entry stored under the decoded prefix plus the given key.
     */
    static void sRemoveItem(JSONObject jsonObject) {
        SharedPrefs sp = SharedPrefs.getInstance(AppSystemUtils.getApplication());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sp.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    void loadAdView(JSONObject jsonObject);


    void showAdView(JSONObject jsonObject);


    void hideAdView(JSONObject jsonObject);


    void enableOnResumeOnPause(JSONObject jsonObject);


    void loadAdSdk(JSONObject jsonObject, CompletionHandler<String> handler);


    void showAd(JSONObject jsonObject);


    boolean isCloseAd(JSONObject jsonObject);


    void close(JSONObject jsonObject);


    void showLoading(JSONObject jsonObject);

    /**
     * Reuses the dialog passed in and creates one only when it is null, taking the activity from
     * the context or else the top of ActivityStackManager's stack. The return value may still be
     * null if no activity is found. Callers should keep the returned instance, because
     * sHideLoading needs the same one. Image URL and cancelable settings are applied only when
     * arguments are given; a null object leaves a reused dialog's earlier settings unchanged.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingDialog, JSONObject jsonObject) {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStackManager.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingDialog != null) {
            if (jsonObject != null) {
                String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(imageUrl);
                loadingDialog.setCancelable(cancelable);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }


    void hideLoading(JSONObject jsonObject);

    /**
     * A null dialog, such as one that could not be created for lack of an activity, is ignored.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    double notchHeight(JSONObject jsonObject);

    /**
     * Reports the status bar height of the given activity, converted from pixels by
     * DisplayUtils.pxToDip.
     */
    static double sNotchHeight(Activity activity) {
        return DisplayUtils.pxToDip(WindowUtils.getStatusBarHeight(activity));
    }

    String userInfo(JSONObject jsonObject);

    /**
     * Serializes the account service's user info with fastjson, so the script receives whatever
     * fields that object exposes.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }


    void downloadApk(JSONObject jsonObject);

    /**
     * Without a file name the current time in milliseconds is used, so repeated calls produce
     * distinct files. Tasks are added to the builder in this order: cache storage, the optional
     * progress notification, the install notification and a no-op task. The download is then
     * queued with DownloadManager.
     */
    static void sDownloadApk(JSONObject jsonObject) {
        boolean silent = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        DownloadTask task = new DownloadTask();
        task.setSilent(silent);
        task.setUrl(downloadUrl);
        task.setFileName(fileName);

        DownloadTaskBuilder builder = DownloadTaskBuilder.getInstance();
        builder.addTask(new UpdateCacheStorage());
        // a silent download shows no progress notification
        if (!silent) {
            builder.addTask(new NotificationDownloadFactory());
        }
        builder.addTask(new NotificationInstallCreator());
        builder.addTask(new NoopUpdateTask());
        DownloadManager.getInstance().enqueue(task, builder);
    }

    boolean isAppInstall(JSONObject jsonObject);

    /**
     * Returns false for a null object or an empty package name; otherwise it returns the result of
     * AppSystemUtils.checkPermission for that package.
     */
    static boolean sIsAppinstall(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String pkg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        return AppSystemUtils.checkPermission(AppSystemUtils.getApplication(), pkg);
    }


    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler<String> handler);

    /**
     * The file name defaults to the URL, and the statistic key defaults to a decoded constant. An
     * empty URL queues nothing, and the handler is never completed. UpdateFileCache is built with
     * the statistic key, which also selects the cache directory that sDownloadApkFile later
     * searches.
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject, CompletionHandler<String> handler) {
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        String statisticKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadTask task = new DownloadTask();
            task.setSilent(false);
            task.setUrl(downloadUrl);
            task.setFileName(fileName);
            DownloadTaskBuilder builder = DownloadTaskBuilder.getInstance();
            builder.addTask(new UpdateFileCache(statisticKey));
            builder.addTask(new NoopUpdateTask());
            // status reported to the caller: 0 started, 1 in progress, 2 finished, -1 failed
            builder.addTask(new ForwardingDownloadFactory(new DownloadListener() {
                        @Override
                        public void onStart() {
                            JSONObject progressObj = new JSONObject();
                            try {
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.setProgressData(progressObj.toString());
                        }

                        @Override
                        public void onComplete(File file) {
                            JSONObject progressObj = new JSONObject();
                            try {
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(progressObj.toString());
                        }

                        @Override
                        public void onProgress(long curLen, long totalLen) {
                            // For example, 512 of 1024 bytes gives a rate of 0.5, which is
                            // formatted from 50.0 and followed by a decoded suffix. A rate above 1
                            // is replaced by a fixed decoded string. When totalLen is 0, a
                            // positive curLen gives Infinity and takes that branch, while 0 of 0
                            // gives NaN, which fails the comparison and is formatted.
                            JSONObject progressObj = new JSONObject();
                            double rate = curLen * 1.0 / totalLen;
                            String progress = rate > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            try {
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), curLen);
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalLen);
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.setProgressData(progressObj.toString());
                        }

                        @Override
                        public void onError(Throwable t) {
                            JSONObject progressObj = new JSONObject();
                            try {
                                progressObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(progressObj.toString());
                        }
                    }));
            DownloadManager.getInstance().enqueue(task, builder);
        }
    }

    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler<String> handler);

    /**
     * Does nothing, and never completes the handler, when the list field is missing. The scan runs
     * on the thread pool, so the handler completes off the caller's thread. An exception from any
     * entry, such as an item that is not a JSON object, aborts the whole scan, and the handler is
     * never completed.
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler<String> handler) {
        JSONArray allData = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (allData != null) {
            int length = allData.length();
            ThreadPoolManager.getInstance().getThreadPool().execute(() -> {
                try {
                    // keep only the entries whose cached APK file exists and is valid
                    JSONArray ret = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = allData.getJSONObject(i);
                        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        String statKey = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The statistic key and file name defaults match those in
                        // sDownloadApkByProgressRate, so the lookup finds the file written by that
                        // download.
                        File cacheDir = UpdateFileCache.getCacheFile(statKey);
                        File[] files = cacheDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.getName().equals(UpdateFileCache.apkFileName(fileName))
                                        && !file.isDirectory()) {
                                    if (AppUtils2.isValidApk(AppSystemUtils.getApplication(), file.getAbsolutePath())) {
                                        ret.put(object);
                                    }
                                    // Scanning stops at the first regular file with the expected
                                    // name, whether or not it proved to be a valid APK.
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
                    handler.complete(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler<String> handler);

    void vibrate(JSONObject jsonObject);

    static void sVibrate(JSONObject jsonObject) {
        // The duration defaults to 500 milliseconds when the field is absent. The vibration runs
        // only if the device reports having a vibrator.
        int duration = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppSystemUtils.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }
}
