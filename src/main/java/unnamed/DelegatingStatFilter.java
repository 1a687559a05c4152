/*
 * Wraps another StatFilter and times each shouldFilter call passed through to it; when there is no
 * wrapped filter, nothing is filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

class DelegatingStatFilter implements StatFilter {
    private final StatFilter delegate;

    DelegatingStatFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventId, JSONObject params) {
        long start = System.currentTimeMillis();
        // A null delegate short-circuits to false, so the event is kept and no call is made.
        boolean filtered = this.delegate != null && this.delegate.shouldFilter(eventId, params);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890498L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
