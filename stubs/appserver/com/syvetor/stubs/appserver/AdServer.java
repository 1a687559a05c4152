/* Stand-in for the ad side of the app's server (not to be had), reached through AppServer:
 *  - the position config answer (AdPositions) also carries the per-source app ids (putSourceConfig):
 *    "data":{..., "adSourceConfigs":[{"sourceType","appIds"}]}, and marks the slots sold by server-side
 *    bidding (bidOn) with "property":5 and a slot's CSJ prime slot (primeSlot) as "primeRit"; the SDK's global
 *    ad switches set with putAdSwitch go into "data" too.
 *  - POST {base}device/event {"channel","type","value"}: the ad trackers' figures, kept in order.
 *  - Server-side bidding: a POST whose JSON body carries "imp" and "sdktoken" (Sigmob's bid request),
 *    or whose body is Kuaishou's protobuf bid request (KuaiShouS2SBiddingBean.Req with a token and a
 *    slot; answered in the NetProtobuf.Response envelope). In this copy the app's protobuf requests carry a
 *    header whose name is a hidden string (""), which the HTTP server rejects (400) before it gets here.
 *    The bid is computed from the request: the price of the ad the vendor's ad server stand-in
 *    (VendorAdServer) has for the requested slot; the answer carries win and loss notice URLs on this
 *    server. A slot the vendor has no ad for gets no bid.
 *  - GET {base}bid/win?... and {base}bid/loss?...: the notices, kept in order. */
package com.syvetor.stubs.appserver;

