/*
 * Builds and sends the withdraw-related POST requests for one service. Each public method puts its
 * arguments into a JSONObject payload under keys from StringDecoder. It then passes the payload
 * and a decoded path to post, which resolves the full URL through getUrl and sends it with the
 * base class's request builder. Results and errors go straight to the caller's Volley listeners,
 * and nothing is parsed here.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw requests: a withdrawal by kind and id, one by channel (WeChat or Alipay) with the
 * account to pay to, and two lists of a coin kind's withdraw options.
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The variant with a String type, which sends only the withdraw type and id, with no pay
     * account.
     */
    public void withdraw(String withdrawType, String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawType);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), payload, success, fail);
    }

    /**
     * The variant with an int type, which also sends payAccount alongside the type and id.
     */
    public void withdraw(int withdrawType, String withdrawId, String payAccount, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawType);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawId);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), payload, success, fail);
    }

    /**
     * Posts only the coin id; b differs from c only in the decoded path.
     */
    public void b(String coinId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        postCoinId(StringDecoder.decode(new byte[]{}, new byte[]{}), coinId, success, fail);
    }

    public void c(String coinId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        postCoinId(StringDecoder.decode(new byte[]{}, new byte[]{}), coinId, success, fail);
    }

    /**
     * Shared by b and c: wraps the single coin id in a one-key payload before posting.
     */
    private void postCoinId(String path, String coinId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(path, payload, success, fail);
    }

    /**
     * Every request in this class goes through here, so each is a POST with a JSON body, and
     * success and fail are passed through unchanged.
     */
    private void post(String path, JSONObject payload, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .url(getUrl(path))
                .method(Request.Method.POST)
                .json(payload)
                .success(success)
                .fail(fail)
                .build()
                .request();
    }
}
