/*
 * Holds one clicked but not yet installed ad for PendingInstallManager: its package, its click
 * time in epoch milliseconds and its ad bean as JSON. Gson writes the first two fields under their
 * serialized names when the map is saved. isExpired decides when polling gives up on the record.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class PendingInstallRecord {
    @SerializedName("adAppPackageName")
    private String appPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    // StatisticsAdBean的json串
    private String beanJson;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getBeanJson() {
        return beanJson;
    }

    public void setBeanJson(String beanJson) {
        this.beanJson = beanJson;
    }

    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in int arithmetic. A
        // clickTime left at its default of 0 counts as expired at once.
        return currentTime - clickTime >= 3 * 24 * 60 * 60 * 1000; // 3天
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackageName + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                "}";
    }
}
