/*
 * Starts the MobAdManager SDK for this ad source and reports the outcome through initSucceed or
 * initFailed from AdSource. The app id comes from config.getOppoAppId(), or else from the first id
 * listed for this source type. With no id at all, init fails at once without calling the SDK.
 * Otherwise the outcome arrives through the listener callbacks rather than through init's return.
 * canCache and isVideoAd give fixed answers for every ad type.
 */
package com.telmeno.core.oppocore;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.List;

import unnamed.AppLog;

public class OPPOSource extends AdSource {
    @Override
    public void init(final Context context, AdSdkConfig config) {
        long startTime = System.currentTimeMillis();
        // The source key used only to look up fallback app ids in the config.
        String oppoId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optId = config.getOppoAppId();
        if (TextUtils.isEmpty(optId)) {
            // Checked only when no dedicated id is set. Only the first list entry is used, and an
            // empty or null list leaves optId empty.
            final List<String> sdkAppList = config.getAppIdsBySource(oppoId);
            if (sdkAppList != null && sdkAppList.size() > 0) {
                optId = sdkAppList.get(0);
            }
        }
        // Covers both a null and an empty id, so a blank configured id with no fallback also
        // fails.
        if (TextUtils.isEmpty(optId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initFailed();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694422890579L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The SDK's debug flag follows the config, not AdCoreConfig.isDebugMode().
        InitParams initParams = new InitParams.Builder().setDebug(config.isDebug()).build();
        // A success or failure reported by the listener is the only signal of the result; the
        // caller must not treat this method's return as completion.
        MobAdManager.getInstance().init(context, optId, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                long startTime = System.currentTimeMillis();
                initSucceed();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694422890579L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailed(String s) {
                long startTime = System.currentTimeMillis();
                // The failure message from the SDK is not passed on or logged.
                initFailed();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694422890579L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890580L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getSourceType() {
        long startTime = System.currentTimeMillis();
        // Callers comparing source types, such as a case-insensitive equals check, depend on this
        // exact string.
        String sourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890580L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890580L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true for every adType, so any ad type from this source is reported as cacheable.
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890580L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false for every adType, including values the source may not serve.
        return false;
    }
}
