/*
 * Forwards only the first result to the delegate. The compare-and-set on the AtomicBoolean lets
 * exactly one caller win even when results arrive on several threads, and every later call is
 * dropped silently.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements com.telmeno.core.adcore.core.StepCallback<T> {
    private final com.telmeno.core.adcore.core.StepCallback<T> delegate;
    private final AtomicBoolean called;

    public  OnceCallback(com.telmeno.core.adcore.core.StepCallback<T> delegate) {
        this.delegate = delegate;
        this.called= new AtomicBoolean(false);
    }

    @Override
    public void onResult(T value) {
        long a = System.currentTimeMillis();
        if (called.compareAndSet(false,true)) {
            // first result
            if (null != delegate) {
                // With a null delegate, the first call still uses up the single allowed delivery.
                delegate.onResult(value);
            }
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890179L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
