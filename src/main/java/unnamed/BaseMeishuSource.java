/*
 * Base for Meishu loaders built on AdLoader. Subclasses call canLoad() before requesting an ad and
 * stop when it returns false, because by then the failure is recorded and the next code slot has
 * started. notifyShowFail reports a show failure both as a stat and to the listener.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 美数加载器的基类：平台错误（errorCode、errorMessage，由平台错误回调填入）、
 * 加载前的检查和展示失败的通知
 */
public abstract class BaseMeishuSource extends AdLoader {

    /** 平台给出的最近一次错误 */
    protected int errorCode;
    protected String errorMessage;

    public BaseMeishuSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 代码位可以加载时返回 true；不能时记下失败并交给下一个代码位
     */
    protected boolean canLoad() {
        if (TextUtils.isEmpty(positionId)) {
            loadFailStat("meishu position id empty");
            // This already hands over to the next code slot, so the caller only needs to return.
            loadNext();
            return false;
        }
        return true;
    }

    /**
     * 展示失败：记下原因并回调
     */
    protected void notifyShowFail(int code, String message) {
        // For example, code 40001 and the message no fill give the stat text 40001-no fill; a
        // plain IAdListener then gets neither the code nor the message.
        showFailStat(code + "-" + message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
