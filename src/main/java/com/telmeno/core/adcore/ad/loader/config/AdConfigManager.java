/*
 * Singleton holding ad-wide switches taken from a server JSONObject. update rewrites every field
 * in one synchronized call, and each getter returns whatever the last update stored.
 */
package com.telmeno.core.adcore.ad.loader.config;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 广告的全局开关（竞价方式、竞价价格、穿山甲主代码位、开放分成），随广告位配置由服务端下发（update）。
 * 未下发时全部关闭，竞价方式为 0（客户端比价）；请求 ID 每次启动生成一次，随竞价请求上报。
 */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * Set once when the singleton is built, so it stays fixed for the life of the process and
     * update never touches it.
     */
    private final String requestId = UUID.randomUUID().toString();
    private int biddingMode;
    private boolean bidPriceEnabled;
    private boolean primeRitEnabled;
    private boolean bidEnabled;
    private boolean biddingEnabled;
    private boolean jsonBidding;
    private String configVersion = "";
    /**
     * Unlike the other switches these two are static, so they are read through static getters
     * without getInstance, yet update on the instance still writes them.
     */
    private static boolean openShareEnabled;
    private static Double openShareRatio;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 取广告位配置（data）中下发的开关；每次下发的是全部开关，没有下发的为关闭
     */
    public synchronized void update(JSONObject data) {
        // Every key is optional: a missing key gives 0, false or an empty string. A payload that
        // omits a switch therefore turns it off rather than keeping the earlier value. data itself
        // must not be null.
        biddingMode = data.optInt("biddingMode");
        bidPriceEnabled = data.optBoolean("bidPriceEnabled");
        primeRitEnabled = data.optBoolean("primeRitEnabled");
        bidEnabled = data.optBoolean("bidEnabled");
        biddingEnabled = data.optBoolean("biddingEnabled");
        jsonBidding = data.optBoolean("jsonBidding");
        configVersion = data.optString("configVersion");
        openShareEnabled = data.optBoolean("openShare");
        // has() separates an absent ratio, stored as null, from a present one. A present value
        // that is not a number comes back from optDouble as NaN.
        openShareRatio = data.has("openShareRatio") ? data.optDouble("openShareRatio") : null;
    }

    /**
     * 竞价方式（各平台的 BiddingMode）
     */
    public int getBiddingMode() {
        return biddingMode;
    }

    /**
     * 服务端竞价的价格已由服务端写进广告素材（否则由加载器替换价格宏）
     */
    public boolean isBidPriceEnabled() {
        return bidPriceEnabled;
    }

    /**
     * 穿山甲请求带主代码位和请求序号
     */
    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    /**
     * 优量汇服务端竞价走应用的竞价服务
     */
    public boolean isBidEnabled() {
        return bidEnabled;
    }

    /**
     * 穿山甲服务端竞价走应用的竞价服务
     */
    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    /**
     * 快手服务端竞价用 JSON 请求
     */
    public boolean useJsonBidding() {
        return jsonBidding;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public static boolean isOpenShareEnabled() {
        return openShareEnabled;
    }

    public static Double getOpenShareRatio() {
        return openShareRatio;
    }
}
