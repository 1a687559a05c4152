/*
 * Downloads files through the system DownloadManager, hands each finished download's local URI to
 * AppSystemUtils.installApk, and can launch an app when a matching package broadcast arrives. One
 * shared instance registers two broadcast receivers when it is built. startDownload enqueues a
 * request on a new thread and records the download id with its key, and the receivers remove those
 * records as their broadcasts arrive. Once a receiver finds the pending keys, watched keys and id
 * map all empty, both receivers are unregistered and the singleton is cleared, so the next
 * getInstance builds and registers a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerHelper {

    /**
     * A relative folder under the app's external files directory, used both for deleting a stale
     * file and as the request destination, so the two paths match.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    private DownloadManager downloadManager;

    /**
     * Keys of downloads whose completion broadcast has not yet arrived; only non-empty keys are
     * added.
     */
    private List<String> pendingKeys;

    /**
     * Keys whose package broadcast should launch the app; a key is added only when watch is true.
     */
    private List<String> watchedKeys;

    /**
     * Maps each enqueued download id to its key, or to "" when no key was given, so an untracked
     * download still keeps the helper from releasing.
     */
    private ConcurrentHashMap<Long, String> keysByDownloadId;

    private BroadcastReceiver packageReceiver;

    private BroadcastReceiver downloadReceiver;

    private Context context;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile DownloadManagerHelper instance;

    public static DownloadManagerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper(context);
                }
            }
        }
        return instance;
    }

    private DownloadManagerHelper(Context context) {
        // The application context is kept so the singleton outlives no activity, and both
        // receivers register and unregister against this same context.
        this.context = context.getApplicationContext();
        pendingKeys = Collections.synchronizedList(new ArrayList<>());
        watchedKeys = Collections.synchronizedList(new ArrayList<>());
        keysByDownloadId = new ConcurrentHashMap<>();
        registerReceivers();
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the data URI is taken as the package name; a
                    // match launches the app once, stops watching it, and may release the helper.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (watchedKeys.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        watchedKeys.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, installFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra gives id -1, which matches no download, so uri stays null,
                    // nothing is installed, and the removals below find nothing.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String uri = null;
                    Cursor cursor = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (uri != null) {
                        AppSystemUtils.installApk(uri, DownloadManagerHelper.this.context);
                    }

                    // The id leaves the map and the key leaves pendingKeys, but a watched key
                    // stays in watchedKeys so the package receiver can still launch the app after
                    // install.
                    String packageName = keysByDownloadId.remove(downloadId);
                    pendingKeys.remove(packageName);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 下载并安装apk
     *
     * @param title  apk的名字，可以为null
     * @param url    下载地址
     * @param watch  是否监听安装完成，并在安装完成后主动配一次包名，打开该应用
     * @param packer 包名，为空时不跟踪该下载
     */
    public void startDownload(String title, String url, String packer, boolean watch) {
        // Enqueuing runs on a new thread, which is why failures below are posted to the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(title, url, packer, watch);
            }
        }).start();
    }

    private void enqueueDownload(final String title, String url, final String key, boolean watch) {

        // The DownloadManager is fetched lazily on the first enqueue; the download receiver
        // queries this same field.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // The name is the last path segment of title, or the current time in milliseconds when
            // title is null or that segment is empty; for example "a/b/Game" becomes "Game" before
            // the suffix check.
            String fileName = title == null ? String.valueOf(System.currentTimeMillis()) : new File(title).getName();
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }

            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String filePath = downloadDir + File.separator + fileName;
            File file = new File(context.getExternalFilesDir(null), filePath);
            // A file already at this destination is deleted first, so a repeat download of the
            // same name replaces it.
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalFilesDir(this.context, downloadDir, fileName);
            String description = title == null ? "" : title;
            request.setDescription(description + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);
            // Every id is recorded, even one without a key, so releaseIfIdle waits for that
            // download as well.
            keysByDownloadId.put(id, key == null ? "" : key);
            if (!TextUtils.isEmpty(key)) {
                pendingKeys.add(key);
                if (watch) {
                    watchedKeys.add(key);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable URL or a rejected enqueue, shows a toast on the
            // main thread, and nothing is recorded for that download.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastMaker.makeText(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called only by the receivers, after they remove their entries.
     */
    private void releaseIfIdle() {
        if (pendingKeys.isEmpty() && watchedKeys.isEmpty() && keysByDownloadId.isEmpty()) {
            release();
        }
    }

    /**
     * Unregisters both receivers, clears all tracking state, and drops the singleton so the next
     * getInstance starts fresh.
     */
    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingKeys.clear();
        watchedKeys.clear();
        keysByDownloadId.clear();
        instance = null;
    }

    /**
     * Public teardown; does nothing when no instance exists.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }
}
