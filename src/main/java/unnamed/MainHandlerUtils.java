/*
 * Static shortcuts that all forward to AsyncRunner; several are aliases with the same effect, so
 * either name may be used.
 */
package unnamed;

/**
 * 主线程/后台线程调度, 交给 AsyncRunner
 */
public final class MainHandlerUtils {

    private MainHandlerUtils() {
    }

    /**
     * 已在主线程时立即执行, 否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        AsyncRunner.postToMain(runnable, false);
    }

    /**
     * Same as runOnUiThread: it runs at once when already on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        AsyncRunner.postToMain(runnable, false);
    }

    /**
     * @param addIfCurrentThreadMain 为 true 时即使在主线程也投递到队列, 否则在主线程时立即执行
     */
    public static void runOnMainThread(Runnable runnable, boolean addIfCurrentThreadMain) {
        AsyncRunner.postToMain(runnable, addIfCurrentThreadMain);
    }

    /**
     * Alias of runOnMainThread(Runnable, boolean).
     */
    public static void postOnUiThread(Runnable runnable, boolean addIfCurrentThreadMain) {
        AsyncRunner.postToMain(runnable, addIfCurrentThreadMain);
    }

    /**
     * 总是投递到主线程的消息队列
     */
    public static void post(Runnable runnable) {
        AsyncRunner.postToMain(runnable, true);
    }

    /**
     * Posts to the main thread after delayMillis; runOnUiThreadDelayed below does the same.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        AsyncRunner.postToMainDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        AsyncRunner.postToMainDelayed(runnable, delayMillis);
    }

    /**
     * 在后台线程池执行
     */
    public static void runInBackground(Runnable runnable) {
        AsyncRunner.postToBackground(runnable);
    }

    /**
     * Same as runInBackground.
     */
    public static void execute(Runnable runnable) {
        AsyncRunner.postToBackground(runnable);
    }
}
