package unnamed;

/**
 * 主线程执行, 交给 AsyncRunner
 */
public final class MainThread {

    private MainThread() {
    }

    /**
     * 已在主线程时立即执行, 否则投递到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        AsyncRunner.postToMain(runnable, false);
    }

    /**
     * 总是投递到主线程的消息队列
     */
    public static void post(Runnable runnable) {
        AsyncRunner.postToMain(runnable, true);
    }
}
