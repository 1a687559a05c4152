/*
 * Two dispatch hooks: one called for each loaded ad loader, one at init.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告事件分发：展示的广告交给各统计器，初始化时各统计器做一次上报
 */
public interface LoadDispatcher {

    void dispatchLoad(AdLoader adLoader);

    void dispatchInit();
}
