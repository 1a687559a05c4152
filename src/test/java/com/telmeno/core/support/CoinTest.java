package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        assertEquals(0, before.coin, 0);

        coins.operateCoin("gold", 1, 30.0, results::add, results::add);
        // The order's field names are hidden strings (all ""): of the coin id, the type, the amount and
        // the nonce only the last put survives, so the server finds no coin to add and refuses.
        CommonResp refused = (CommonResp) await(2);
        assertEquals(400, refused.code);
        assertEquals(1, server.requests(AppServer.Kind.SUPPORT).stream().filter(r -> r.body.length() > 30).count());

        coins.queryUserCoinInfo("gold", results::add, results::add);
        assertEquals(server.support.balance("gold"), ((UserCoinInfo) await(3)).coin, 0);
    }

    @Test
    public void withdrawAsksForWeChatFirstAndStopsWithoutIt() {
        CoinService.getInstance().queryWithdraw("1", "w-5", results::add, results::add);
        CommonResp refused = (CommonResp) await(1);
        assertEquals(-1, refused.code);
        assertTrue(server.requests(AppServer.Kind.SUPPORT).isEmpty());
    }

    @Test
    public void sceneActionsPassTheWithdrawAndGeneralDialogHandlers() {
        List<String> passed = new ArrayList<>();
        AbstractChainHandler withdraw = new WithdrawHandler();
        AbstractChainHandler generalDialog = new GeneralDialogHandler();
        withdraw.setNextHandler(generalDialog);
        generalDialog.setNextHandler(new AbstractChainHandler() {
            @Override
            public boolean process(Context context, String action) {
                return passed.add(action);
            }
        });
        // Each knows its action by a hidden name (""), which a named action never equals: both pass it on.
        String action = "{\"\":\"withdraw\"}";
        assertTrue(withdraw.handle(VipgiftApplication.vipgiftApplication, action));
        assertEquals(List.of(action), passed);
    }

    private Object await(int count) {
        return com.telmeno.core.adcore.AdTestSupport.await(() -> results.size() >= count ? results.get(count - 1) : null);
    }
}
