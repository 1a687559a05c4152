/*
 * Adapts one caller-supplied DownloadListener into the factory form: each listener that
 * createListener returns forwards its four callbacks unchanged to that same wrapped listener. The
 * task and activity passed in are ignored, so listeners from repeated calls all report to the one
 * shared target.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadTask;

public class ForwardingDownloadFactory extends DownloadListenerFactory {

    private DownloadListener listener;

    public ForwardingDownloadFactory(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        // A fresh wrapper is built per call, and a null listener given to the constructor fails
        // only when a callback fires.
        return new DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onComplete(File file) {
                listener.onComplete(file);
            }

            @Override
            public void onProgress(long curr, long count) {
                listener.onProgress(curr, count);
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(t);
            }
        };
    }
}
