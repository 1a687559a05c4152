/*
 * Supplies download target files for full APKs and patches in one update directory under the app's
 * external cache. It falls back to the internal cache when external storage is unavailable. Each
 * create call deletes that directory first, so only the newest file survives.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileHelper;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.CacheFileCreator;
import unnamed.UpdateInfo;

public class UpdateCacheStorage extends CacheFileCreator {
    private File getUpdateDir() {
        Context context = AppSystemUtils.getApplication();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createApkFile(UpdateInfo updateInfo) {
        File dir = getUpdateDir();
        // The delete is synchronous and runs before mkdirs, so the returned file's parent exists
        // but is empty. The file itself is not created.
        FileHelper.deletePath(getUpdateDir().getAbsolutePath());
        dir.mkdirs();
        // The file name is a decoded prefix followed by the version name.
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersionName());
    }

    @Override
    public File createPatchFile(UpdateInfo updateInfo) {
        File dir = getUpdateDir();
        FileHelper.deletePath(getUpdateDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersionName());
    }
}
