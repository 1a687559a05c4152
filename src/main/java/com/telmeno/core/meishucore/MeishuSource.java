/*
 * Ad source that starts no SDK here. It only checks that the config lists a non-empty first app ID
 * for its type and reports init failure otherwise. Its ads are never cached.
 */
package com.telmeno.core.meishucore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

/**
 * 美数广告源：服务端须为本平台下发应用 ID；只有开屏，不缓存
 */
public class MeishuSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void init(Context context, AdSdkConfig config) {
        List<String> ids = config.getAppIdsBySource(getSourceType());
        // A list whose first entry is null or empty fails the same way as having no list at all.
        if (ids == null || ids.isEmpty() || ids.get(0) == null || ids.get(0).isEmpty()) {
            initFailed();
            return;
        }
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }
}
