/*
 * Singleton holding one OkHttpClient and a main-thread Handler. enqueue hands run to
 * CachedThreadExecutor. run gets the target file from fileCreator, builds a listener through
 * listenerFactory and downloads only when no valid apk is already there. It then runs updateTask
 * if its check passes and finishes on the main thread, either through the listener's onComplete or
 * by running the completion handler directly. Errors raised once a listener exists reach it as
 * onError.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.utils.AppSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 在后台下载 apk: 取目标文件(已有有效的缓存文件时不再下载), 下载, 执行附加步骤, 然后提示安装
 * 进度回调与安装提示都在主线程执行
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return instance;
    }

    public void enqueue(DownloadTask task, DownloadTaskBuilder builder) {
        CachedThreadExecutor.getInstance().execute(() -> run(task, builder));
    }

    private void run(DownloadTask task, DownloadTaskBuilder builder) {
        DownloadListener listener = null;
        try {
            // This runs before any listener exists, so a failure here is only printed.
            File file = builder.fileCreator.createApkFile(new UpdateInfo(task.getFileName()));
            // 下载完成后的处理: 把文件交给安装提示
            DownloadListenerFactory.Config config = () -> activity -> install(builder.installNotifier, file, activity);
            // updateConfig has to be set before createListener, because the factory uses it to
            // build the listener.
            if (builder.listenerFactory != null) {
                builder.listenerFactory.updateConfig = config;
                listener = builder.listenerFactory.createListener(task, ActivityUtils.getTopActivity());
            }
            // listener is reassigned above, so the lambdas capture this effectively final copy
            // instead.
            DownloadListener l = listener;
            if (l != null) {
                mainHandler.post(l::onStart);
            }
            // An existing file that passes the apk check is reused; onStart and onComplete still
            // fire, with no onProgress between them.
            if (!(file.isFile() && AppUtils2.isValidApk(AppSystemUtils.getApplication(), file.getAbsolutePath()))) {
                download(task.getUrl(), file, l);
            }
            if (builder.updateTask != null && builder.updateTask.check()) {
                builder.updateTask.execute();
            }
            if (l != null) {
                // 进度回调在 onComplete 中调用 CompletionHandler
                mainHandler.post(() -> l.onComplete(file));
            } else {
                // With no listener, nothing else would show the install prompt, so the handler
                // runs here against the top activity.
                mainHandler.post(() -> config.getCompletionHandler().handle(ActivityUtils.getTopActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DownloadListener l = listener;
            if (l != null) {
                mainHandler.post(() -> l.onError(e));
            }
        }
    }

    private void download(String url, File file, DownloadListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status such as 404 becomes an IOException whose message is just the code.
            if (!response.isSuccessful()) {
                throw new IOException(String.valueOf(response.code()));
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long reported = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    // 每下载约 1% 报告一次进度
                    if (listener != null && (current == total || current - reported >= total / 100)) {
                        // For example, a total of 1,000,000 gives a step of 10,000 bytes, so about
                        // 100 reports. An unknown length (-1) or a length under 100 bytes makes
                        // total / 100 zero, so every read is reported.
                        reported = current;
                        long cur = current;
                        mainHandler.post(() -> listener.onProgress(cur, total));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // 不留下不完整的文件
            file.delete();
            // Rethrown so that run's catch delivers onError.
            throw e;
        }
    }

    private static void install(InstallNotifier notifier, File file, Activity activity) {
        if (notifier == null || activity == null) {
            return;
        }
        // The file is set before create, so the dialog can use it; a null dialog means nothing is
        // shown.
        notifier.file = file;
        Dialog dialog = notifier.create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }
}
