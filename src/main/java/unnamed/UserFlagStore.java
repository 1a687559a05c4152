/*
 * Implements FlagStore2 as one lazily created instance. The enabled flag is kept only in an
 * in-memory map, and everything else is kept in SharedPrefs. The timestamp, stored value and
 * record set live in the user preferences. The parameter set compared by countMissing and written
 * by saveSet lives in the settings preferences. Every preference write ends with commitAsync.
 */
package unnamed;

import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用户参数管理类，采用单例模式管理
 * 存储和管理用户级别的配置开关与状态
 */
public class UserFlagStore implements FlagStore2 {

    private UserFlagStore() {
    }

    public static UserFlagStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class loads only on the first getInstance call, so the instance is created lazily
     * and JVM class initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final UserFlagStore INSTANCE = new UserFlagStore();
    }

    // 全局状态缓存映射表
    private Map<String, Boolean> flags = new HashMap<>();

    // 内部读取标志位值，如果未被初始化则读取预设的默认值
    private boolean getFlagOr(String key, boolean defaultValue) {
        // Returns defaultValue both when the key is absent and when it maps to null; HashMap
        // allows null values, so containsKey alone does not rule out null.
        if (!flags.containsKey(key)) {
            return defaultValue;
        } else {
            if (flags.get(key) == null) {
                return defaultValue;
            } else {
                return flags.get(key);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        // The default is true, so isEnabled stays true until setEnabled(false) is called in this
        // process.
        return getFlagOr(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        SharedPrefs preferences = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateUtils.formatDate(new Date(ServerTime.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        preferences.commitAsync();
    }

    @Override
    public int countMissing(Set<String> params) {
        SharedPrefs preferences = SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication());
        Set<String> savedParams = preferences.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());

        if (params != null) {
            // removeAll changes the caller's set so that it keeps only entries that were not
            // saved, and the count of those is returned; for example, params {a, b, c} with saved
            // {b} leaves {a, c} and returns 2.
            params.removeAll(savedParams);
            return params.size();
        }
        // A null params is treated as nothing missing.
        return 0;
    }

    @Override
    public void saveSet(Set<String> params) {
        // A null set is ignored, and the set saved earlier stays in place.
        if (params == null) {
            return;
        }

        SharedPrefs preferences = SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication());
        preferences.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        preferences.commitAsync();
    }

    @Override
    public String getStoredValue() {
        SharedPrefs preferences = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        return preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addRecord(String value) {
        SharedPrefs preferences = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        // Reads the current set, adds value and writes the whole set back; adding a value that is
        // already present leaves the set unchanged.
        Set<String> result = preferences.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        result.add(value);
        preferences.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        preferences.commitAsync();
    }

    @Override
    public boolean containsRecord(String tagId) {
        SharedPrefs preferences = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        Set<String> result = preferences.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // When nothing is stored, the empty default HashSet makes this return false.
        return result.contains(tagId);
    }
}
