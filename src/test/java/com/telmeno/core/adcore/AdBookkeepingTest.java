package com.telmeno.core.adcore;

import static com.telmeno.core.adcore.AdVendorsTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KvStorageProvider;
import unnamed.PendingInstallManager;
import unnamed.TrackedAd;

/**
 * Install tracking of an ad's app: kept as pending until the app is installed, then reported and dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBookkeepingTest {

    private final AppServer server = new AppServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        // what LaunchActivity does once the privacy agreement is accepted: the ad SDK starts fully
        VipgiftApplication.vipgiftApplication.getApplicationProxy().startDataCollection();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anInstalledAdAppLeavesThePendingInstalls() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.adgame");
        PendingInstallManager.getInstance().track(TrackedAd.create(bean));
        String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        await(() -> KvStorageProvider.getStorage(storeName).decodeString(storeName, "").contains("com.example.adgame") ? true : null);

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.adgame";
        shadowOf(app.getPackageManager()).installPackage(installed);
        PendingInstallManager.getInstance().startIfPending();

        await(() -> KvStorageProvider.getStorage(storeName).decodeString(storeName, "").equals("{}") ? true : null);
    }
}
