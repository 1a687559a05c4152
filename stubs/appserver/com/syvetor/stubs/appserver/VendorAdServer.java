/* Stand-in for the ad vendors' own ad servers (GDT, Kuaishou, Baidu; not to be had): which slot of
 * which vendor has an ad to give and at what price. The vendor SDK stand-ins (stubs/gdt,
 * stubs/kuaishou, stubs/baidu) ask it on each load, in the test JVM, as the real SDKs ask their
 * servers; a slot it does not serve answers "no ad". Each answer carries its own request id. */
package com.syvetor.stubs.appserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class VendorAdServer {

    /** One ad as a vendor's server hands it out. */
    public static final class Ad {
        public final String vendor;
        public final String slotId;
        /** price in cents per thousand shows */
        public final int priceCents;
        public final String requestId;
        public final String title;
        public final String description;

        Ad(String vendor, String slotId, int priceCents, String requestId) {
            this.vendor = vendor;
            this.slotId = slotId;
            this.priceCents = priceCents;
            this.requestId = requestId;
            // Real vendor ads carry the advertiser's own title and text; here both are made up
            // from the vendor and slot id.
            this.title = vendor + " ad " + slotId;
            this.description = "served for slot " + slotId;
        }

        /** the price in yuan per thousand shows, as text */
        public String priceYuan() {
            return String.valueOf(priceCents / 100d);
        }
    }

    private static final Map<String, Integer> SLOTS = new HashMap<>();
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private VendorAdServer() {
    }

    /** The vendor's server has ads for this slot at this price (cents per thousand shows). */
    public static synchronized void serve(String vendor, String slotId, int priceCents) {
        SLOTS.put(vendor + "/" + slotId, priceCents);
    }

    /** The vendor's server no longer has ads for any slot. */
    public static synchronized void reset() {
        SLOTS.clear();
    }

    /** An ad for the slot, or null when the vendor's server has none for it. */
    public static synchronized Ad request(String vendor, String slotId) {
        Integer price = SLOTS.get(vendor + "/" + slotId);
        if (price == null) {
            return null;
        }
        return new Ad(vendor, slotId, price, vendor + "-" + REQUESTS.incrementAndGet());
    }
}
