/*
 * Registers a game account: the user name, password, real name and ID card number are copied into
 * a GameAccountRegisterRequest, serialized to JSON with fastjson, and posted to the game account
 * register URL through the inherited send, which reports the outcome to the given callback rather
 * than returning it.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegister extends DefaultJsonRequest<Object> {
    /**
     * No argument is checked here, so null or empty values go straight into the request.
     */
    public void register(String name, String password, String realName, String idCard, ResponseCallback<Object> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(idCard);
        request.setPassword(password);
        request.setRealname(realName);
        request.setUserName(name);
        send(AdCoreConfig.getContext(), ApiUrls.GAME_ACCOUNT_REGISTER_URL, JSON.toJSONString(request), callback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890683L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
