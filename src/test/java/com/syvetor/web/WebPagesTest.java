/*
 * Opens CommonDialogWebViewActivity and CommonWebViewActivity through an Intent carrying the page
 * URL. The Browser shadow fetches each page from AppServer over real HTTP, and idling the main
 * looper lets the activities' clients react to the load. Browser.hang, reset before each test,
 * makes the shadow swallow loads so the pages' timeout path runs. script() plays the page's
 * JavaScript by calling the bridge object reflectively, and the tests then read views, the
 * server's recorded requests and ShadowWebView's records.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * The dialog web page and the full web page, with pages served by the app-server stand-in. The test's
 * web view stands in for the browser engine: it sends the page request to the server and reports the
 * load to the page's clients, as a device's engine does; the page's script is played by calling the
 * DSBridge object the page was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPagesTest.Browser.class)
public class WebPagesTest {

    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        /**
         * The flag is static because Robolectric creates the shadow instances itself. While it is
         * true, open returns before any request or callback, so the page never finishes loading.
         */
        static boolean hang;
        /**
         * The WebView this shadow belongs to, handed to the clients' callbacks as the view that
         * loaded.
         */
        @RealObject WebView real;

        /**
         * Taken when a page is opened by POST, as the dialog page is. The body goes out as the
         * request body.
         */
        @Implementation
        protected void postUrl(String url, byte[] body) {
            open(url, body, null);
        }

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            // super runs first, so getLastLoadedUrl and getLastAdditionalHttpHeaders still report
            // this load.
            super.loadUrl(url, headers);
            open(url, null, headers);
        }

        /**
         * Follows an engine's order: onReceivedError only on failure, then onPageFinished and
         * progress 100 in every non-hanging case. A failed page is therefore also reported as
         * finished.
         */
        private void open(String url, byte[] body, Map<String, String> headers) {
            if (hang) {
                return;
            }
            boolean failed = false;
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                if (headers != null) {
                    // a header named by a hidden string ("") is no valid HTTP header: the engine drops it
                    headers.forEach((k, v) -> {
                        if (!k.isEmpty()) {
                            http.setRequestProperty(k, v);
                        }
                    });
                }
                if (body != null) {
                    // With output enabled, HttpURLConnection sends the request as a POST.
                    http.setDoOutput(true);
                    try (OutputStream out = http.getOutputStream()) {
                        out.write(body);
                    }
                }
                // getResponseCode sends the request. Any status of 400 or more counts as failed,
                // for example 404 for a path the server does not serve.
                failed = http.getResponseCode() >= 400;
                // For an error status getInputStream throws, so the catch marks the load failed as
                // well.
                http.getInputStream().close();
            } catch (Exception e) {
                // A refused connection, such as after server.stop(), or an unusable URL ends up
                // here.
                failed = true;
            }
            if (failed) {
                // The error comes before onPageFinished, so the client knows the load failed
                // before it handles the finish.
                getWebViewClient().onReceivedError(real, -2, "", url);
            }
            getWebViewClient().onPageFinished(real, url);
            getWebChromeClient().onProgressChanged(real, 100);
        }
    }

    private final AppServer server = new AppServer();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        // The static flag would otherwise carry a hanging browser from one test into the next.
        Browser.hang = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Looks up the object registered as DWebViewBridge and invokes its call(method, args, "")
     * reflectively. It then idles the main looper so work the handler posted has run before the
     * answer is checked.
     */
    private static String script(WebView web, String method, String args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("DWebViewBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, args, "");
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private static final String BASE = "http://127.0.0.1:" + Integer.getInteger("appserver.port") + "/";

    private static Intent open(Class<?> page, String url) {
        // the extras' keys are hidden strings: the URL goes under "" (KEY_URL)
        return new Intent(VipgiftApplication.vipgiftApplication, page).putExtra("", url);
    }

    /**
     * Counts only POSTs to the path, so a page GET of the same file does not count.
     */
    private long posts(String path) {
        return server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals(path)).count();
    }

    @Test
    public void dialogPagePostsTheCommonParamsAnswersTheScriptAndCloses() throws Exception {
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class,
                open(CommonDialogWebViewActivity.class, BASE + "dialog.html")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The last recorded request must be the page's POST carrying the common params, so the
        // dialog page was opened through postUrl.
        AppServer.RecordedRequest post = server.requests().get(server.requests().size() - 1);
        assertEquals("POST /dialog.html", post.method + " " + post.path);
        assertEquals(AppServer.Kind.COMMON_PARAMS, post.kind);
        WebView web = page.findViewById(R.id.dialog_webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_webview_close_bt).getVisibility());
        // The latest dialog is no longer showing once the load has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int[] location = new int[2];
        web.getLocationInWindow(location);
        // The bridge answers with the web view's window location as "[x,y]"; for example, x 0 and
        // y 120 give "[0,120]".
        assertEquals("[" + location[0] + "," + location[1] + "]", script(web, "getWebViewLocationOnScreen", "{}"));

        page.findViewById(R.id.dialog_webview_close_bt).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void dialogPageThatDoesNotAnswerShowsTheErrorViewAndRetryReloads() {
        // The hanging browser never reports a finish, so 30 seconds of looper time bring the page
        // to its error view.
        Browser.hang = true;
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class,
                open(CommonDialogWebViewActivity.class, BASE + "dialog.html")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.dialog_webview).getVisibility());

        Browser.hang = false;
        page.findViewById(R.id.error_retry_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one POST: the hanging first load sent none, so this one came from the retry.
        assertEquals(1, posts("/dialog.html"));
        assertEquals(View.GONE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_webview).getVisibility());
    }

    @Test
    public void dialogPageHandsBackToTheScriptOnlyWhenItAsksAndHasLoaded() throws Exception {
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class,
                open(CommonDialogWebViewActivity.class, BASE + "dialog.html")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(R.id.dialog_webview);
        // The args key is the hidden "". While true, the page keeps back for itself and the
        // activity stays open; false hands back to the activity, which then finishes.
        script(web, "enableOnBackPressed", "{\"\":true}");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        script(web, "enableOnBackPressed", "{\"\":false}");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private CommonWebViewActivity fullPage(String page) {
        // The page is served before the activity starts so the first load finds it, and idling
        // lets the load's callbacks run before the test looks.
        server.serveFile("/" + page, "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8));
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                open(CommonWebViewActivity.class, BASE + page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void fullPageLoadsThroughQuanWebViewWithTheCacheAndPullToRefreshReloads() throws Exception {
        CommonWebViewActivity activity = fullPage("page.html");
        WebView web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
        assertEquals(BASE + "page.html", shadowOf(web).getLastLoadedUrl());
        // ShadowWebView records the header with the empty name even though Browser.open drops it
        // before sending.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey(""));
        // The full page is fetched without a body, unlike the dialog page's POST.
        assertEquals(AppServer.Kind.FILE, server.requests().get(server.requests().size() - 1).kind);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());

        // the page's stylesheet goes through the web cache set up at start (FORCE): fetched once
        byte[] css = "body{color:red}".getBytes(StandardCharsets.UTF_8);
        server.serveFile("/app.css", css);
        for (int i = 0; i < 2; i++) {
            // Calling shouldInterceptRequest directly plays the engine asking the page's client
            // for a subresource.
            WebResourceResponse res = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, BASE + "app.css");
            assertNotNull(res);
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            try (InputStream in = res.getData()) {
                in.transferTo(read);
            }
            assertEquals("body{color:red}", read.toString("UTF-8"));
        }
        // Two reads were answered but the server saw one request, so the second read came from the
        // cache.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/app.css")).count());

        CommonPullToRefreshWebView pull = activity.findViewById(R.id.share_order_webView);
        // Pull to refresh stays off until the page turns it on through the bridge.
        script(web, "enablePullToRefresh", "{\"\":true}");
        // Eleven touch events go from y 10 down to y 810 in 80-pixel steps, 16 ms apart, dragging
        // the view down from its top.
        for (int i = 0; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, 10 + i * 80, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, 810, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one reload: releasing the drag refreshed the page once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void fullPageWhoseRendererTheSystemStoppedGetsANewWebViewAndLoadsAgain() {
        CommonWebViewActivity activity = fullPage("page.html");
        CommonPullToRefreshWebView pull = activity.findViewById(R.id.share_order_webView);
        WebView web = pull.getRefreshableView();
        long loads = server.requests().stream().filter(r -> r.path.equals("/page.html")).count();
        // A renderer the system stopped without a crash (didCrash is false).
        RenderProcessGoneDetail stopped = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return WebView.RENDERER_PRIORITY_WAIVED;
            }
        };
        // Returning true reports the loss as handled, and the activity has to replace the dead
        // view, which the next asserts check.
        assertTrue(shadowOf(web).getWebViewClient().onRenderProcessGone(web, stopped));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(web, pull.getRefreshableView());
        // One more fetch of the page: the new web view loaded it again.
        assertEquals(loads + 1, server.requests().stream().filter(r -> r.path.equals("/page.html")).count());
    }

    @Test
    public void actionBarButtonsSetByThePageAppearAndCallBackIntoIt() throws Exception {
        CommonWebViewActivity activity = fullPage("page.html");
        WebView web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
        JSONObject button = new JSONObject().put("type", 1).put("src", "Share").put("javascript", "share()");
        // One button is set with its label in src and share() as its script.
        script(web, "setActionButtons", new JSONObject().put("buttons", new org.json.JSONArray().put(button)).toString());

        LinearLayout menu = activity.findViewById(R.id.ll_menu_container);
        assertEquals(1, menu.getChildCount());
        assertEquals("Share", ((TextView) menu.getChildAt(0).findViewById(R.id.text)).getText().toString());
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the button evaluates its javascript string in the page.
        assertEquals("share()", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void fullPageThatFailsShowsTheErrorViewAndRetryLoadsIt() throws Exception {
        // With the server stopped, the connection is refused, so the first load fails and the
        // error view shows.
        server.stop();
        CommonWebViewActivity activity = fullPage("page.html");
        View web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        // The full page hides its web view with GONE, where the dialog page uses INVISIBLE.
        assertEquals(View.GONE, web.getVisibility());

        // The server restarts on the same port, so the page URL built at start is reachable again.
        server.start(Integer.getInteger("appserver.port"));
        server.serveFile("/page.html", "<html></html>".getBytes(StandardCharsets.UTF_8));
        activity.findViewById(R.id.error_retry_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void fullPageRetriedAfterATimeoutStaysShown() {
        Browser.hang = true;
        CommonWebViewActivity activity = fullPage("page.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());

        Browser.hang = false;
        activity.findViewById(R.id.error_retry_bt).performClick();
        // Thirty-one seconds after the retry, longer than the wait that showed the error view, the
        // view is still gone, so the retried load is not taken as timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void moreButtonOpensTheMenuAndLosesItsRedPointWhenNoneIsLeft() throws Exception {
        CommonWebViewActivity activity = fullPage("page.html");
        WebView web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
        JSONObject button = new JSONObject().put("type", 1).put("text", "Rules").put("javascript", "rules()").put("redPoint", true);
        // moreType true puts the buttons behind a single more button, which carries a red point
        // because the button asks for one.
        script(web, "setActionButtons", new JSONObject().put("moreType", true)
                .put("buttons", new org.json.JSONArray().put(button)).toString());

        View more = ((LinearLayout) activity.findViewById(R.id.ll_menu_container)).getChildAt(0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());
        more.performClick();
        // The menu opens as a PopupWindow, read from the application's shadow.
        PopupWindow menu = shadowOf(VipgiftApplication.vipgiftApplication).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        assertEquals("rules()", shadowOf(web).getLastEvaluatedJavascript());
        // After the only red-point button was tapped, none is left, so the more button's dot turns
        // INVISIBLE.
        assertEquals(View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility());
    }
}
