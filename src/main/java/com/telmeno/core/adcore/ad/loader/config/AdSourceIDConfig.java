/*
 * Plain bean for one platform's entry in the server's source config array; AdSourceIdConfigCache
 * fills it through fastjson and keys it by sourceType.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * 服务端为一个广告源（平台）下发的配置：平台名称和该平台的应用 ID（及应用密钥）
 */
public class AdSourceIDConfig {

    private String sourceType;
    private List<String> appIds;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public void setAppIds(List<String> appIds) {
        this.appIds = appIds;
    }

    @Override
    public String toString() {
        // For example, sourceType a with ids 1 and 2 prints a=[1, 2]; a null list prints as null.
        return sourceType + "=" + appIds;
    }
}
