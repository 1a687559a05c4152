/*
 * Models a bid request as a fastjson binding: each public field maps to the JSON key named in its
 * @JSONField annotation, so Java names can differ from wire keys. Nested static classes mirror
 * nested JSON objects: impressions with optional video, a request extension, a device with geo and
 * device extension, and an app. Nothing here has behaviour; data moves only through direct field
 * reads and writes.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {

    @JSONField(name = "id")
    public String id;
    /**
     * Each element of the "imp" array binds to one Impression; a missing key leaves the list null.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;
    @JSONField(name = "cur")
    public List<String> currencies;
    @JSONField(name = "ext")
    public ExtInfo ext;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "app")
    public App app;

    public static class Impression {

        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "tagid")
        public String tagId;
        public static class Video {
            /**
             * Width and height are primitive int, so absent "w" or "h" reads as 0, while the
             * Integer durations below stay null and let a caller tell missing from zero.
             */
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;

            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }
    public static class ExtInfo{
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Boolean wrappers hold three states: true, false, or null when the key is absent.
         */
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "opensdk_ver")
        public String opensdkVer;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        /**
         * Primitive int, so an absent connection type is indistinguishable from an explicit 0.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "country")
            public String country;
            @JSONField(name = "lat")
            public String latitude;
            /**
             * The Java field cannot be called long, a reserved word, so the annotation maps "long"
             * onto longitude.
             */
            @JSONField(name = "long")
            public String longitude;
        }
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
    }
}
