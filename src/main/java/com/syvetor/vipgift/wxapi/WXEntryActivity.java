/*
 * Only login-authorisation responses go on to the ad SDK; every other response type is dropped,
 * and the activity finishes either way.
 */
package com.syvetor.vipgift.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信回调页：微信授权后回到本应用时打开，把授权结果交给等待中的授权回调
 */
public class WXEntryActivity extends WxEntryBaseActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            com.telmeno.core.adcore.core.SceneAdSdk.onWxAuthResp((SendAuth.Resp) resp);
        }
        finish();
    }
}
