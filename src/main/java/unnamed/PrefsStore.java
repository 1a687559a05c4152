/*
 * Static accessors over one named MMKV store hold three things: a string value with the time it
 * was last set, a counter, and a separate text. Every accessor fetches the store again through
 * MmkvUtils.getMmkv, so nothing is cached in this class. setValue writes the value and then the
 * current time, so getTimestamp reports the last setValue. setCount and setText leave the
 * timestamp untouched.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class PrefsStore {
    /**
     * The store name and keys are fixed when the class loads. Changing any of them makes readers
     * look at different entries, so data saved earlier is no longer found.
     */
    private static final String storeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV ret = MmkvUtils.getMmkv(storeName);;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getValue() {
        long startTime = System.currentTimeMillis();
        // Gives an empty string when no value has been stored.
        String ret = getStore().getString(valueKey, "");;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static long getTimestamp() {
        long startTime = System.currentTimeMillis();
        // 0 means setValue has not run for this store. Other values are wall-clock milliseconds
        // from System.currentTimeMillis.
        long ret = getStore().getLong(timeKey, 0);;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void setValue(String value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(valueKey, value);
        // The timestamp is written after the value in a separate call, so it reflects the most
        // recent setValue.
        getStore().encode(timeKey, System.currentTimeMillis());
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to 0. setCount overwrites and does not add, so a caller that counts must read, add
     * and write, for example reading 2 and then calling setCount(3).
     */
    public static long getCount() {
        long startTime = System.currentTimeMillis();
        long ret = getStore().getLong(countKey, 0);;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void setCount(long count) {
        long startTime = System.currentTimeMillis();
        getStore().encode(countKey, count);
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getText() {
        long startTime = System.currentTimeMillis();
        // Gives an empty string when no text has been stored; this entry is independent of the
        // value and timestamp pair.
        String ret = getStore().getString(textKey, "");;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void setText(String text) {
        long startTime = System.currentTimeMillis();
        getStore().encode(textKey, text);
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890264L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
