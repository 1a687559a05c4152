/*
 * Both event methods return nothing, so results come back only through the callback and may arrive
 * later.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * AdDispatcher 分发给各统计器的广告事件：展示的广告（recordEcpm）与定时上报（track），
 * 结果经 AdResultCallback 以 getType() 的类型上报
 */
public interface AdListener {

    void recordEcpm(AdLoader adLoader, AdResultCallback callback);

    void track(AdResultCallback callback);

    int getType();

    interface AdResultCallback {
        void onResult(String result);
    }
}
