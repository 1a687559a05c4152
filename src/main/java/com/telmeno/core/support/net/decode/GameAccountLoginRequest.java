/*
 * Immutable login request that holds an account name together with a password or a login token.
 * The constructor sets all three fields and there are no setters.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录请求：账号+密码，或账号+登录票据
 */
public class GameAccountLoginRequest {

    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest(String userName, String password, String token) {
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
