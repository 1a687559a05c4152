/*
 * Server-sent global ad config: adFrequencyConfig starts null, and enableFlag starts at 0, which
 * is not the on value 1.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务端下发的广告全局配置
 */
public class GlobalConfigBean {

    /** 广告频次控制 */
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 为开启 */
        public int enableFlag;
    }
}
