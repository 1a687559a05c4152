/*
 * Creates the WeChat API with the configured app id in onCreate and hands each intent that opens
 * or reuses the activity to it; the SDK then calls onReq or onResp on this activity. Requests from
 * WeChat are never served, since onReq only finishes.
 */
package com.syvetor.vipgift.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ConfigValues;

/**
 * 微信回到本应用时打开的页面：把微信带回的结果交给 onResp（由子类处理），处理不了的直接关闭
 */
public abstract class WxEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConfigValues.wxAppId);
        // handleIntent returns false when the intent holds nothing the SDK can take, and the
        // activity then closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused
        // rather than recreated.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }
}
