/*
 * A plain bean with a no-argument constructor and getter and setter pairs, the shape a JSON mapper
 * fills by property name. Any list or string the source leaves out stays null, so readers must
 * check getAdConfig and the limit lists for null before iterating.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 服务端下发的广告位配置：按顺序排列的广告源代码位，以及限制策略
 */
public class PositionConfigBean {

    /**
     * Source slots in the order received; nothing here sorts them.
     */
    private List<PositionConfigItem> adConfig;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String limitStg;
    /**
     * Null when absent rather than an empty list, and the same holds for limitPlatform.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * 一个广告源代码位
     */
    public static class PositionConfigItem {

        /** 广告源（平台）名称，对应 AdSource.getSourceType() */
        private String adPlatform;
        /** 广告源的代码位 */
        private String adId;
        /** 加载器类型 */
        private int adType;
        /**
         * These three are passed through as received, defaulting to 0 or false when the source
         * leaves them out.
         */
        private int adPositionType;
        private int adStyle;
        private boolean useIcon;
        /** 价格类型，5 为实时竞价 */
        private int property;
        /** 配置的价格（元/千次展示） */
        private double ecpm;
        /** 穿山甲主代码位（开启主代码位时随请求带给穿山甲） */
        private String primeRit;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /**
         * The raw price type; checking it against the real-time bidding value is up to the caller.
         */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /**
         * The configured price, 0.0 when absent; it is not the live price ValidCache.getEcpm reads
         * from the loader.
         */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /**
         * Null when the slot has no prime code position.
         */
        public String getPrimeRit() {
            return primeRit;
        }

        public void setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
        }
    }
}
