/*
 * Plain data holder for the bid request that AdRequester fills and fastjson serializes. Each
 * @JSONField annotation fixes the JSON key, so renaming a Java field leaves the wire format
 * unchanged but editing an annotation changes it. Device (with nested Geo), App and Impression are
 * nested under the top-level request. Fields are public with no validation, and unset strings are
 * left out of the JSON while unset ints are sent as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    // request id
    @JSONField(name = "id")
    public String requestId;

    /**
     * AdRequester never sets this, so it is sent as 0.
     */
    @JSONField(name = "test")
    public int test;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * Sent under key at. AdRequester leaves it at 0.
     */
    @JSONField(name = "at")
    public int auctionType;

    /**
     * Passed through unchanged from requestAd's sdkToken argument.
     */
    @JSONField(name = "sdktoken")
    public String sdkToken;


    // 终端设备信息
    public static class Device {
        @JSONField(name = "ua")
        public String userAgent; //web user agent

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "brand")
        public String brand; //device brand

        @JSONField(name = "make")
        public String make; //device make

        @JSONField(name = "model")
        public String model; //device model

        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        public String osVersion; //os version

        /**
         * Filled from the app screen width, which can be smaller than the full-screen width sent
         * as screenwidth.
         */
        @JSONField(name = "w")
        public int width; //width of the app screen

        @JSONField(name = "h")
        public int height; //height of the screen

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "mccmnc")
        public String mccmnc;

        //网络类型
        @JSONField(name = "connectiontype")
        public int connectionType; //0-unknown, 2-2G, 3-3G, 4-4G, 100-WIFI, 101-ethernet

        /**
         * ifa, ip, ipv6, geo and timezone are not filled by AdRequester, so they stay null and are
         * omitted from the JSON.
         */
        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        //user ip
        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        //物理地址
        @JSONField(name = "geo")
        public Geo geo;

        //系统时区
        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The key is spelled scrennwidth exactly as in the annotation. The receiving side reads
         * that spelling, so changing it changes the request format.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        // 地理位置信息
        public static class Geo {
            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "accuracy")
            public String accuracy; //经纬度精度
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String version;

        @JSONField(name = "bundle")
        public String bundle; //app package name

        /**
         * AdRequester always sends 1 here.
         */
        @JSONField(name = "orientation")
        public int orientation;

        @JSONField(name = "name")
        public String name; //app name
    }

    public static class Impression {
        /**
         * Not set by AdRequester, so the impression goes out without an id key.
         */
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "placementid")
        public String placementId; //广告位ID

        @JSONField(name = "displaymanager")
        public String displayManager; //渲染sdk的名称

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion; //渲染sdk的版本

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }
}
