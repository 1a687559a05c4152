/*
 * Exposes one lazily created instance that forwards cache lookups to AdCachePool and listener
 * registration to the AdCacheRegistry singleton. Callers therefore reach both through a single
 * object. The shown methods keep no state of their own between calls; each forwards directly and
 * times itself.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdCachePool;
import com.telmeno.core.adcore.ad.loader.AdCacheRegistry;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {
    private final List<CacheListener<ValidCache>> caches = new ArrayList<>();

    /**
     * The instance sits in the nested holder class. It is therefore built on the first call under
     * the JVM's class-initialisation guarantee, with no explicit locking.
     */
    public static AdCacheManager getInstance() {
        long startMs = System.currentTimeMillis();
        AdCacheManager __ret = InstanceHolder.INSTANCE;
        long __cost = System.currentTimeMillis() - startMs;
        // The elapsed time is printed only when it exceeds the fixed threshold.
        if (__cost > 1694422890177L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }

    /**
     * Returns exactly what AdCachePool yields for the slot id and requested size, with no
     * filtering, copying or null handling added here.
     */
    public List<ValidCache> loadCaches(String slotId, int size) {
        long startMs = System.currentTimeMillis();
        List<ValidCache> validCaches = AdCachePool.getValidCaches(slotId, size);
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890177L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return validCaches;
    }

    public void addListener(CacheListener<ValidCache> listener) {
        long startMs = System.currentTimeMillis();
        AdCacheRegistry.getInstance().addListener(listener);
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890177L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes back the registry's own result, so the caller learns whether removal succeeded.
     */
    public boolean removeListener(CacheListener<ValidCache> listener) {
        long startMs = System.currentTimeMillis();
        boolean __ret = AdCacheRegistry.getInstance().removeListener(listener);
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890177L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }

    private static final class InstanceHolder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();
    }
}
