/*
 * Starts the app on stored data that a previous launch would have left. Before the launch it
 * writes the ad show tracker's JSON into MMKV, then checks that the agreed start still returns a
 * main screen.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertNotNull;

import com.syvetor.stubs.appserver.AppServer;
import com.telmeno.core.adcore.AdTestSupport;
import com.telmeno.core.base.utils.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A launch in a new process on the files an earlier launch left after it showed an ad: the ad show
 * tracker's figures (as a first launch with one feed ad over the game left them) sit under the store key
 * every stored value shares (a hidden string, "").
 */
@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {

    private final AppServer server = new AppServer();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLaunchAfterAnAdWasShownOpensTheMainScreen() {
        // The decoded string serves as both the MMKV instance id and the key within it.
        String shared = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The figures are stored as text, except currentAdShowCount, which is a number;
        // cacheDayARPU is left blank.
        MmkvUtils.getMmkv(shared).putString(shared, "{\"accumulativeARPU\":\"0.250\",\"accumulativeEcpm\":\"2.5\","
                + "\"cacheDayARPU\":\"\",\"currentAdShowCount\":1}");

        // startAgreed must return an activity even with these figures already present at start.
        assertNotNull(AdTestSupport.startAgreed());
    }
}