import com.google.protobuf.InvalidProtocolBufferException;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {

    public static final String EVENT_PATH = "/device/event";
    public static final String WIN_PATH = "/bid/win";
    public static final String LOSS_PATH = "/bid/loss";

    /** An answer: HTTP status, content type and body. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(JSONObject json) {
            return new Answer(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A bid the server gave. */
    public static final class Bid {
        public final String vendor;
        public final String slotId;
        public final String token;
        public final String requestId;
        public final int priceCents;

        Bid(String vendor, String slotId, String token, String requestId, int priceCents) {
            this.vendor = vendor;
            this.slotId = slotId;
            this.token = token;
            this.requestId = requestId;
            this.priceCents = priceCents;
        }
    }

    private final Map<String, JSONArray> sourceConfigs = new LinkedHashMap<>();
    private final java.util.Set<String> biddingSlots = new java.util.HashSet<>();
    private final Map<String, String> primeSlots = new LinkedHashMap<>();
    private final JSONObject adSwitches = new JSONObject();
    private final List<JSONObject> events = new ArrayList<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private final AtomicInteger nextRequestId = new AtomicInteger(1);
    private String baseUrl;

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The app ids (and keys) the server hands the ad source of that name. */
    public synchronized void putSourceConfig(String sourceType, String... appIds) {
        sourceConfigs.put(sourceType, new JSONArray(java.util.Arrays.asList(appIds)));
    }

    /** The slot (an item's adId) is sold by server-side bidding: its items carry property 5. */
    public synchronized void bidOn(String adId) {
        biddingSlots.add(adId);
    }

    /** The slot's items name that prime slot (CSJ's main slot of the slot's group). */
    public synchronized void primeSlot(String adId, String primeRit) {
        primeSlots.put(adId, primeRit);
    }

    /** A global ad switch of the SDK (e.g. "biddingMode", "bidEnabled"), sent with every position config. */
    public synchronized void putAdSwitch(String name, Object value) throws JSONException {
        adSwitches.put(name, value);
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<Bid> bids() {
        return new ArrayList<>(bids);
    }

    /** The notices as "win ..." / "loss ..." with the notice URL's query. */
    public synchronized List<String> notices() {
        return new ArrayList<>(notices);
    }

    /** The answer to a request this server handles, or null for one it leaves to the app server. */
    synchronized Answer answer(String method, URI uri, byte[] body) throws JSONException {
        String path = uri.getPath();
        if ("GET".equals(method) && (WIN_PATH.equals(path) || LOSS_PATH.equals(path))) {
            notices.add((WIN_PATH.equals(path) ? "win " : "loss ") + uri.getRawQuery());
            return Answer.json(new JSONObject().put("code", 200));
        }
        if (!"POST".equals(method)) {
            return null;
        }
        JSONObject json = parseObject(new String(body, StandardCharsets.UTF_8));
        if (EVENT_PATH.equals(path) && json != null) {
            events.add(json);
            return Answer.json(new JSONObject().put("code", 200));
        }
        if (json != null && json.has("imp") && json.has("sdktoken")) {
            return sigmobBid(json);
        }
        KuaiShouS2SBiddingBean.Req ksRequest = parseKsRequest(body);
        return ksRequest != null ? kuaishouBid(ksRequest) : null;
    }

    /** Adds the per-source app ids to a successful position config answer. */
    synchronized JSONObject addSourceConfigs(JSONObject answer) throws JSONException {
        JSONObject data = answer.optJSONObject("data");
        if (answer.optInt("code") != 200 || data == null) {
            return answer;
        }
        JSONArray configs = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : sourceConfigs.entrySet()) {
            configs.put(new JSONObject().put("sourceType", entry.getKey()).put("appIds", entry.getValue()));
        }
        data.put("adSourceConfigs", configs);
        for (java.util.Iterator<String> names = adSwitches.keys(); names.hasNext(); ) {
            String name = names.next();
            data.put(name, adSwitches.get(name));
        }
        JSONArray items = data.optJSONArray("adConfig");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (biddingSlots.contains(item.optString("adId"))) {
                item.put("property", 5);
            }
            item.putOpt("primeRit", primeSlots.get(item.optString("adId")));
        }
        return answer;
    }

    private Answer sigmobBid(JSONObject request) throws JSONException {
        JSONArray imps = request.optJSONArray("imp");
        String slotId = imps != null && imps.length() > 0 ? imps.getJSONObject(0).optString("placementid") : "";
        String token = request.optString("sdktoken");
        String requestId = "sigmob-bid-" + nextRequestId.getAndIncrement();
        JSONObject answer = new JSONObject().put("id", requestId);
        VendorAdServer.Ad ad = VendorAdServer.request("sigmob", slotId);
        if (ad == null || token.isEmpty()) {
            return Answer.json(answer.put("code", "204"));
        }
        bids.add(new Bid("sigmob", slotId, token, requestId, ad.priceCents));
        JSONObject bid = new JSONObject()
                .put("price", ad.priceYuan())
                .put("nurl", noticeUrl(WIN_PATH, "sigmob", requestId))
                .put("lurl", noticeUrl(LOSS_PATH, "sigmob", requestId));
        JSONArray seatBids = new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid)));
        return Answer.json(answer.put("code", "200").put("seatbid", seatBids));
    }

    private static KuaiShouS2SBiddingBean.Req parseKsRequest(byte[] body) {
        try {
            KuaiShouS2SBiddingBean.Req request = KuaiShouS2SBiddingBean.Req.parseFrom(body);
            boolean complete = !request.getSdkToken().isEmpty() && request.getAdImpInfoCount() > 0
                    && request.getAdImpInfo(0).getPosId() > 0 && request.getUnknownFields().asMap().isEmpty();
            return complete ? request : null;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private Answer kuaishouBid(KuaiShouS2SBiddingBean.Req request) {
        String slotId = String.valueOf(request.getAdImpInfo(0).getPosId());
        int requestNumber = nextRequestId.getAndIncrement();
        String requestId = "kuaishou-bid-" + requestNumber;
        KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                .setLlsid(requestNumber);
        VendorAdServer.Ad ad = VendorAdServer.request("kuaishou", slotId);
        if (ad == null) {
            origin.setResult(0).setErrorMsg("no ad for slot " + slotId);
        } else {
            bids.add(new Bid("kuaishou", slotId, request.getSdkToken(), requestId, ad.priceCents));
            origin.setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                    .setEcpm(ad.priceCents).setBidEcpm(ad.priceCents)
                    .setWinNoticeUrl(noticeUrl(WIN_PATH, "kuaishou", requestId))
                    .setLossNoticeUrl(noticeUrl(LOSS_PATH, "kuaishou", requestId)));
        }
        KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setRequestId(requestId).setKsOriginResponse(origin).build();
        byte[] envelope = NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
        return new Answer(200, "application/x-protobuf", envelope);
    }

    String noticeUrl(String path, String vendor, String requestId) {
        return baseUrl + path.substring(1) + "?vendor=" + vendor + "&req=" + requestId;
    }

    private static JSONObject parseObject(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
