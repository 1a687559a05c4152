/*
 * Declares the main module's services exposed through ARouter as an IProvider. They cover activity
 * attachment, view and dialog creation, login and VIP state, and several network requests.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AuthUser;
import unnamed.GiftCallback;
import unnamed.NoNetworkCallback;

public interface IMainService extends IProvider {

    void attachActivity(Activity activity);

    void setMode(int mode);

    /**
     * Network methods here report back through a pair of Volley listeners, one for a JSONObject
     * response and one for errors. They may also throw directly while setting up the request.
     */
    void fetchData(Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception;

    void refresh();

    View createView(Context activity);

    void showDialog(Context handler, NoNetworkCallback noNetworkCallback);

    void handleKindQuery(GiftCallback errorCallback);

    void handleLaunch(AuthUser authUser);

    void requestLaunch(AuthUser currentUInfo, Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception;

    boolean isLoggedIn();

    boolean isVipActive();

    void requestWithKey(String key, Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception;

    void authAlipay(AlipayAuthBean authBean, Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception;

    void init2();
}
