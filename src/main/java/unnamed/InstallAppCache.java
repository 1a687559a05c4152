/*
 * Process-wide singleton holding string-keyed maps of install data. The maps are static, so every
 * caller shares them. Of the shown methods, only cacheAppData writes, putting into appDataById.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    private InstallAppCache() {
    }

    /**
     * ConcurrentHashMap rejects null keys and values; a second put under the same id replaces the
     * earlier data.
     */
    private static Map<String, InstallAppData> appDataById = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> reminderAppData = new ConcurrentHashMap<>();

    /**
     * Volatile so a thread that sees a non-null reference also sees a fully constructed object.
     */
    private static volatile InstallAppCache instance;

    public static InstallAppCache getInstance() {
        long a = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once created, and the inner check
        // stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890187L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void cacheAppData(String id, InstallAppData appData) {
        long a = System.currentTimeMillis();
        // A null or empty id, or null data, is silently ignored rather than letting the map throw.
        if (!TextUtils.isEmpty(id) && appData != null) {
            appDataById.put(id, appData);
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890187L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAppData(InstallAppData appData) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890187L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void clearAppData(String re) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890187L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
