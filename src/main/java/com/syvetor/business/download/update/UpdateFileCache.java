/*
 * Supplies download target files in a cache subdirectory named by the constructor argument. Each
 * create call makes sure the directory exists and schedules a background cleanup that deletes
 * every other plain file in it, keeping only the target name. getCacheFile and the name helpers
 * are static, so other code can compute the same paths.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.CacheFileCreator;
import unnamed.CachedThreadExecutor;
import unnamed.UpdateInfo;

public class UpdateFileCache extends CacheFileCreator {

    private final String dirName;

    public UpdateFileCache(String dirName) {
        this.dirName = dirName;
    }

    public static File getCacheFile(String fileName) {
        File dir = AppSystemUtils.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = AppSystemUtils.getApplication().getCacheDir();
        }
        // Path is the cache directory plus a decoded suffix, then fileName. The external cache is
        // preferred; the internal cache is used when it is null.
        return new File(dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
    }

    public static String apkFileName(String newVersionName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + newVersionName;
    }

    public static String patchFileName(String newVersionName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + newVersionName;
    }

    @Override
    public File createApkFile(UpdateInfo updateInfo) {
        File dir = prepareDir(apkFileName(updateInfo.getVersionName()));
        // mkdirs runs on the caller's thread while cleanup runs on the executor, so the directory
        // can exist before stale files are gone.
        dir.mkdirs();
        return new File(dir, apkFileName(updateInfo.getVersionName()));
    }

    @Override
    public File createPatchFile(UpdateInfo updateInfo) {
        File dir = prepareDir(patchFileName(updateInfo.getVersionName()));
        dir.mkdirs();
        return new File(dir, patchFileName(updateInfo.getVersionName()));
    }

    // 在后台删除目录中除目标文件外的其他文件
    private File prepareDir(String filename) {
        File dir = getCacheFile(dirName);
        // The cleanup is queued and not waited for; prepareDir returns at once.
        CachedThreadExecutor.getInstance().execute(() -> deleteStaleFiles(dir,filename)
        );
        return dir;
    }

    private static void deleteStaleFiles(File dir,String filename){
            File[] stales = dir.listFiles();
            // listFiles returns null when the directory is missing or cannot be read; in that case
            // nothing is deleted.
            if (stales != null) {
                for (File staleFile : stales) {
                    // Subdirectories and the target file are kept. With target "x", files "x" and
                    // "y", and folder "z", only "y" is deleted.
                    if (!staleFile.isDirectory() && !staleFile.getName().equals(filename)) {
                        staleFile.delete();
                    }
                }
            }
    }
}
