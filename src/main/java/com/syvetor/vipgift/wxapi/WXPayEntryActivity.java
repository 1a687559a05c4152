/*
 * Turns the WeChat response into a code and message pair, passes it to the pay manager's listener,
 * clears the pay callback, posts the result and closes.
 */
package com.syvetor.vipgift.wxapi;

import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果页：微信回到本应用时打开，把结果交给当前支付的回调并发出 PayEvent
 */
public class WXPayEntryActivity extends WxEntryBaseActivity {
    @Override
    public void onResp(BaseResp resp) {
        Pair<Integer, String> result = WxPayHelper.parseResp(resp);
        WxPayManager.getInstance().getListener().onResult(result);
        // Cleared after delivery so this payment's callback is not kept for a later response.
        WxPayManager.getInstance().setPayCallback(null);
        WxPayHelper.postResult(result.first, result.second);
        finish();
    }
}
