/*
 * Exercises CoinService and the support service against AppServer, which records each request by
 * kind and holds the coin balances. CoinService sends both results and errors through the same
 * listener into the shared results list, so await(n) waits for the n-th answer of either kind, and
 * each test tells them apart by casting. Before each test the server starts on the port named by
 * the appserver.port system property, gets its coin secret, and MainActivity is started; the
 * server stops after each test. Static SDK switches such as AuthTask.refuse are restored in
 * finally blocks.
 */
package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.bytedance.sdk.openadsdk.CsjAdService;

import com.syvetor.business.view.AdDialogView;
import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import unnamed.AbstractChainHandler;
import unnamed.CoinService;
import unnamed.GeneralDialogHandler;
import unnamed.WithdrawHandler;

/**
 * Coins and withdraw through CoinService against the app server stand-in, which keeps the balances.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    private final AppServer server = new AppServer();
    /**
     * Successes and errors land here in arrival order; await(n) returns entry n-1.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        // The coin orders are AES-coded with a secret the app and its server share: a hidden string.
        server.support.setCoinSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void coinOperationReachesTheServerAndABalanceReadShowsWhatItKeeps() {
        CoinService coins = CoinService.getInstance();
        coins.queryUserCoinInfo("gold", results::add, results::add);
        UserCoinInfo before = (UserCoinInfo) await(1);
        assertEquals("gold", before.coinId);
        // A fresh server holds no gold, so the balance starts at 0; a delta of 0 demands an exact
        // match.
        assertEquals(0, before.coin, 0);

        coins.operateCoin("gold", 1, 30.0, results::add, results::add);
        // The order's field names are hidden strings (all ""): of the coin id, the type, the amount and
        // the nonce only the last put survives, so the server finds no coin to add and refuses.
        CommonResp refused = (CommonResp) await(2);
        assertEquals(400, refused.code);
        // Exactly one support request has a body longer than 30 characters, counted as the one
        // coded order sent.
        assertEquals(1, server.requests(AppServer.Kind.SUPPORT).stream().filter(r -> r.body.length() > 30).count());

        coins.queryUserCoinInfo("gold", results::add, results::add);
        // Compares against the balance the server keeps, not a fixed number, so the read must show
        // the server's own state.
        assertEquals(server.support.balance("gold"), ((UserCoinInfo) await(3)).coin, 0);
    }

    @Test
    public void weChatWithdrawStopsAtTheOpenSdkThatWillNotSendAnEmptyScope() throws Exception {
        // WeChat installed, signed as the open SDK checks it (the certificate the SDK carries).
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // Reads the certificate the open SDK checks against and installs a com.tencent.mm package
        // signed with it, so the SDK sees WeChat as installed and genuine.
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(VipgiftApplication.vipgiftApplication.getPackageManager()).installPackage(weChat);

        CoinService.getInstance().withdrawByType(1, "w-5", "pay-7", results::add, results::add);
        // The authorization's scope is a hidden string (""), which the open SDK's request check refuses:
        // nothing goes to WeChat, the error listener hears, and no withdraw reaches the server.
        assertEquals(-1, ((CommonResp) await(1)).code);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "sendReq checkArgs fail".equals(log.msg)));
        // No activity start was recorded, so WeChat was never opened.
        assertNull(shadowOf(VipgiftApplication.vipgiftApplication).getNextStartedActivity());
        assertTrue(server.requests(AppServer.Kind.SUPPORT).isEmpty());
    }

    @Test
    public void alipayWithdrawAsksAlipayUntilItGrantsThenNotAgain() {
        CoinService coins = CoinService.getInstance();
        try {
            // The switch is static and shared by every test, hence the reset in finally.
            AuthTask.refuse = true;
            coins.withdrawByType(2, "w-6", "pay-8", results::add, results::add);
            // A refused grant ends the withdraw with -1 before any request reaches the server.
            assertEquals(-1, ((CommonResp) await(1)).code);
            assertTrue(server.requests(AppServer.Kind.SUPPORT).isEmpty());

            AuthTask.refuse = false;
            coins.withdrawByType(2, "w-6", "pay-8", results::add, results::add);
            // The answer's code is read under a hidden key (""), where the server's answer carries its data.
            assertEquals(-2, ((CommonResp) await(2)).code);
            // The one support request carries pay-8, the payment id passed to withdrawByType.
            assertEquals("{\"\":\"pay-8\"}", server.requests(AppServer.Kind.SUPPORT).get(0).body);

            // The binding is kept: Alipay, which would refuse now, is not asked again.
            AuthTask.refuse = true;
            coins.withdrawByType(2, "w-6", "pay-8", results::add, results::add);
            assertEquals(-2, ((CommonResp) await(3)).code);
            // A second -2 with no -1 in between, and two requests in all, show that this call went
            // straight to the server without asking Alipay.
            assertEquals(2, server.requests(AppServer.Kind.SUPPORT).size());
        } finally {
            AuthTask.refuse = false;
        }
    }

    @Test
    public void sceneActionsPassTheHandlersWhoseServiceCallsOpenTheWithdrawPageAndTheAdDialog() {
        // a Pangle express banner for the dialog's position; the platform name is its hidden source type, ""
        server.adPositions().configure("3001", new AdPositions.Source("", "csj-banner-1", 6, 1, 12.0));
        // The ad position's source and the SDK slot share the id csj-banner-1 and the price 12.0,
        // so the dialog's banner request can be filled.
        CsjAdService.addSlot("csj-banner-1", 12.0);
        MainActivity main = com.telmeno.core.adcore.AdTestSupport.startAgreed();
        try {
            List<String> passed = new ArrayList<>();
            AbstractChainHandler withdraw = new WithdrawHandler();
            AbstractChainHandler generalDialog = new GeneralDialogHandler();
            // Chain order: withdraw, then general dialog, then a tail that records every action
            // reaching it.
            withdraw.setNextHandler(generalDialog);
            generalDialog.setNextHandler(new AbstractChainHandler() {
                @Override
                public boolean process(Context context, String action) {
                    return passed.add(action);
                }
            });
            // Each knows its action by a hidden name (""), which a named action never equals: both pass it on.
            String action = "{\"\":\"withdraw\"}";
            // true comes from the tail's list add, and the action is recorded once, so neither
            // handler took it.
            assertTrue(withdraw.handle(main, action));
            assertEquals(List.of(action), passed);

            // The calls the handlers make for their own actions, made the same way.
            ISupportService support = ServiceLocator.getService(ISupportService.class);
            support.launchWithdrawActivity(main);
            // Builds the withdraw page from the start the main activity recorded, so it runs its
            // own startup requests.
            Activity page = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // It asks for the coin kinds with an empty body, the same body a game-account request takes without
            // its hidden-key cipher text: the server stand-in cannot tell them apart and refuses, and the page says so.
            TextView result = page.findViewById(R.id.tv_result);
            // Polls until tv_result has text; the page shows the server's status, 400.
            assertEquals("400", await(() -> result.length() > 0 ? result.getText().toString() : null));

            support.LaunchGeneralDialog(main, 1, "3001", new SceneAdPath("", ""));
            // The ad dialog is found by its tag, the AdDialogView class name, once it appears in
            // the content view.
            View dialog = await(() -> main.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName()));
            assertEquals(View.VISIBLE, dialog.getVisibility());
            ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
            // Waits until the banner container holds a child, which shows the configured slot
            // served the banner.
            await(() -> banner.getChildCount() > 0 ? banner : null);
        } finally {
            // Clears the ad SDK's slots so later tests do not see this one.
            CsjAdService.reset();
        }
    }

    private Object await(int count) {
        // Waits until at least count results have arrived, then returns the count-th; earlier
        // results stay in the list.
        return await(() -> results.size() >= count ? results.get(count - 1) : null);
    }

    private static <T> T await(Supplier<T> condition) {
        // The supplier returns null until its condition holds; the caller gets the first non-null
        // value it yields.
        return com.telmeno.core.adcore.AdTestSupport.await(condition);
    }
}
