/*
 * Every method is asynchronous and returns nothing: a result reaches the CallBackListener as a
 * typed value, and a failure reaches the CallBackErrorListener. The queries look up coin configs,
 * a user's balance info, raw JSON or JSON arrays by coinId. The operations change a balance by
 * operateType and amount, and the last two methods check or start a withdrawal.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coins and withdrawals on the server (CoinService).
 */
public interface CoinApi {

    void queryCoinConfigs(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener);

    void queryCoinConfigById(String coinId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Same as operateCoin, with an extra traceId passed along.
     */
    void operateCoinWithAd(String coinId, int operateType, Double amount, String traceId, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void operateCoin(String coinId, int operateType, Double amount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * actionType is an int passed together with coinId, and the reply comes back as an untyped
     * JSONObject.
     */
    void queryUserCoin(String coinId, int actionType, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener);

    void queryUserCoinInfo(String coinId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void queryCoinArray(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    void queryCoinArrayB(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    void queryCoinArrayC(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * withdrawType is a String here but an int in withdrawByType.
     */
    void queryWithdraw(String withdrawType, String withdrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    void withdrawByType(int withdrawType, String id, String payAccount, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);
}
