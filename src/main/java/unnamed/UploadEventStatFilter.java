/*
 * Decides whether a stat event is dropped before upload. It uses an event-name list fetched from
 * IModuleSceneAdService on each call, plus three fixed event names that each switch to their own
 * rule. Events that the rules don't drop go to the optional delegate, and with no delegate they
 * are kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventStatFilter implements StatFilter {
    private final StatFilter delegate;

    UploadEventStatFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventId, JSONObject params) {
        long start = System.currentTimeMillis();
        List<String> uploadEventList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt yields 0 for a missing or non-numeric key, so an absent field counts as zero here
        // and as not 200 below. params must be non-null.
        boolean codeIsZero = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean inFilterList = uploadEventList != null && uploadEventList.size() > 0 && uploadEventList.contains(eventId);
        boolean listedAndNot200 = inFilterList && params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean filterWhenListed = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean filterWhenCodeZero = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean filterWhenNot200 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        // An event name that is none of the three special names is dropped only when it is in the
        // list; e.g. list [a, b] drops a but passes c on to the delegate.
        if (!filterWhenCodeZero && !filterWhenNot200 && !filterWhenListed) {
            if (inFilterList) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422890498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if ((filterWhenCodeZero && codeIsZero)
                || (filterWhenNot200 && listedAndNot200)
                || (filterWhenListed && inFilterList)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890498L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean filtered = this.delegate != null && this.delegate.shouldFilter(eventId, params);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890498L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
