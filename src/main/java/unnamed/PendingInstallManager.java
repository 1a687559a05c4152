/*
 * Keeps a saved map, keyed by package name, of advertised apps that were clicked but not yet
 * installed, and polls on a background looper to report when each one gets installed. track turns
 * a TrackedAd into a record unless the package is already installed; schedulePoll then starts the
 * single PollThread once and posts pollPending to run at once. Each poll drops records older than
 * three days. It reports an install through AdStatisticsReporter for each package now present and
 * drops that record too. It then saves the map on another thread and posts itself again a minute
 * later while records remain. The constructor reloads saved records from MMKV, so startIfPending
 * can resume polling after a restart.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PendingInstallManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A concurrent map, so track can add entries while pollPending iterates and removes on the
     * PollThread without a ConcurrentModificationException.
     */
    private final Map<String, PendingInstallRecord> pendingApps = new ConcurrentHashMap<>();
    private final MMKV store;

    /**
     * Initialization-on-demand holder: the JVM loads InstanceHolder and runs the private
     * constructor only on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final PendingInstallManager INSTANCE = new PendingInstallManager();
    }

    /**
     * Created by schedulePoll the first time polling is needed; stays null until then.
     */
    private PollThread pollThread;

    public static PendingInstallManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Restores the records written by saveToStore; an empty stored string or a null parse result
     * leaves the map empty.
     */
    private PendingInstallManager() {
        store = KvStorageProvider.getStorage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pendingInstallJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(pendingInstallJson)) {
            Type type = new TypeToken<Map<String, PendingInstallRecord>>() {
            }.getType();
            Map<String, PendingInstallRecord> map = GsonUtils.fromJson(pendingInstallJson, type);
            if (map != null) {
                pendingApps.putAll(map);
            }
        }
    }

    /**
     * Startup hook: does nothing when the SDK is disabled or no restored record exists, otherwise
     * triggers an immediate poll.
     */
    public void startIfPending() {
        if (!AdCoreConfig.isSdkEnabled()) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pendingApps.isEmpty()) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        schedulePoll();
    }

    public void track(TrackedAd trackedAd) {
        if (!AdCoreConfig.isSdkEnabled()) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (trackedAd == null) {
            return;
        }
        addRecord(trackedAd);
    }

    private void addRecord(TrackedAd trackedAd) {
        PendingInstallRecord record = new PendingInstallRecord();
        String appPackageName = trackedAd.getPackageName();
        // Skipping apps that are installed at click time means only installs that follow the click
        // are reported.
        if (AppUtils.isAppInstalled(appPackageName)) {
            // 已安装的APP不记录
            AppLog.info(LOG_TAG, appPackageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        record.setAppPackageName(appPackageName);
        // The click time is the TrackedAd's creation time, which starts the three-day expiry
        // window.
        record.setClickTime(trackedAd.getCreateTime());
        // The bean is kept as JSON so it survives saving and can be rebuilt in pollPending for the
        // install report.
        record.setBeanJson(GsonUtils.toJson(trackedAd.adBean));
        // A repeat click on the same package replaces the earlier record and so restarts its
        // window.
        pendingApps.put(appPackageName, record);
        schedulePoll();
    }

    /**
     * Because scheduleTask cancels whatever is queued, several track calls in a row collapse into
     * one immediate poll rather than stacking polls.
     */
    private void schedulePoll() {
        if (pollThread == null) {
            Runnable runnable = this::pollPending;
            pollThread = new PollThread(runnable);
            pollThread.startLooper();
        }
        if (!pendingApps.isEmpty()) {
            // 开始轮训安装状态
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            pollThread.scheduleTask(0);
        }
    }

    private void pollPending() {
        if (pendingApps.isEmpty()) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebug()) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }
        // Keys to drop are gathered and removed after the loop rather than during iteration.
        Set<String> keySet = pendingApps.keySet();
        Iterator<String> iterator = keySet.iterator();
        List<String> removed = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            PendingInstallRecord record = pendingApps.get(packageName);
            // Expired records are dropped without any install check or report.
            if (record.isExpired()) {
                AppLog.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removed.add(packageName);
                continue;
            }
            boolean appInstalled = AppUtils.isAppInstalled(packageName);
            if (appInstalled) {
                AppLog.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = pendingApps.get(packageName).getBeanJson();
                // A record with no bean JSON is still removed once installed, only without a
                // report.
                if (beanJson != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportAdClickDetail(adBean);
                }
                removed.add(packageName);
            } else {
                AppLog.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String packageName : removed) {
            pendingApps.remove(packageName);
        }
        // Saves after every poll, even when nothing was removed.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            // 继续轮训
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // postDelayed takes milliseconds, so 60 * 1000 = 60000 ms waits one minute before the
            // next check.
            pollThread.scheduleTask(60 * 1000);
        } else {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveAsync() {
        CachedThreadExecutor.getInstance().execute(this::saveToStore);
    }

    private void saveToStore() {
        store.encode(STORE_KEY, GsonUtils.toJson(pendingApps));
    }

    private static class PollThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public PollThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so start must come
         * first or the Handler would have no looper.
         */
        private void startLooper() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

        private void scheduleTask(long delaySeconds) {
            // Clearing every callback on this handler keeps at most one poll queued at a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delaySeconds);
        }
    }
}
