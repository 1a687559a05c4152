/*
 * Serves a 64 KiB file from a local AppServer and asks the game bridge, through CocosInterfaceImpl
 * on MainActivity's GameFragment, to download it. Answers collects progress and the final result.
 * The test polls with real sleeps plus main-looper idles until a result arrives, then checks the
 * saved file byte for byte and that the server saw one file request.
 */
package com.syvetor.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.stubs.appserver.AppServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * The game asks the app to download an APK and follows its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    /**
     * Captures what the bridge sends back: every progress string in order, plus the final result.
     * complete() with no value still sets a non-null result, so the wait loop ends.
     */
    static class Answers implements CompletionHandler<String> {
        final List<String> progress = new ArrayList<>();
        String result;

        @Override
        public void complete(String value) {
            result = value;
        }

        @Override
        public void complete() {
            result = "";
        }

        @Override
        public void setProgressData(String value) {
            progress.add(value);
        }
    }

    @Test
    public void downloadReportsProgressAndKeepsTheFile() throws Exception {
        // 65536 bytes of 0 to 255 repeating, since (byte) 256 wraps back to 0; any corruption
        // shows in the byte comparison.
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        AppServer server = new AppServer();
        // Port 0 here, unlike the tests that read a system property; the URL is built from
        // baseUrl() below.
        server.start(0);
        server.serveFile("/games/puzzle.apk", apk);
        // baseUrl is expected to end with a slash, because the path is appended without one.
        String url = server.baseUrl() + "games/puzzle.apk";
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Finds the game fragment by its class-name tag, which MainActivity is expected to use
            // when adding it.
            GameFragment game = (GameFragment) main.getSupportFragmentManager().findFragmentByTag(GameFragment.class.getName());
            Answers answers = new Answers();
            new CocosInterfaceImpl(game).downloadApkByProgressRate(new JSONObject().put("", url), answers);

            // Waits up to 10 s of real time. Each round sleeps 20 ms and drains the main looper,
            // so results posted to it get delivered.
            long end = System.currentTimeMillis() + 10000;
            while (answers.result == null) {
                if (System.currentTimeMillis() > end) {
                    fail("no answer");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("{\"\":2}", answers.result);
            // More than one progress update shows progress was reported during the download, not
            // only at the end.
            assertTrue(answers.progress.size() > 1);
            // The file is read from the directory and name UpdateFileCache derives from the URL,
            // and its bytes must match the served ones.
            File file = new File(UpdateFileCache.getCacheFile(url), UpdateFileCache.apkFileName(url));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // Only one file request reached the server.
            assertEquals(1, server.requests(AppServer.Kind.FILE).size());
        } finally {
            server.stop();
        }
    }
}
