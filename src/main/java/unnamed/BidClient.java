/*
 * Builds a server-to-server bid request that describes the host app, one video impression sized to
 * the screen, and the device, sends it, and hands the resulting GDTS2SBiddingBean.Resp to a
 * NetCallback. fetchBid picks one of two paths from AdConfigManager's isBidEnabled flag. When the
 * flag is set, postBidRequest fills a BidRequest2, turns it into JSON with fastjson and posts it
 * through a Volley JsonObjectRequest, and parseBidResponse then rebuilds the protobuf response
 * field by field. Otherwise fetchBidDirect builds the protobuf request and sends it with
 * ProtoRequest, and onBidResponse and onBidError forward the outcome. One shared instance is
 * reached through getInstance, and no mutable state is kept between calls beyond the inherited
 * context.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetHost;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.utils.DeviceInfoUtil;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseNetController so that the inherited context field is available to
 * ProtoRequest.builder on the protobuf path.
 */
public final class BidClient extends BaseNetController {

   /**
    * Private so that InstanceHolder is the only creator; the context from AdCoreConfig is captured
    * once, on first use, so AdCoreConfig needs its context before the first getInstance call.
    */
   private BidClient() {
      super(AdCoreConfig.getContext());
   }

   /**
    * The JVM initializes InstanceHolder exactly once, on first access, so concurrent first calls
    * still receive the same object without any explicit locking.
    */
   public static BidClient getInstance() {
      long startTime = System.currentTimeMillis();
      BidClient instance = InstanceHolder.get();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return instance;
   }

