package com.telmeno.core.base.common.config;

import android.os.Environment;

import java.io.File;

/**
 * Where the SDK records log lines that are to be kept (in external storage, so that they can be
 * collected from a test device).
 */
public final class LogConfig {

    /** The file recorded log lines are appended to. */
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "telmeno" + File.separator + "log" + File.separator + "sdk_log.txt";

    private LogConfig() {
    }
}
