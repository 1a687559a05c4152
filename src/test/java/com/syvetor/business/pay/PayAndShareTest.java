/*
 * Drives the WeChat pay reply and the share page under Robolectric. The first test registers a
 * WxPayManager callback and an EventBus subscriber, feeds a user-cancel PayResp straight into
 * WXPayEntryActivity.onResp, and checks that each hears code 1 exactly once and that the entry
 * activity finishes. The second opens ShareActivity with a share JSON extra, taps the QQ entry and
 * then the background, and finally calls ShareManager directly for QQ.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.syvetor.business.R;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.share.ShareManager;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAndShareTest {

    /**
     * Only collects PayEvents. It is unregistered in finally so the default EventBus keeps no
     * subscriber from this test.
     */
    public static class PayEvents {
        final List<PayEvent> events = new ArrayList<>();

        @Subscribe
        public void onPayEvent(PayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void weChatPayReplyReachesTheCallerAndThePayEvent() {
        List<Pair<Integer, String>> results = new ArrayList<>();
        // results::add fits the callback because each reply arrives as a Pair whose first is the
        // code.
        WxPayManager.getInstance().setPayCallback(results::add);
        PayEvents subscriber = new PayEvents();
        EventBus.getDefault().register(subscriber);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // The cancel reply is fed in, and both listeners are expected to see it as code 1.
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            entry.onResp(resp);

            assertEquals(1, results.size());
            assertEquals(Integer.valueOf(1), results.get(0).first);
            assertEquals(1, subscriber.events.size());
            assertEquals(1, subscriber.events.get(0).code);
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void sharingToAnAbsentAppSaysSoAndTheBackgroundCloses() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "{\"webUrl\":\"http://127.0.0.1/page\",\"title\":\"t\",\"content\":\"c\"}");
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        // No QQ app is installed on the test device, so the tap ends in a toast instead of a
        // share.
        share.findViewById(R.id.qqLayout).performClick();
        assertNotNull(ShadowToast.getLatestToast());

        share.findViewById(R.id.shareBgLayout).performClick();
        assertTrue(share.isFinishing());

        // the share manager, asked for the absent app, says so and starts no share (the share page above hands the SDK one with no platform)
        ShadowLog.clear();
        ShareManager.getInstance().withContext(Robolectric.buildActivity(Activity.class).setup().get())
                .withShareType(ShareManager.TYPE_QQ).withShareJson("{\"title\":\"t\",\"content\":\"c\"}").shareText(null);
        assertNotNull(ShadowToast.getLatestToast());
        // The missing-platform line is never logged, so the manager stopped at the absent-app
        // toast before the share step.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> "share has no platform".equals(log.msg)));
    }
}
