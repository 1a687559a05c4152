/*
 * Mutable bean with setters and getters and no validation. DownloadManager reads url for the
 * request and fileName to build the UpdateInfo that picks the target file.
 */
package unnamed;

/**
 * 一次下载的描述: 地址、保存文件名、是否静默(不显示进度通知)
 */
public class DownloadTask {

    private boolean silent;

    private String url;

    private String fileName;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
