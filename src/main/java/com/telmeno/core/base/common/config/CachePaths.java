package com.telmeno.core.base.common.config;

import android.os.Environment;

import java.io.File;

/**
 * The SDK's cache directories in external storage.
 */
public final class CachePaths {

    /** Where loaded images are cached. */
    public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "telmeno" + File.separator + "cache" + File.separator + "image";

    private CachePaths() {
    }
}
