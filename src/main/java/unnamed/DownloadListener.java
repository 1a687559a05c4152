/*
 * DownloadManager posts every callback to the main thread, and total is -1 when the server sends
 * no length.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程回调
 */
public interface DownloadListener {

    void onStart();

    void onComplete(File file);

    /**
     * @param current 已下载字节数
     * @param total   总字节数
     */
    void onProgress(long current, long total);

    void onError(Throwable t);
}
