/*
 * A mutable holder of setters and getters. The two string fields are never null, since they start
 * empty and their setters turn null into an empty string; adSourceType has no such guard and stays
 * null until set, and ecpm is 0 until set.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：填充的广告源、广告形式、eCPM 和广告源的代码位
 */
public class LoadedAdInfo {

    private String sourceType = "";
    private AdSourceType adSourceType;
    private double ecpm;
    private String sourcePositionId = "";

    /**
     * 设置填充的广告源
     */
    public void setSourceType(String sourceType) {
        // Null becomes an empty string so callers can compare the value without a null check.
        this.sourceType = sourceType != null ? sourceType : "";
    }

    /**
     * 设置广告形式
     */
    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /**
     * 设置广告源的代码位
     */
    public void setSourcePositionId(String sourcePositionId) {
        this.sourcePositionId = sourcePositionId != null ? sourcePositionId : "";
    }

    /**
     * 设置 eCPM
     */
    public void setEcpm(double ecpm) {
        // Stored as given; nothing here rejects negative or NaN values.
        this.ecpm = ecpm;
    }

    /**
     * 广告形式
     */
    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    /**
     * 填充的广告源
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * eCPM
     */
    public double getEcpm() {
        return ecpm;
    }

    /**
     * 广告源的代码位
     */
    public String getSourcePositionId() {
        return sourcePositionId;
    }
}
