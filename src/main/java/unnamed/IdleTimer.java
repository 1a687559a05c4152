/*
 * Fallback strategy that AdController chooses when neither eligibility branch applies. Its run,
 * start2, resume and pause only time themselves, so no tick is posted through the inherited
 * handler and run is never driven by it. The inherited stop still removes queued ticks, and there
 * are none here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Default no-op timer policy used as a fallback when no active timing strategy is required.
 */
public class IdleTimer extends IntervalTimer {
    @Override
    public void run() {
        long _t = System.currentTimeMillis();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void start2() {
        long _t = System.currentTimeMillis();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void resume() {
        long _t = System.currentTimeMillis();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void pause() {
        long _t = System.currentTimeMillis();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
