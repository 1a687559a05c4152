/*
 * Holds a process-wide map from ad source ID to AdSourceIDConfig, filled from
 * AdSourceIdConfigCache. init or loadConfigs must run before getInstance, which otherwise throws
 * IllegalStateException; loadConfigs creates the single instance on first use and replaces its map
 * with whatever the cache returns on each call. reset empties the current map and reloads it
 * through init. Lookups go through getConfigs and getConfig, which tolerate a null map. Each
 * method times itself and prints only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceIdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced wholesale by loadConfigs, so a reference obtained earlier from getConfigs keeps
     * pointing at the previous map object after a reload.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private static AdSourceConfigManager instance;

    public static AdSourceConfigManager getInstance() {
        long aopMetricTime = System.currentTimeMillis();
        // No lazy creation here: calling before init fails fast rather than returning an instance
        // with no map.
        if (instance == null) {

            IllegalStateException aopThrowException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw aopThrowException;
        }

        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void init() {
        long aopMetricTime = System.currentTimeMillis();
        // loadConfigs never reads its Context parameter, so null is passed.
        loadConfigs(null);
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long aopMetricTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Assigned on every call, so a later call picks up the cache's current contents; this
        // assignment does not copy the map.
        instance.configs = AdSourceIdConfigCache.getConfigs();
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long aopMetricTime = System.currentTimeMillis();
        if (instance != null) {
            // Clearing before init empties the map object that earlier getConfigs callers hold,
            // then init installs the cache's map again.
            instance.configs.clear();
        }
        init();
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long aopMetricTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> aopReturnValue = null;
        // A null map yields a fresh empty map; otherwise the live field is returned, so changes
        // made by the caller affect later lookups.
        if (configs == null) {
            aopReturnValue = new HashMap<>();
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aopReturnValue;
        }
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String adSourceID) {
        long aopMetricTime = System.currentTimeMillis();
        AdSourceIDConfig aopReturnValue = null;
        if (configs == null) {
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aopReturnValue;
        }
        // Both a null map and an unknown ID return null, so callers must null-check before use.
        if (!configs.containsKey(adSourceID)) {
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aopReturnValue;
        }
        aopReturnValue = configs.get(adSourceID);
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aopReturnValue;
    }
}
