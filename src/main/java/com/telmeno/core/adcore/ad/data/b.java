package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：填充的广告源、广告形式、eCPM 和广告源的代码位
 */
public class b {

    private String sourceType = "";
    private AdSourceType adSourceType;
    private double ecpm;
    private String sourcePositionId = "";

    /**
     * 设置填充的广告源
     */
    public void b(String sourceType) {
        this.sourceType = sourceType != null ? sourceType : "";
    }

    /**
     * 设置广告形式
     */
    public void a(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /**
     * 设置广告源的代码位
     */
    public void d(String sourcePositionId) {
        this.sourcePositionId = sourcePositionId != null ? sourcePositionId : "";
    }

    /**
     * 设置 eCPM
     */
    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * 广告形式
     */
    public AdSourceType b() {
        return adSourceType;
    }

    /**
     * 填充的广告源
     */
    public String c() {
        return sourceType;
    }

    /**
     * eCPM
     */
    public double d() {
        return ecpm;
    }

    /**
     * 广告源的代码位
     */
    public String f() {
        return sourcePositionId;
    }
}
