/*
 * Single-method factory contract that builds an AdLoader from a context, ad source, position
 * config item, listener, worker params and scene id.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 平台模块提供的加载器生成器：按代码位的加载器类型创建该平台的加载器，不支持时返回 null
 */
public interface IAdComponentLoaderGenerator {

    /**
     * The parameters match the AdLoader constructor that BiddingAdLoader forwards to, so an
     * implementation can pass them straight on to a loader subclass.
     */
    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String sceneAdId);
}
