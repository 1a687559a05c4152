package com.telmeno.core.csjcore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * 穿山甲广告源：用配置里该平台的应用 ID 初始化穿山甲 SDK。
 * 加载器类型（AdLoaderFactory5）中的激励视频（2、17）、全屏视频（4、16）和新插屏（20）是视频广告。
 */
public class CSJSource extends AdSource {

    private static final int[] VIDEO_AD_TYPES = {2, 4, 16, 17, 20};

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> appIds = config != null ? config.getAppIdsBySource(getSourceType()) : null;
        String appId = appIds != null && !appIds.isEmpty() ? appIds.get(0) : "";
        TTAdSdk.init(context, appId, config != null && config.isDebug(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                initFailed();
            }
        });
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        for (int type : VIDEO_AD_TYPES) {
            if (type == adType) {
                return true;
            }
        }
        return false;
    }
}
