/*
 * Creates an ad loader for one source and ad position, but only when the source's type matches one
 * expected type string. Otherwise it logs an error and returns null. A matching request is passed
 * unchanged to AdWorkerFactory.createAdWorker, and the result is logged and returned even when it
 * is null.
 */
package com.telmeno.core.oppocore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory;
import unnamed.AppLog;

public class OPPOAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public OPPOAdLoaderGenerator() {
    }

    @Override
    public AdLoader createLoader(Context context, AdSource adSourceId, PositionConfigBean.PositionConfigItem adPosition, IAdListener listener, AdWorkerParams params, String uuid) {
        long startTime = System.currentTimeMillis();
        // A null source becomes an empty type, which fails the match below and yields null.
        String sourceId = adSourceId != null ? adSourceId.getSourceType() : "";
        // The -1 for a missing position appears only in log text and does not affect the result.
        int adType = adPosition != null ? adPosition.getAdType() : -1;
        String outerTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(outerTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        AdLoader worker = null;
        // The comparison ignores case, so types differing only in letter case are accepted.
        if (!sourceId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.error(outerTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694422890579L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return worker;
        }
        worker = AdWorkerFactory.createAdWorker(context, adSourceId, adPosition, listener, params, uuid);
        if (worker != null) {
            AppLog.info(outerTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + worker.getClass().getSimpleName());
        } else {
            // A null from the factory is logged as a warning, not treated as an error, and is
            // returned to the caller as-is.
            AppLog.warn(outerTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890579L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return worker;
    }
}
