/*
 * Ad source that starts the platform SDK with the first app ID the config lists for this source
 * type, keeps that ID for getAppId, and reports init success right after the SDK call. Its ads are
 * cacheable and never counted as video.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * 优量汇（GDT）广告源：用服务端下发的应用 ID 启动平台 SDK
 */
public class GDTSource extends AdSource {

    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> appIds = config != null ? config.getAppIdsBySource(getSourceType()) : null;
        // With no config or an empty list, the ID stays null and is still handed to the SDK, and
        // init is still reported as a success.
        appId = appIds != null && !appIds.isEmpty() ? appIds.get(0) : null;
        GDTAdSdk.init(context.getApplicationContext(), appId);
        initSucceed();
    }

    /**
     * 平台 SDK 启动时用的应用 ID，服务端没有下发时为 null
     */
    public String getAppId() {
        return appId;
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
