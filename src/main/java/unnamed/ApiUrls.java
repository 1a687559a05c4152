/*
 * Holds the endpoint strings for registering, logging in and logging out a game account. Each is
 * built once at class load from the host base URL plus two strings decoded at run time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ApiUrls {

    /**
     * This is read once when the class initializes, so a later change to the host base URL does
     * not reach these constants.
     */
    private static final String BASE_URL = com.telmeno.core.base.net.NetHost.getBaseUrl();

    static final String GAME_ACCOUNT_REGISTER_URL = BASE_URL + StringDecoder.decode(new byte[]{}
            , new byte[]{}) +
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});
    /**
     * 游戏账号登录地址
     */
    static final String GAME_ACCOUNT_LOGIN_URL = BASE_URL + StringDecoder.decode(new byte[]{}
            , new byte[]{}) +
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});

    static final String GAME_ACCOUNT_LOGOUT_URL = BASE_URL + StringDecoder.decode(new byte[]{}
            , new byte[]{}) +
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});
}
