/*
 * Each overload of addTask fills the one field that matches its argument type, so a second call
 * with the same type replaces the first. DownloadManager reads the package-private fields
 * directly: fileCreator must be set, while a null listener factory, install notifier or update
 * task is skipped.
 */
package unnamed;

/**
 * 一次下载用到的各部分: 文件位置、进度回调、安装提示、附加步骤
 */
public class DownloadTaskBuilder {

    CacheFileCreator fileCreator;

    DownloadListenerFactory listenerFactory;

    InstallNotifier installNotifier;

    UpdateTask updateTask;

    /**
     * 每次下载各用一个新的 builder
     */
    public static DownloadTaskBuilder getInstance() {
        return new DownloadTaskBuilder();
    }

    public void addTask(CacheFileCreator fileCreator) {
        this.fileCreator = fileCreator;
    }

    public void addTask(DownloadListenerFactory listenerFactory) {
        this.listenerFactory = listenerFactory;
    }

    public void addTask(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
    }

    public void addTask(UpdateTask updateTask) {
        this.updateTask = updateTask;
    }
}
