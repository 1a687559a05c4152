package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * 百度广告源：记下服务端下发的应用 ID（AdCoreConfig.getBaiduAppSid，各加载器请求时带给平台 SDK）
 */
public class BaiduSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> appIds = config != null ? config.getAppIdsBySource(getSourceType()) : null;
        AdCoreConfig.getInstance().setBaiduAppSid(appIds != null && !appIds.isEmpty() ? appIds.get(0) : null);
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
