/*
 * Carries one version name that is fixed at construction and returned unchanged by getVersionName.
 */
package unnamed;

/**
 * 缓存文件命名所需的信息: 版本名即下载任务的保存文件名
 */
public class UpdateInfo {

    private final String versionName;

    public UpdateInfo(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
