/*
 * Keeps visit and accumulation data in a SharedPrefs store opened on the application context,
 * behind a single instance created on first use. Visits are kept as a long timestamp plus an int
 * count, and recordVisit reads the count through getCount before writing it back incremented.
 * addToTotal does the same read-modify-write on a long total, and accumulateDaily does it on a
 * string record tagged with the day. saveConfig writes three strings, an int and a boolean, and
 * further getters and reset methods read or overwrite string, int, long and boolean entries. Every
 * method times itself with the wall clock and prints the span only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

/**
 * 计数器工具类，用于管理应用的访问统计和累计数据
 * <p>
 * 单例模式，数据保存在本地存储中：
 * - 访问时间戳
 * - 访问次数
 * - 累计值
 * - 每日累计记录
 */
public class VisitCounter {

    // 单例实例
    private static VisitCounter instance;

    // 本地存储实例
    private SharedPrefs store;

    /**
     * 获取VisitCounter单例实例
     * <p>
     * 采用懒加载方式，首次调用时创建实例
     *
     * @return VisitCounter单例
     */
    public static VisitCounter getInstance() {
        long start = System.currentTimeMillis();
        // The instance is created on the first call only, and every later call returns the same
        // object, so all callers share one store.
        if (instance == null) {
            instance = new VisitCounter();
        }
        VisitCounter volume = VisitCounter.instance;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890683L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * The store is built from whatever AdCoreConfig.getApplication() returns at the first
     * getInstance call, and that same store is used for the rest of the process; the preferences
     * name comes from StringDecoder.
     */
    private VisitCounter() {
        this.store = new SharedPrefs(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private static boolean flag;


    /**
     * 是否已存在累计值
     *
     * @return true表示存在，false表示不存在
     */
    public boolean hasTotal() {
        long start = System.currentTimeMillis();
        // Only a strictly positive stored value counts, so a total of 0 or a negative total
        // reports false.
        boolean volume = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0L;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890683L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * 重置计数器（时间戳、访问次数和累计值）
     */
    public void resetCounters() {
        long start = System.currentTimeMillis();
        // Zeros are written instead of the entries being removed, and hasTimestamp, hasCount and
        // hasTotal each return false for a zero value in the entry they read.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录一次访问
     * <p>
     * 更新时间戳为当前时间，累计访问次数+1
     */
    public void recordVisit() {
        long start = System.currentTimeMillis();
        // The timestamp is written before the count is read, so these are two separate store
        // updates, and the count rises by exactly one per call; for example, 4 becomes 5.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // 增加访问次数
        int count = this.getCount();
        ++count;
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否已存在访问时间戳
     *
     * @return true表示存在，false表示不存在
     */
    public boolean hasTimestamp() {
        long start = System.currentTimeMillis();
        // Compared with != 0, unlike hasTotal and hasCount, so a negative stored long also counts
        // as present.
        boolean volume = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0L;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * 获取累计访问次数
     *
     * @return 访问次数
     */
    public int getCount() {
        long start = System.currentTimeMillis();
        int unsignedInt = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unsignedInt;
    }

    /**
     * 是否已存在访问次数记录
     *
     * @return true表示存在，false表示不存在
     */
    public boolean hasCount() {
        long start = System.currentTimeMillis();
        // A strictly positive value is required, so a count of 0 reads as absent.
        boolean volume = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * 读取保存的整数计数
     *
     * @return 计数值
     */
    public int getStreak() {
        long start = System.currentTimeMillis();
        // Reads an int entry the same way getCount does and returns it as stored, with no default
        // handling of its own.
        int unsignedInt = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unsignedInt;
    }

    /**
     * 设置访问次数
     *
     * @param count 访问次数
     */
    public void setCount(final int count) {
        long start = System.currentTimeMillis();
        // Overwrites the count directly with no range check, and the next recordVisit increments
        // from this value.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 累加到累计值
     *
     * @param add 要累加的值
     * @return 累加后的累计值
     */
    public long addToTotal(final int add) {
        long start = System.currentTimeMillis();
        // A read-modify-write of the long total: with a stored 10 and an add of 5, 15 is saved and
        // returned, and a negative add lowers the total.
        long total = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 累加
        total += add;
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * 累加今日计数
     * <p>
     * 记录由日期（一年中的第几天）和累计值拼接而成；
     * 记录日期与今天相同时累加，否则沿用记录中的累计值并更新日期
     *
     * @param add 要累加的次数
     * @return 保存的累计值
     */
    public long accumulateDaily(final int add) {
        long start = System.currentTimeMillis();
        // 获取当前是一年中的第几天
        final int today = Calendar.getInstance().get(6);

        // 获取存储的每日记录
        String substring = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 如果没有记录，创建新记录
        if (TextUtils.isEmpty(substring)) {
            this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), today + StringDecoder.decode(new byte[]{}, new byte[]{}) + add);
            long count = add;
            long end = System.currentTimeMillis();
            if (end - start > 1694422890684L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return count;
        }

        // 解析记录
        final String[] split = substring.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These defaults remain for any field that fails to parse, and a record with fewer than
        // two fields throws inside the try.
        int day = today;
        long count = add;

        // A failure leaves parsing half done. If field 0 parses to 40 and field 1 is bad, day is
        // 40 and count stays at add. If field 0 is bad, day stays at today, so the same-day branch
        // below adds add again; for example, an add of 2 gives 4.
        try {
            // 解析日期
            day = Integer.parseInt(split[0]);

            // 解析累计次数
            count = Long.parseLong(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果是今天，累加；否则从本次的次数重新开始
        if (today == day) {
            // A same-day example: a stored 5 plus an add of 2 saves and returns 7. On any other
            // day, the stored count is dropped and the add of 2 alone is saved.
            count += add;
        } else {
            count = add;
        }

        // 保存更新后的记录
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), today + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 是否已存在记录
     *
     * @return true表示存在，false表示不存在
     */
    public boolean hasDayRecord() {
        long start = System.currentTimeMillis();
        // Any non-empty string counts as present, without a check that it parses as a day record.
        boolean group = !TextUtils.isEmpty(this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * 保存配置
     *
     * @param code 文本
     * @param h    缓存文本1
     * @param k    缓存文本2
     * @param r    整数值
     * @param v    是否启用
     */
    public void saveConfig(final String code, final String h, final String k, final int r, final boolean v) {
        long start = System.currentTimeMillis();
        // Each argument goes to its own entry as given, and no validation is done here.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), k);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), r);
        this.store.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), v);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存的文本
     *
     * @return 文本内容
     */
    public String getCachedText() {
        long start = System.currentTimeMillis();
        // The value is returned unchanged with no default substituted here, so callers handle
        // whatever the store yields for an absent entry.
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 获取缓存的文本（备用字段）
     *
     * @return 文本内容
     */
    public String getCachedTextAlt() {
        long start = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 获取缓存的文本
     *
     * @return 文本内容
     */
    public String getCachedTextLast() {
        long start = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 清除保存的数据
     * <p>
     * 清空文本、将标记置为-1、累计值归零并移除一项记录
     */
    public void clearAll() {
        long start = System.currentTimeMillis();
        // The strings are set to empty text and the int to -1 instead of being removed, and only
        // the final entry is removed outright; -1 is the same value resetMarker writes.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.remove(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将标记重置为-1
     */
    public void resetMarker() {
        long start = System.currentTimeMillis();
        // Writes -1 instead of removing the entry, so the entry stays present with a value below
        // zero.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查计数器功能是否启用
     *
     * @return true表示已启用
     */
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        // contains is checked first, so an entry that was never written gives false whatever
        // getBoolean's default is, and only an explicitly stored true enables the counter.
        boolean volume = this.store.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * 存储的键名常量
     */
    private static final class Keys {
        /**
         * These constants are produced by StringDecoder when the nested class is first
         * initialized, while the methods above decode their keys inline on each call.
         */
        private static final String KEY_VISIT_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_VISIT_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_TOTAL = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private static final String KEY_DAILY = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_TEXT_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_LEVEL = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_ENABLED = StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static final String SP_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
