/*
 * Abstract AdLoader subtype that adds no fields or methods of its own. Its only constructor passes
 * all six arguments unchanged to AdLoader, so subclasses get exactly the base loader's setup.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 参与竞价的加载器：竞价模式下由 setBiddingResult 保存竞价返回的 token（bidToken）和价格（biddingPrice），
 * 加载时带给平台
 */
public abstract class BiddingAdLoader extends AdLoader {

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
