/*
 * Seeds the key-value store with two pending-install records, marks one of their packages as
 * installed in Robolectric's package manager, then starts the ad SDK and the pending-install poll.
 * It waits until the stored map has dropped the installed package and still holds the other. The
 * records and the poll share state only through one MMKV entry and the shadow package list, so
 * both must be seeded before startIfPending is called.
 */
package com.telmeno.core.adcore;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.KvStorageProvider;
import unnamed.PendingInstallManager;
import unnamed.PendingInstallRecord;

/**
 * Install tracking of clicked ads' apps: the poll resumes the apps an earlier run kept as pending; an app
 * installed since is reported and dropped, one not installed stays pending.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBookkeepingTest {

    private final AppServer server = new AppServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // The port comes from the appserver.port system property, read fresh for each test.
        server.start(Integer.getInteger("appserver.port"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSdkStartReportsAPendingAppOnceInstalledAndKeepsTheOthers() {
        // The decoded name is used twice: once to open the MMKV instance and once as the key of
        // the JSON map inside it.
        String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        MMKV store = KvStorageProvider.getStorage(storeName);
        Map<String, PendingInstallRecord> pending = new HashMap<>();
        for (String packageName : new String[]{"com.example.adgame", "com.example.other"}) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setAdAppPackageName(packageName);
            PendingInstallRecord record = new PendingInstallRecord();
            record.setAppPackageName(packageName);
            record.setClickTime(System.currentTimeMillis());
            record.setBeanJson(GsonUtils.toJson(bean));
            pending.put(packageName, record);
        }
        // The whole map, keyed by package name, goes into the store as one JSON string; the check
        // at the end reads back that same single key.
        store.encode(storeName, GsonUtils.toJson(pending));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.adgame";
        shadowOf(app.getPackageManager()).installPackage(installed);

        // what LaunchActivity does once the privacy agreement is accepted: the ad SDK starts fully;
        // then the poll of pending installs (not joined to the start: see the README)
        VipgiftApplication.vipgiftApplication.getApplicationProxy().startDataCollection();
        PendingInstallManager.getInstance().startIfPending();

        // Each pass idles the main looper and rereads the stored JSON. Returning null keeps the
        // wait going, so the test fails at await's 15-second limit if the installed package is
        // never dropped or the other one is lost.
        await(() -> {
            String left = store.decodeString(storeName, "");
            return !left.contains("com.example.adgame") && left.contains("com.example.other") ? true : null;
        });
    }
}
