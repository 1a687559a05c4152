/*
 * Sends game-account login requests. Each method packs its arguments into a
 * GameAccountLoginRequest, serializes it with fastjson, and posts it to the login endpoint through
 * the inherited send. The parsed GameAccountLoginResponse is delivered to the callback. Both
 * methods share one URL and differ only in which request fields they fill.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class GameAccountLoginApi extends DefaultJsonRequest<GameAccountLoginResponse> {

    /**
     * 游戏账号登录
     *
     * @param userName 账号
     * @param pwd      密码
     * @param callback 请求结果回调
     */
    public void loginByAccount(String userName, String pwd, ResponseCallback<GameAccountLoginResponse> callback) {
        final long startTime = System.currentTimeMillis();
        // The account path fills the first two constructor slots with name and password and leaves
        // the third null.
        GameAccountLoginRequest loginRequest = new GameAccountLoginRequest(userName, pwd, null);
        String jsonString = JSON.toJSONString(loginRequest);
        // The result reaches callback through JsonRequestBase's success and failure listeners
        // rather than as a return value of this method.
        this.send(AdCoreConfig.getContext(),
                ApiUrls.GAME_ACCOUNT_LOGIN_URL,
                jsonString,
                callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 游戏账号登录
     *
     * @param ticket   登录票据
     * @param pwd      请求参数
     * @param callback 请求结果回调
     */
    public void loginByTicket(String ticket, String pwd, ResponseCallback<GameAccountLoginResponse> callback) {
        final long startTime = System.currentTimeMillis();
        // The ticket takes the first slot, the second stays null and the value passed as pwd fills
        // the third, so the same request type carries a ticket instead of a name and password.
        GameAccountLoginRequest loginRequest = new GameAccountLoginRequest(ticket, null, pwd);
        String jsonString = JSON.toJSONString(loginRequest);
        // The ticket path posts to the same login URL as loginByAccount; only the JSON body
        // differs.
        this.send(AdCoreConfig.getContext(),
                ApiUrls.GAME_ACCOUNT_LOGIN_URL,
                jsonString,
                callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
