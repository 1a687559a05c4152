/*
 * Declares the account operations another module reaches through ARouter as an IProvider: plain
 * and Alipay login, user info, token access, a user-info callback hook and logout.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import unnamed.ModuleListener;
import unnamed.UserAccountInfo;
import unnamed.UserInfoCallback;

public interface IAccountService extends IProvider {
    void startLogin(Context context, ModuleListener moduleListener);

    void loginWithAlipay(Context context, AlipayAuthListener callback);

    UserAccountInfo getUserInfo();

    String getToken();

    void setToken(String token);

    String getNickname();

    void setCallback(UserInfoCallback callback);

    void logout();
}
