/*
 * Keeps a millisecond time value in SharedPrefs and a copy in memory. setLastTime writes both.
 * getLastTime serves the copy while it is within 30 seconds of the current clock and reloads it
 * from storage otherwise.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class LastTimeTracker {
    private static final int CACHE_TTL_MS = 30000;

    private final SharedPrefs prefs = new SharedPrefs(
            AdCoreConfig.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    /**
     * Starts at 0, which is far more than 30000 ms behind the clock, so the first getLastTime
     * reads storage.
     */
    private long cachedTime = 0;

    
    public void setLastTime(long timeMs) {
        long startTime = System.currentTimeMillis();
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMs);
        cachedTime = timeMs;
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890283L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public long getLastTime() {
        long startTime = System.currentTimeMillis();
        // The age check uses the stored value itself, not the moment it was cached. After
        // setLastTime(now), reads within 30 s come from memory. Once now minus cachedTime exceeds
        // 30000, each call reloads, and a value already in the past reloads on every call.
        if (System.currentTimeMillis() - cachedTime > CACHE_TTL_MS) {
            cachedTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long longtime = cachedTime;
        long endTime = System.currentTimeMillis();
        long long2 = endTime-startTime;
        if( long2 >  1694422890283L){
            System.out.println(long2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return longtime;
    }

    
    /**
     * Exposes the same 30000 ms window that getLastTime uses, as a long.
     */
    public long getCacheTtl() {
        long startTime = System.currentTimeMillis();
        long longtime = CACHE_TTL_MS;
        long endTime = System.currentTimeMillis();
        long long2 = endTime-startTime;
        if( long2 >  1694422890283L){
            System.out.println(long2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return longtime;
    }
}
