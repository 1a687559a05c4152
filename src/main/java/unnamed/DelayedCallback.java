/*
 * Wraps a step callback with a fallback result. The constructor schedules a main-thread task that
 * delivers the given default result after the delay, and an earlier onResult call cancels that
 * task and forwards its own value instead. The hook set by setAfterResult runs only when the
 * scheduled fallback fires.
 */
package unnamed;

public class DelayedCallback<T> implements com.telmeno.core.adcore.core.StepCallback<T> {
    private final com.telmeno.core.adcore.core.StepCallback<T> delegate;
    private final Runnable task;
    private Runnable afterResult;

    public DelayedCallback(com.telmeno.core.adcore.core.StepCallback<T> delegate, int delay, T result) {
        this.delegate = delegate;
        task = () -> {
            deliver(result);
        };
        // The timer starts at construction, so the delay counts from when the wrapper is built.
        AsyncRunner.postToMainDelayed(task, delay);
    }

    private void deliver(T result) {
        long a = System.currentTimeMillis();
        // Goes through onResult so the task removal and the null-delegate check also apply to the
        // fallback path.
        onResult(result);
        if (null != afterResult) {
            afterResult.run();
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890180L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long a = System.currentTimeMillis();
        // Cancels the pending fallback so a result delivered in time is not followed by the
        // default one.
        AsyncRunner.removeFromMain(task);
        if (null != delegate) {
            delegate.onResult(result);
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890180L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setAfterResult(Runnable afterResult) {
        long a = System.currentTimeMillis();
        this.afterResult = afterResult;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890180L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
