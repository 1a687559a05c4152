/*
 * Turns its type and param fields into a JSON payload, dispatches it through IntentHelper and then
 * finishes itself at once.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.IntentHelper;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // An empty param adds nothing; a non-empty one must be JSON object text for parseObject to
        // succeed.
        if (!TextUtils.isEmpty(param)) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        IntentHelper.dispatchPayload(getApplicationContext(), json.toString());
        finish();
    }
}
