/*
 * Runs one five-second countdown and reports the remaining whole seconds to a caller-supplied
 * IntCallback every half second. The factory start builds the helper, and its constructor creates
 * and immediately starts an Android CountDownTimer, so there is no separate start step. cancel
 * stops that same timer. The timer field is the only state; the constructor sets it once and
 * cancel reads it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {
    /**
     * Total countdown length of 5000 ms, handed to CountDownTimer together with a 500 ms tick
     * interval.
     */
    private static final long durationMillis = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownHelper(final IntCallback callback) {
        timer = new CountDownTimer(durationMillis, 500L) {
            @Override
            public void onTick(long l) {
                long startTime = System.currentTimeMillis();
                // The remaining milliseconds are truncated to whole seconds. For example, 4600 ms
                // and 4100 ms both report 4, so with 500 ms ticks the same number can reach the
                // callback on consecutive ticks.
                callback.accept((int) TimeUnit.MILLISECONDS.toSeconds(l));
                long processTime = System.currentTimeMillis() - startTime;
                if (processTime > 1694422890195L) {
                    System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The callback is not told when the countdown ends; only ticks reach it.
            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                long processTime = System.currentTimeMillis() - startTime;
                if (processTime > 1694422890195L) {
                    System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * Returns a helper whose timer is already running; keep the result to be able to cancel it
     * later.
     */
    public static CountdownHelper start(IntCallback callback) {
        long startTime = System.currentTimeMillis();
        CountdownHelper result = new CountdownHelper(callback);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890195L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stops the CountDownTimer created in the constructor, so no further ticks reach the
        // callback.
        timer.cancel();
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
