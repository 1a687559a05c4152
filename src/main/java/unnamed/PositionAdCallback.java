package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * Receives either a loaded PositionConfigBean or an error code with a message.
 */
public interface PositionAdCallback {
    /**
     * 获取广告数据
     */
    void onConfigLoaded(PositionConfigBean adConfig);

    /**
     * 获取广告异常
     */
    void onError(int code, String message);
}
