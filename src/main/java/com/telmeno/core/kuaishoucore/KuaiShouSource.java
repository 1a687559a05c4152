/*
 * Ad source that starts the platform SDK with the first app ID configured for its source type and
 * reports success right after. It keeps no copy of the ID.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * 快手广告源：用服务端下发的应用 ID 启动平台 SDK
 */
public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> appIds = config != null ? config.getAppIdsBySource(getSourceType()) : null;
        // A missing config or an empty list passes null as the ID.
        KsAdSDK.init(context.getApplicationContext(), appIds != null && !appIds.isEmpty() ? appIds.get(0) : null);
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }
}
