/*
 * Captures a StatisticsAdBean together with its package name and the moment it was created, as the
 * input that PendingInstallManager.track turns into a stored record.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class TrackedAd {
    public final StatisticsAdBean adBean;
    private final String packageName;
    private final long createTime;

    /**
     * Returns null for a null bean or an empty package name; track ignores null, so such ads are
     * never tracked.
     */
    public static TrackedAd create(StatisticsAdBean adBean) {
        if (adBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            return null;
        }
        // This creation time becomes the record's click time.
        long currentTime = System.currentTimeMillis();
        return new TrackedAd(adBean, currentTime);
    }

    private TrackedAd(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