   /**
    * Returns as soon as a request is queued, and the result arrives later through callback; ip is
    * used only on the JSON path and is dropped when the protobuf path runs.
    */
   public void fetchBid(String appId, String tagId, String buyerId, String ip, NetCallback<GDTS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      if (AdConfigManager.getInstance().isBidEnabled()) {
         this.postBidRequest(appId, tagId, buyerId, ip, callback);
      } else {
         this.fetchBidDirect(appId, tagId, buyerId, callback);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Every string goes through StringUtils.nonNull before reaching a protobuf builder, because
    * protobuf-java setters throw NullPointerException on null strings.
    */
   private void fetchBidDirect(String appId, String tagId, String buyerId, NetCallback<GDTS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
      // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and any
      // other type, including none or unknown, 0; 3 is never produced, and postBidRequest repeats
      // this mapping, so both copies must change together.
      int connectionType;
      if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
         connectionType = 1;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
         connectionType = 2;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
         connectionType = 4;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
         connectionType = 5;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
         connectionType = 6;
      } else {
         connectionType = 0;
      }

      GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nonNull(buyerId)).build();
      GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nonNull(appId)).setBundle(StringUtils.nonNull(AppUtils.getAppPackageName())).setName(StringUtils.nonNull(AppUtils.getAppName())).build();
      GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nonNull(tagId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
      // Device height comes from getScreenHeight (full screen), while device width and the
      // impression's video size come from the app-area getters, so the two heights can differ on a
      // device whose app area is smaller than the screen.
      GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nonNull(DeviceUtil.getWebUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.nonNull(DeviceUtil.getImei(AdCoreConfig.getContext()))).setMake(StringUtils.nonNull(Build.MANUFACTURER)).setModel(StringUtils.nonNull(Build.MODEL)).setOsv(StringUtils.nonNull(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nonNull(AdCoreConfig.getDeviceIds().getOaid())).setAndroidId(StringUtils.nonNull(DeviceUtil.getAndroidId(AdCoreConfig.getContext()))).build()).build();

      ((ProtoRequest) ProtoRequest.builder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
              .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build())
              .url(NetUrlHelper.buildUrl(NetHost.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
              .method(1)
              .success((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> onBidResponse(callback, resp))
              .fail((Response.ErrorListener) error -> onBidError(callback, error))
              .build()).request();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Converts the response to JSON text with JsonFormat only when debug logging is on, so release
    * runs skip that formatting cost before onSuccess is called.
    */
   private static void onBidResponse(NetCallback callback, GDTS2SBiddingBean.Resp resp) {
      long startTime = System.currentTimeMillis();
      if (AppLog.isDebugEnabled()) {
         AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
      }

      callback.onSuccess(resp);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * The callback receives whatever getMessage returns, which is null for an error that was built
    * without a message.
    */
   private static void onBidError(NetCallback callback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      callback.onFail(error.getMessage());
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Unlike the protobuf path, missing strings are not replaced by empty ones; fastjson omits null
    * fields by default, so a null appId, tagId or identifier is left out of the JSON body rather
    * than sent as "".
    */
   private void postBidRequest(String appId, String tagId, String buyerId, String ip, NetCallback<GDTS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      BidRequest2 br = new BidRequest2();
      // Both the request id and the impression id come from DeviceInfoUtil.getSessionId.
      br.id = DeviceInfoUtil.getSessionId();
      BidRequest2.Impression impression = new BidRequest2.Impression();
      impression.id = DeviceInfoUtil.getSessionId();
      impression.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
      BidRequest2.Impression.Video video = new BidRequest2.Impression.Video();
      video.height = ScreenUtils.getAppScreenHeight();
      video.width = ScreenUtils.getAppScreenWidth();
      impression.video = video;
      impression.tagId = tagId;
      // Exactly one impression is sent per request, matching the single addImp on the protobuf
      // path.
      List<BidRequest2.Impression> impressions = new ArrayList<>();
      impressions.add(impression);
      br.impressions = impressions;
      BidRequest2.App app = new BidRequest2.App();
      app.id = appId;
      app.bundle = AppUtils.getAppPackageName();
      app.name = AppUtils.getAppName();
      br.app = app;
      BidRequest2.Device device = new BidRequest2.Device();
      device.userAgent = DeviceUtil.getWebUserAgent();
      device.height = ScreenUtils.getScreenHeight();
      device.width = ScreenUtils.getAppScreenWidth();
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
      if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
         device.connectionType = 1;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
         device.connectionType = 2;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
         device.connectionType = 4;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
         device.connectionType = 5;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
         device.connectionType = 6;
      } else {
         device.connectionType = 0;
      }

      device.ifa = DeviceUtil.getImei(AdCoreConfig.getContext());
      // Derived from ifa with FileHashUtil.hashString, so it has to be computed after ifa is
      // assigned.
      device.didMd5 = FileHashUtil.hashString(device.ifa);
      // The caller-supplied ip reaches the request only here.
      device.ip = ip;
      BidRequest2.Device.Geo geo = new BidRequest2.Device.Geo();
      geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.geo = geo;
      device.make = Build.MANUFACTURER;
      device.model = Build.MODEL;
      device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.osVersion = Build.VERSION.RELEASE;
      device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
      BidRequest2.Device.DeviceExt deviceExt = new BidRequest2.Device.DeviceExt();
      deviceExt.oaid = AdCoreConfig.getDeviceIds().getOaid();
      deviceExt.androidId = DeviceUtil.getAndroidId(AdCoreConfig.getContext());
      device.ext = deviceExt;
      br.device = device;
      BidRequest2.ExtInfo extInfo = new BidRequest2.ExtInfo();
      extInfo.buyerId = buyerId;
      br.ext = extInfo;
      // The endpoint is taken from StringDecoder rather than from NetHost.getBaseUrl, so this path
      // does not follow the base URL that the protobuf path uses.
      String url = StringDecoder.decode(new byte[]{}, new byte[]{});

      try {
         // fastjson produces the JSON text and org.json parses it back into the JSONObject that
         // JsonObjectRequest expects; any exception from serializing, parsing or queueing is
         // reported through onFail on the calling thread, before fetchBid returns.
         JSONObject body = new JSONObject(JSON.toJSONString(br));
         AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
         AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
         AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Method 1 is Volley's POST; the listeners capture br so that parseBidResponse can use
         // the sent screen size as a default.
         RequestQueueProvider.getRequestQueue(AdCoreConfig.getContext()).add(new JsonObjectRequest(1, url, body, response -> parseBidResponse(url, br, callback, response), error -> onPostError(url, callback, error)));
      } catch (Exception e) {
         callback.onFail(e.getMessage());
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Each top-level string falls back to "" when it is absent, and seat-bid or bid entries that
    * are not JSON objects are skipped instead of failing the whole parse.
    */
   private static void parseBidResponse(String url, BidRequest2 request, NetCallback callback, JSONObject response) {
      long startTime = System.currentTimeMillis();
      AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
      AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
      AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

      try {
         GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
         JSONArray seatBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // A missing or empty seat-bid array still yields a successful Resp with no seat bids.
         if (seatBids != null && seatBids.length() > 0) {
            for (int i = 0; i < seatBids.length(); i++) {
               JSONObject seatBidJson = seatBids.optJSONObject(i);
               if (seatBidJson != null) {
                  GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatBidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                  JSONArray bids = seatBidJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  if (bids != null && bids.length() > 0) {
                     for (int j = 0; j < bids.length(); j++) {
                        JSONObject bidJson = bids.optJSONObject(j);
                        // The price string goes through Double.parseDouble, so a non-numeric price
                        // throws NumberFormatException; the catch below then turns the whole
                        // response into onFail, and every other bid is discarded.
                        if (bidJson != null) {
                           // size falls back to the screen size sent in the request
                           seatBidBuilder.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))).setLurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setId(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCrid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBundle(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setH(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.height)).setW(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.width)).build());
                        }
                     }
                  }

                  // A seat is added even when it has no valid bids, so the number of seats in the
                  // Resp equals the number of object entries in the array.
                  respBuilder.addSeatbid(seatBidBuilder.build());
               }
            }
         }

         // Runs on Volley's delivery path once every seat has been copied; the callback gets the
         // built Resp and never the raw JSON.
         callback.onSuccess(respBuilder.build());
      } catch (Exception e) {
         callback.onFail(e.getMessage());
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * A null error falls back to the decoded default message, so onFail is handed that default
    * instead of the method failing on error.getMessage().
    */
   private static void onPostError(String url, NetCallback callback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      String message = StringDecoder.decode(new byte[]{}, new byte[]{});
      if (error != null) {
         message = error.getMessage();
      }

      AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
      AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
      AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      callback.onFail(message);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Neither request path here reads this value; both build their URLs themselves.
    */
   @Override
   protected String getServiceName() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694422892335L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }

   /**
    * Holder idiom: the instance field is created only when get() first touches this class, and
    * class initialization makes that creation thread-safe.
    */
   private static class InstanceHolder {
      private static final BidClient instance = new BidClient();

      static BidClient get() {
         long startTime = System.currentTimeMillis();
         BidClient result = instance;
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1694422892334L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return result;
      }
   }
}
