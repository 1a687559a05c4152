/*
 * Hands out three lazily built, process-wide Volley request queues that send over OkHttp with a
 * Stetho network interceptor. The getters are synchronized, so each queue is built once. The
 * worker and async queues go through createQueue, which sets up a disk cache, a thread count and
 * serial background delivery, and then starts the queue.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.BuildFlags;
import unnamed.OkHttpStack;

public class RequestQueues {
    private static RequestQueue mainQueue;
    private static RequestQueue workerQueue;
    private static RequestQueue asyncQueue;

    private RequestQueues() {
        // Prevent outsiders from accessing this class's constructor
    }

    public synchronized static RequestQueue getMainQueue(Context context) {
        if (mainQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            // Unlike the other two, this queue uses Volley's default setup, so its responses
            // arrive on the main thread.
            mainQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }
        return mainQueue;
    }

    public synchronized static RequestQueue getWorkerQueue(Context context) {
        // Counted on every call, but used only when the queue is first built.
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        if (workerQueue == null) {
            // Uses at least 6 threads: 4 cores give 6 and 8 cores give 7.
            workerQueue = createQueue(context, Math.max(6, cpuCount - 1));
        }
        return workerQueue;
    }

    public synchronized static RequestQueue getAsyncQueue() {
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        if (asyncQueue == null) {
            Application application = AppSystemUtils.getApplication();
            // Uses between 1 and 4 threads: 1 core gives 1, 3 cores give 2 and 8 cores give 4. It
            // is built from the application context, so it needs no caller context.
            asyncQueue = createQueue(application, Math.min(4, Math.max(1, cpuCount - 1)));
        }
        return asyncQueue;
    }

    /**
     * Each call makes a new queue with its own threads; only the getters keep a single instance.
     */
    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        BuildFlags.isDebug();
        OkHttpClient okHttpClient = clientBuilder.build();
        OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
        BasicNetwork network = new BasicNetwork(okHttpStack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // Started here, so callers can add requests at once.
        queue.start();
        return queue;
    }


}
