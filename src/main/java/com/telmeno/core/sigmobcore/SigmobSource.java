/*
 * Ad source that takes its app ID and app key from the first two config entries for its type and
 * exposes both. It starts no SDK here, caches its ads, and treats ad types 2 and 3 as video.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * Sigmob 广告源：服务端为本平台下发的第一个 ID 是应用 ID，第二个是应用密钥（竞价通知签名用）
 */
public class SigmobSource extends AdSource {

    private String appId;
    private String appKey;

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> ids = config.getAppIdsBySource(getSourceType());
        // Only the first entry is checked for content. The second is stored as given, even when it
        // is null or empty.
        if (ids == null || ids.size() < 2 || ids.get(0) == null || ids.get(0).isEmpty()) {
            initFailed();
            return;
        }
        appId = ids.get(0);
        appKey = ids.get(1);
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 2 || adType == 3;
    }
}
