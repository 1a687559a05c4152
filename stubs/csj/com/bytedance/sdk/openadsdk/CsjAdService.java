/* Stand-in for the Pangle (CSJ) ad service behind com.bytedance.sdk.openadsdk (not to be had):
 * the slots (code ids) it has ads for and how a shown ad behaves. The SDK stand-in's loads ask it;
 * tests set it up. A load for a slot it does not serve answers with an error.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CsjAdService {

    /** Error code of a load for a slot the service has no ad for. */
    public static final int CODE_NO_AD = 20001;
    /** Error code of a load before the SDK was initialized. */
    public static final int CODE_NOT_INIT = 40000;

    private static final Map<String, Double> SLOTS = new HashMap<>();
    private static final List<String> SHOWN = new ArrayList<>();
    private static final List<AdSlot> REQUESTED = new ArrayList<>();
    private static boolean clickOnShow;

    private CsjAdService() {
    }

    /** The service has ads for this slot, priced at ecpm (yuan per thousand shows). */
    public static synchronized void addSlot(String codeId, double ecpm) {
        SLOTS.put(codeId, ecpm);
    }

    /** Whether a shown ad is clicked by the user before it closes. */
    public static synchronized void setClickOnShow(boolean click) {
        clickOnShow = click;
    }

    /** The slots whose ads were shown, in order. */
    public static synchronized List<String> shownSlots() {
        return new ArrayList<>(SHOWN);
    }

    /** The slots of the loads asked for, in order. */
    public static synchronized List<AdSlot> requestedSlots() {
        return new ArrayList<>(REQUESTED);
    }

    /** Forgets all slots, loads and shows. */
    public static synchronized void reset() {
        SLOTS.clear();
        SHOWN.clear();
        REQUESTED.clear();
        clickOnShow = false;
    }

    static synchronized boolean hasSlot(String codeId) {
        return codeId != null && SLOTS.containsKey(codeId);
    }

    static synchronized double ecpm(String codeId) {
        Double ecpm = SLOTS.get(codeId);
        return ecpm != null ? ecpm : 0;
    }

    static synchronized boolean isClickOnShow() {
        return clickOnShow;
    }

    static synchronized void recordShow(String codeId) {
        SHOWN.add(codeId);
    }

    /** Answers on the main thread, after the caller returns, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error for a load of the slot, or null when the service has an ad for it. */
    static CSJAdError loadError(AdSlot slot) {
        synchronized (CsjAdService.class) {
            REQUESTED.add(slot);
        }
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(CODE_NOT_INIT, "sdk not initialized");
        }
        if (slot == null || !hasSlot(slot.getCodeId())) {
            return new CSJAdError(CODE_NO_AD, "no ad for slot " + (slot != null ? slot.getCodeId() : null));
        }
        return null;
    }

    /** What every loaded ad returns from getMediaExtraInfo(): its request id and price. */
    static Map<String, Object> mediaExtraInfo(AdSlot slot, String requestId) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        info.put("price", ecpm(slot.getCodeId()));
        return info;
    }
}
