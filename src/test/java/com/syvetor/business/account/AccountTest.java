package com.syvetor.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthUser;
import unnamed.ModuleListener;
import unnamed.ServiceRouter;
import unnamed.UserAccountInfo;
import unnamed.UserInfoCallback;

/**
 * The app account as its callers use it: the token the activation hands it, WeChat and Alipay login, the user
 * info (also read by the game bridge), logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final AppServer server = new AppServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tokenLoginsUserInfoAndLogout() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IAccountService account = ServiceRouter.getInstance().getAccountService();
        // What LaunchActivity does with the activation's channel.
        account.setToken("channel-7");
        assertEquals("channel-7", account.getToken());
        // A later activation's channel replaces it.
        account.setToken("channel-8");
        assertEquals("channel-8", account.getToken());

        account.startLogin(main, new ModuleListener() {
            @Override
            public void onEvent(AuthUser user) {
                events.add("user " + user.openId);
            }

            @Override
            public void onError(String message) {
                events.add("login error " + message);
            }

            @Override
            public void onReady() {
                events.add("login cancelled");
            }
        });
        account.loginWithAlipay(main, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                events.add("alipay " + bean.aliUserId);
            }

            @Override
            public void onError(String message) {
                events.add("alipay error " + message);
            }

            @Override
            public void onCancel() {
                events.add("alipay cancelled");
            }
        });
        // Each gate asks whether the app it signs in with is installed by a hidden package name (""): none is.
        assertEquals(List.of("login error ", "alipay error "), events);

        account.setCallback(userInfoCallback());
        shadowOf(Looper.getMainLooper()).idle();
        // The user info request's common head looks the account up by a hidden router path (""), which
        // ARouter refuses: the request is never sent and the caller hears of the failure.
        assertEquals("info failed ", events.get(2));
        assertTrue(server.requests().isEmpty());
        // User info and token are kept under the same hidden key, so the game bridge's read finds the
        // token's text, which is no user info: the bridge answers "".
        assertEquals("", CocosBridgeHandle.call("userInfo", "{}", ""));

        // Logout drops the stored token, then fetches the user info afresh.
        account.logout();
        assertEquals("", account.getToken());
    }

    private UserInfoCallback userInfoCallback() {
        return new UserInfoCallback() {
            @Override
            public void onSuccess(UserAccountInfo info) {
                events.add("info " + info.userId);
            }

            @Override
            public void onFailure(String message) {
                events.add("info failed " + message);
            }
        };
    }
}
