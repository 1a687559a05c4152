/*
 * Abstract base whose single method turns a task and an activity into a DownloadListener.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一次下载创建进度回调
 * 执行下载的一方在调用 createListener 前设置 updateConfig
 */
public abstract class DownloadListenerFactory {

    /**
     * 下载完成后的处理, 如提示安装
     */
    public interface CompletionHandler {
        void handle(Activity activity);
    }

    /**
     * 本次下载的配置
     */
    public interface Config {
        CompletionHandler getCompletionHandler();
    }

    /**
     * Its CompletionHandler is what the listener runs once the file is ready; DownloadManager sets
     * it right before createListener.
     */
    protected Config updateConfig;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
