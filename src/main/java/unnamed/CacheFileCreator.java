/*
 * Maps an UpdateInfo to a target file; DownloadManager calls only createApkFile.
 */
package unnamed;

import java.io.File;

/**
 * 决定下载文件保存到哪里; 目标文件已是有效的 apk 时直接使用, 不再下载
 */
public abstract class CacheFileCreator {

    public abstract File createApkFile(UpdateInfo updateInfo);

    public abstract File createPatchFile(UpdateInfo updateInfo);
}
