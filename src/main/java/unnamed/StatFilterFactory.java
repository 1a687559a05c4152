/*
 * Builds the stat filter used before upload: an UploadEventStatFilter with no delegate.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

public class StatFilterFactory {
    public StatFilter createFilter() {
        long start = System.currentTimeMillis();
        // With a null delegate, events not matched by the filter's own rules yield false.
        StatFilter filter = new UploadEventStatFilter(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890498L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
