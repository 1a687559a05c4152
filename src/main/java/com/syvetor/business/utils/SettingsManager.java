/*
 * A lazily created singleton that keeps two kinds of settings. Some live in a HashMap in memory
 * and are lost when the process ends; the rest are stored through SharedPrefs user prefs or
 * PropertiesStore. Each memory getter returns a fixed default when its key was never set. Each
 * persistent call opens the prefs of the application again. shouldShowGuide combines isPrefSet and
 * isFirstLaunch, and isFirstLaunch itself depends on isDisabledFlag.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;

import unnamed.ConfigValues;
import unnamed.RunnableInterceptor;

public class SettingsManager {

    // 内存缓存中阈值的key
    private final static String thresholdKey = StringDecoder.decode(new byte[]{},new byte[]{});

    // 内存缓存中vip标志的key
    private final String vipFlagKey = StringDecoder.decode(new byte[]{},new byte[]{});

    // 内存缓存中开关的key
    private final String toggleKey = StringDecoder.decode(new byte[]{},new byte[]{});

    // 内存缓存中总开关的key
    private final String switchKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * volatile is needed for double-checked locking, so other threads never see a half-constructed
     * instance.
     */
    private static volatile SettingsManager instance;

    /**
     * A plain HashMap with no locking, so callers on several threads must coordinate. Values are
     * stored boxed and cast back by the getters.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Held only in memory and never persisted.
     */
    private RunnableInterceptor userInfo;


    public static SettingsManager getInstance() {

        if (instance == null) {
            synchronized (SettingsManager.class) {

                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    private final String cachedStringKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 判断id最后一位字符是否为偶数
     */
    public static boolean hasEvenTrailingDigit(Context context) {

        String id = NetParamsBuilder.getDeviceId(context);

        // The char widens to its character code, not its digit value. Since '0' is 48, parity
        // still matches for digits: "…7" gives 55, which is odd, so false. A letter is judged by
        // its code, and 'a' (97) gives false. A null or empty id also gives false.
        return !TextUtils.isEmpty(id) && Integer.valueOf(id.charAt(id.length() - 1)) % 2 == 0;

    }

    public RunnableInterceptor getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RunnableInterceptor userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 内存缓存中的vip标志, 默认false
     */
    public boolean getVipFlag() {
        if (memoryCache.containsKey(vipFlagKey)) {
            // Reads only the memory cache, never the value that saveVipFlag persists. A stored
            // value that is not a Boolean would throw ClassCastException.
            return (boolean) memoryCache.get(vipFlagKey);
        }
        return false;
    }

    /**
     * 内存缓存中的开关, 默认true
     */
    public boolean isToggleEnabled() {
        if (memoryCache.containsKey(toggleKey)) {
            return (boolean) memoryCache.get(toggleKey);
        }
        // Defaults to true when nothing has been set.
        return true;
    }

    /**
     * 设置内存缓存中的开关
     */
    public void setToggleEnabled(boolean enabled) {

        memoryCache.put(toggleKey,enabled);

    }

    /**
     * 内存缓存中的总开关, 默认true
     */
    public boolean isSwitchEnabled() {
        if (memoryCache.containsKey(switchKey)) {
            return (boolean) memoryCache.get(switchKey);
        }
        return true;
    }


    /**
     * 保存VIP标志到本地
     */
    public void saveVipFlag(boolean flag) {
        // Persists to the prefs; the getVipFlag memory entry is left as it is.
        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        draft.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
        draft.commit2();
    }

    /**
     * 仅在isDisabledFlag()为true时读取本地标志, 默认true
     */
    public boolean isFirstLaunch(){
        // Returns false whenever isDisabledFlag is false. Otherwise it returns the stored boolean,
        // which defaults to true when absent.
        if(isDisabledFlag()){
            return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication())
                    .getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        }
        return false;
    }

    public boolean isFeatureDisabled() {
        return false;
    }



    /**
     * 已有记录且isFirstLaunch()为false
     */
    public boolean shouldShowGuide(){

        // True only when the key exists and isFirstLaunch is false. That means either the disabled
        // flag is false, or it is true and the stored value is false.
        return getInstance().isPrefSet()&&!getInstance().isFirstLaunch();
    }

    /**
     * 获取间隔时间, 为0时使用默认值
     */
    public int getIntervalSeconds() {

        // A non-numeric stored string makes parseInt throw NumberFormatException, and nothing here
        // catches it.
        int seconds = Integer.parseInt(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{})));

        if (seconds == 0) {
            // Only zero is replaced by ConfigValues.retryLimit; negative values are returned
            // unchanged.
            seconds = ConfigValues.retryLimit;
        }

        return seconds;

    }


    /**
     * 保存间隔时间
     */
    public void setIntervalSeconds(int seconds) {

        // Stored as a decimal string so that getIntervalSeconds can parse it back.
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(seconds));

    }

    /**
     * 获取本地保存的字符串, 默认null
     */
    public String getStoredString(){
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{},new byte[]{}),null);
    }


    /**
     * 保存字符串到本地
     */
    public void setStoredString(String str){

        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());

        draft.putString(StringDecoder.decode(new byte[]{},new byte[]{}), str);
        // Writes with commitAsync, unlike the other setters, which use commit2.
        draft.commitAsync();
    }

    /**
     * 获取内存缓存中的字符串
     */
    public String getCachedString(){

        if (memoryCache.containsKey(cachedStringKey)) {

            return (String) memoryCache.get(cachedStringKey);
        }

       // Returns "" only when the key is absent. If null was stored, null comes back, since
       // HashMap accepts null values.
       return  "";
    }

    /**
     * 设置内存缓存中的字符串
     */
    public void setCachedString(String str){

        memoryCache.put(cachedStringKey, str);

    }

    /**
     * 默认是true
     */
    public boolean isEnabledDefaultTrue(){
        // Identical to isEnabledDefaultFalse except for the default used when the key is absent.
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).
                getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
    }

    /**
     * 默认是false
     */
    public boolean isEnabledDefaultFalse(){
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).
                getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }


    /**
     * 启用标志
     */
    public  void enableFlag(){
        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        draft.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        draft.commit2();
    }


    /**
     * 判断是否已有记录
     */
    public boolean isPrefSet(){
        // Checks presence only, so a stored false still counts as set.
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).
                contains(StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * 读取标志, 默认false
     */
    public boolean isDisabledFlag(){
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).
                getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }
    /**
     * 保存标志
     */
    public  void saveEnabledFlag(boolean isEnabled){
        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        draft.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), isEnabled);
        draft.commit2();
    }



    /**
     * 初始化标志版本key
     */
    public void initVersionMarker() {


        final SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        // The "" default makes a missing key and an empty value take the same branch.
        final String value = draft.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");

        // When there is no value yet, one is written and persisted, then a log line is emitted.
        if (TextUtils.isEmpty(value)) {
            draft.putString(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            draft.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {

            // Only one specific existing value is replaced; any other non-empty value is left
            // untouched.
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(value)) {
                draft.putString(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}));
                draft.commit2();
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

    }


    /**
     * 判断标志是否变化
     */
    public  boolean isMarkerChanged(){

        final SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        final String value = draft.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");


        // Returns false only for one exact stored string; anything else, including an absent key
        // read as "", gives true.
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(value)) {

            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        } else {

            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            return true;
        }

    }

    /**
     * 保存int类型
     */
    public void saveIntValue(int value){
        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        draft.putInt(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        draft.commit2();
    }

    /**
     * 获取整形数据, 默认0
     */
    public int getIntValue(){
        // Defaults to 0 when nothing has been saved.
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication())
                .getInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
    }

    /**
     * 保存字符串类型
     */
    public void saveStringValue(String value){

        SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        draft.putString(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        draft.commit2();
    }

    /**
     * 获取字符串类型, 默认空串
     */
    public String getStringValue(){
        // Defaults to the empty string when absent.
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
    }

    /**
     * 记录的日期距今超过55天视为过期, 无记录时也视为过期
     */
    public boolean isExpiredByDate(){


        final SharedPrefs draft = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());

        final String value = draft.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");

        final String today = DateUtils.formatDate(new Date());


        // A missing record, or an empty formatted date for today, counts as expired.
        if (TextUtils.isEmpty(value)||TextUtils.isEmpty(today)) {
            return true;
        }

        // Uses a strict comparison: 56 days between the dates means expired, while exactly 55 does
        // not.
        final boolean expired = DateUtils.daysBetween(today, value) > 55;

        if(expired) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return expired;

    }

    /**
     * 保存阈值到内存缓存
     */
    public void setThresholdValue(int minutes){
        // Boxed to Integer, so getThresholdValue's cast succeeds on this path.
        memoryCache.put(thresholdKey, minutes);
    }

    /**
     * 获取阈值, 默认600
     */
    public int getThresholdValue(){
        // 600 is used when the key is absent or its value cannot be read as an int.
        int value = 600;
        if (memoryCache.containsKey(thresholdKey)) {
            try {
                // A non-Integer value throws ClassCastException and a stored null throws
                // NullPointerException on unboxing. Both are caught, which leaves 600.
                value = (int) memoryCache.get(thresholdKey);
            } catch (Exception e){
            }
        }
        return value;
    }

}
