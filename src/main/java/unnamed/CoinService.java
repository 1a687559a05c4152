/*
 * Runs coin and withdrawal requests asynchronously. Each public method first makes sure a user is
 * logged in through runAfterLogin, then sends one network request through either the
 * SecureApiClient or the WithdrawNetController. The JSON reply is parsed with fastjson, and the
 * result, or a converted VolleyError, is handed to the caller's listeners through AsyncRunner. A
 * coin operation sends ad details when its trace id has cached ad statistics, and some withdrawals
 * first run a WeChat or Alipay authorization and send the request only after it succeeds. The two
 * client fields are the only state; every callback captures the listeners of its own call.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinService implements CoinApi {

    /**
     * Holder idiom: the singleton is built only when getInstance is first called, and class
     * initialization ensures the JVM builds it once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final CoinService instance = new CoinService();
    }

    public static CoinService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends the coin config, coin operation, user coin and plain array requests. Both clients are
     * built from the SDK application, not from an Activity.
     */
    private final SecureApiClient netClient;
    /**
     * Sends the withdrawals and the B and C array queries, through its withdraw, b and c calls.
     */
    private final WithdrawNetController withdrawClient;

    /**
     * The constructor is public, so callers can create extra instances besides the shared one,
     * each with its own pair of clients.
     */
    public CoinService() {
        netClient = new SecureApiClient(com.telmeno.core.adcore.core.SceneAdSdk.getApplication());
        withdrawClient = new WithdrawNetController(com.telmeno.core.adcore.core.SceneAdSdk.getApplication());
    }

    // Runs the request right away when a user id is known, otherwise after an ad-head login attempt (success or not).
    private void runAfterLogin(Runnable runnable) {
        // The service is looked up on every call. If none is registered, the runnable is never
        // run, so neither listener of that request is ever called.
        IUserService service = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserLoginResult = service.getWxUserInfo();
            // A cached user whose id is null counts as no user, so the ad-head login is tried
            // again before the request.
            if (wxUserLoginResult == null || wxUserLoginResult.getUserId() == null) {
                // The login result itself is never reported to the caller. Only the outcome of the
                // request that follows reaches the listeners.
                service.loginByAdHead(userInfo -> {
                    runnable.run();
                }, volleyError -> {
                    runnable.run();
                });
            } else {
                // With a known user id, the request is sent right away on the caller's thread.
                runnable.run();
            }
        }
    }

    @Override
    public void queryCoinConfigs(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The argument order flips here: the private helpers take the error listener before the
        // success listener.
        runAfterLogin(() -> queryCoinConfigList(callBackErrorListener, callBackListener));
    }

    /**
     * Sends a request with no values of its own. The reply's array under a decoded key is parsed
     * into CoinConfig items.
     */
    private void queryCoinConfigList(CallBackErrorListener errorListener, CallBackListener listener) {
        netClient.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                // When the key is missing, optString gives fastjson an empty string, which it
                // parses to null. That null is then delivered as a success, not as an error.
                List<CoinConfig> list = JSON.parseArray(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(list, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only failures that Volley itself reports come here. A reply that arrives but
                // cannot be parsed does not reach this listener.
                notifyErrorListener(error, errorListener);
            }
        });
    }

    @Override
    public void queryCoinConfigById(String str, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> queryCoinConfig(str, callBackErrorListener, callBackListener));
    }

    private void queryCoinConfig(String coinId, CallBackErrorListener errorListener, CallBackListener listener) {
        // The coin id is the only value sent. The reply's object under a decoded key becomes one
        // CoinConfig.
        netClient.postValue(coinId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject response) {
                // As with the list query, a missing key makes fastjson return null, which reaches
                // onSuccess.
                CoinConfig config = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(config, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyErrorListener(error, errorListener);
            }
        });
    }

    @Override
    public void operateCoinWithAd(String coinId, int operateType, Double amount, String traceId, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The cached statistics are looked up even when traceId is null. The check below decides
        // whether the result is used.
        StatisticsAdBean statisticsAdBean = com.telmeno.core.adcore.ad.loader.cache.ShownAdStatistics.getInstance().get(traceId);
        // Ad details are sent only when there is both a trace id and cached statistics for it. For
        // example, a trace id whose ad was never recorded takes the else branch and is sent as a
        // plain operation.
        if (traceId != null && statisticsAdBean != null) {
            // The values are read from the cached bean now, on the caller's thread and before any
            // login wait. The request then carries these values even if the bean changes later.
            String placementId = statisticsAdBean.getPlacementId();
            // The position type is turned into its string form with String.valueOf before it is
            // sent.
            String adPositionType = String.valueOf(statisticsAdBean.getAdPositionType());
            double true_ecpm = statisticsAdBean.getTrueEcpm();
            String sourceName = statisticsAdBean.getSourceId();
            String sourceAdId = statisticsAdBean.getAdPosId();
            runAfterLogin(() ->
                    requestOperateCoinWithAdInfo(coinId, operateType, amount, traceId, true_ecpm, placementId, adPositionType, sourceName, sourceAdId, callBackErrorListener, callBackListener)
            );
        } else {
            // With no ad context, only the id, operation type and amount are sent.
            runAfterLogin(() -> requestOperateCoin(coinId, operateType, amount, callBackErrorListener, callBackListener));
        }
    }

    private void requestOperateCoin(String coinId, int operateType, Double amount, CallBackErrorListener errorListener, CallBackListener listener) {
        netClient.postEncryptedPrice(coinId, operateType, amount,
                response -> onOperateCoinSuccess(errorListener, listener, response),
                error -> onOperateCoinError(errorListener, error));
    }

    /**
     * The three coin-operation success handlers share this shape: the record is parsed from one
     * decoded key, then the actual coin amount is read from a nested object.
     */
    private void onOperateCoinSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The actual amount is overwritten only when the nested object exists. Inside it, a
        // missing amount becomes -1. With no nested object, the record keeps whatever fastjson
        // parsed.
        if (data != null) {
            operateCoinInfo.setActualCoin(data.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(operateCoinInfo, errorListener, listener);
    }

    private void onOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    /**
     * Sends the same coin operation as the plain path, plus the cached ad's trace id, true eCPM,
     * placement id, position type, source id and ad position id.
     */
    private void requestOperateCoinWithAdInfo(String coinId, int operateType, Double amount, String traceId, double true_ecpm,
                                              String placementId, String adPositionType, String sourceName, String sourceAdId,
                                              CallBackErrorListener errorListener, CallBackListener listener) {
        netClient.postOrderDetails(coinId, operateType, amount, traceId, true_ecpm, placementId, adPositionType, sourceName, sourceAdId,
                response -> onOperateCoinWithAdSuccess(errorListener, listener, response),
                error -> onOperateCoinWithAdError(errorListener, error));
    }

    /**
     * Parses exactly as onOperateCoinSuccess does, so a missing actual amount again shows up as
     * -1.
     */
    private void onOperateCoinWithAdSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            operateCoinInfo.setActualCoin(data.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(operateCoinInfo, errorListener, listener);
    }

    private void onOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    /**
     * Serves operateCoin. It never attaches ad details and uses a different request method on the
     * client than the ad-aware path.
     */
    private void requestOperateCoinFallback(String coinId, int operateType, Double amount, CallBackErrorListener errorListener, CallBackListener listener) {
        netClient.postSignedPrice(coinId, operateType, amount,
                response -> onOperateCoinRetrySuccess(errorListener, listener, response),
                error -> onOperateCoinRetryError(errorListener, error));
    }

    @Override
    public void operateCoin(String coinId, int operateType, Double amount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Unlike operateCoinWithAd, this does no trace id lookup, so ad statistics are never sent
        // from here.
        runAfterLogin(() -> requestOperateCoinFallback(coinId, operateType, amount, callBackErrorListener, callBackListener));
    }

    /**
     * Same parsing as the other operation handlers. The -1 default marks an amount missing from
     * the nested object.
     */
    private void onOperateCoinRetrySuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            operateCoinInfo.setActualCoin(data.optDouble(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), -1));
        }
        deliverResult(operateCoinInfo, errorListener, listener);
    }

    private void onOperateCoinRetryError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    /**
     * Sends the coin id together with an action type. The reply is passed on without parsing.
     */
    private void requestCoinAction(String coinId, int actionType, CallBackErrorListener errorListener, CallBackListener listener) {
        netClient.postIdValue(coinId, actionType,
                response -> onQueryCoinSuccess(errorListener, listener, response),
                error -> onQueryCoinError(errorListener, error));
    }

    private void onQueryCoinSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The whole response object is delivered, so callers read its fields themselves.
        deliverResult(response, errorListener, listener);
    }

    private void onQueryCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    @Override
    public void queryUserCoin(String coinId, int actionType, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestCoinAction(coinId, actionType, callBackErrorListener, callBackListener));
    }

    private void requestUserCoinInfo(String coinId, CallBackErrorListener errorListener, CallBackListener listener) {
        // Sends only the coin id. The reply under a decoded key is parsed into a UserCoinInfo.
        netClient.postEncryptedValue(coinId,
                response -> onUserCoinSuccess(errorListener, listener, response),
                error -> onUserCoinError(errorListener, error));
    }

    private void onUserCoinSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing key makes fastjson return null, and that null reaches onSuccess.
        UserCoinInfo userCoinInfo = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        deliverResult(userCoinInfo, errorListener, listener);
    }

    private void onUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    @Override
    public void queryUserCoinInfo(String coinId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestUserCoinInfo(coinId, callBackErrorListener, callBackListener));
    }

    private void requestCoinArray(String coinId, CallBackErrorListener errorListener, CallBackListener listener) {
        // Sends only the coin id. The success handler below pulls out an array from the reply.
        netClient.postPlain(coinId,
                response -> onCoinArraySuccess(errorListener, listener, response),
                error -> onCoinArrayError(errorListener, error));
    }

    @Override
    public void queryCoinArray(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestCoinArray(coinId, callBackErrorListener, callBackListener));
    }

    private void onCoinArraySuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // optJSONArray returns null when the key is missing or holds something other than an
        // array. That null is delivered as a success.
        deliverResult(response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{})), errorListener, listener);
    }

    private void onCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    private void requestCoinArrayB(String coinId, CallBackErrorListener errorListener, CallBackListener listener) {
        // Same array handling as requestCoinArray, but the request goes through the withdraw
        // client's b call.
        withdrawClient.b(coinId,
                response -> onCoinArraySuccessB(errorListener, listener, response),
                error -> onCoinArrayErrorB(errorListener, error));
    }

    @Override
    public void queryCoinArrayB(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestCoinArrayB(coinId, callBackErrorListener, callBackListener));
    }

    private void onCoinArraySuccessB(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // As in onCoinArraySuccess, a missing or non-array value is delivered to onSuccess as
        // null.
        deliverResult(response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
    }

    private void onCoinArrayErrorB(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    private void requestCoinArrayC(String coinId, CallBackErrorListener errorListener, CallBackListener listener) {
        // Same array handling again, sent through the withdraw client's c call.
        withdrawClient.c(coinId,
                response -> onCoinArraySuccessC(errorListener, listener, response),
                error -> onCoinArrayErrorC(errorListener, error));
    }

    @Override
    public void queryCoinArrayC(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestCoinArrayC(coinId, callBackErrorListener, callBackListener));
    }

    private void onCoinArraySuccessC(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing or non-array value is delivered as null, just as in the other two array
        // handlers.
        deliverResult(response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
    }

    private void onCoinArrayErrorC(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    @Override
    public void queryWithdraw(String withdrawType, String withdrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Login comes first, then the WeChat binding check, and only then the withdrawal request.
        runAfterLogin(() -> bindWxThenWithdraw(withdrawType, withdrawId, callBackListener, callBackErrorListener));
    }

    // Requires a bound WeChat account; asks for WeChat authorization first when none is bound.
    private void bindWxThenWithdraw(String withdrawType, String withdrawId, CallBackListener callBackListener, CallBackErrorListener callBackErrorListener) {
        // With a binding already present the withdrawal is sent at once. Otherwise it waits for
        // the authorization callback below.
        if (com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class).hasBindWxInfo()) {
            requestWithdraw(withdrawType, withdrawId, callBackListener, callBackErrorListener);
        } else {
            // Only onWxLoginAuthorizeResult moves the flow forward. The other two callbacks do
            // nothing.
            com.telmeno.core.adcore.core.SceneAdSdk.authorizeWx(com.telmeno.core.adcore.core.SceneAdSdk.getApplication(), new IWxCallback() {

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Result code 0 is the only success. A null result or any other code ends the
                    // call with an error that carries a decoded message, and no withdrawal is
                    // sent.
                    if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                        notifyErrorListener(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
                    } else {
                        requestWithdraw(withdrawType, withdrawId, callBackListener, callBackErrorListener);
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                }

                @Override
                public void onResp(BaseResp baseResp) {
                }
            });
        }
    }

    private void requestWithdraw(String withdrawType, String id, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Sends the withdrawal type as text along with the id. The success handler reads only a
        // status code from the reply.
        withdrawClient.withdraw(withdrawType, id,
                response -> onWithdrawSuccess(callBackErrorListener, callBackListener, response),
                error -> onWithdrawError(callBackErrorListener, error));
    }

    private void onWithdrawSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing code defaults to -2, so the caller gets CommonResp(-2, "") through onSuccess
        // rather than an error. A present code is passed on as it is, with an empty message.
        int code = response.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, listener);
    }

    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    @Override
    public void withdrawByType(int withdrawType, String id, String payAccount, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Login comes first, then the binding check for the chosen payment type inside
        // withdrawWithBinding.
        runAfterLogin(() -> withdrawWithBinding(withdrawType, id, payAccount, callBackListener, callBackErrorListener));
    }

    // Type 1 withdraws via WeChat, type 2 via Alipay; each asks for account binding first when needed.
    private void withdrawWithBinding(int withdrawType, String id, String payAccount, CallBackListener callBackListener, CallBackErrorListener callBackErrorListener) {
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // A type other than 1 or 2 matches neither branch, so no request is sent and neither
        // listener is called.
        if (withdrawType == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdrawNet(withdrawType, id, payAccount, callBackListener, callBackErrorListener);
            } else {
                com.telmeno.core.adcore.core.SceneAdSdk.authorizeWx(com.telmeno.core.adcore.core.SceneAdSdk.getApplication(), new IWxCallback() {

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // As in bindWxThenWithdraw, anything but a result with code 0 becomes an
                        // error and stops the withdrawal.
                        if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                            notifyErrorListener(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
                        } else {
                            requestWithdrawNet(withdrawType, id, payAccount, callBackListener, callBackErrorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                    }
                });
            }
        } else if (withdrawType == 2) {
            // This checks the Alipay binding, not the WeChat one, before the type 2 withdrawal.
            if (userService.hasBindAliInfo()) {
                requestWithdrawNet(withdrawType, id, payAccount, callBackListener, callBackErrorListener);
            } else {
                // authorizeAli is given the top Activity rather than the application used for
                // WeChat authorization. With no Activity on top, the call fails at once with a
                // decoded message.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    notifyErrorListener(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
                } else {
                    com.telmeno.core.adcore.core.SceneAdSdk.authorizeAli(activity, new IAliCallback() {

                        @Override
                        public void onLoginSuccessful(com.telmeno.core.base.beans.ali.AliAuthResult aliAuthInfo) {
                            // On success, the withdrawal is sent without reading the returned auth
                            // result.
                            requestWithdrawNet(withdrawType, id, payAccount, callBackListener, callBackErrorListener);
                        }

                        @Override
                        public void onLoginFailure(String message) {
                            // The failure message from the authorization is appended to a decoded
                            // prefix, so the caller sees both parts in the error.
                            notifyErrorListener(new VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + message), callBackErrorListener);
                        }
                    });
                }
            }
        }
    }

    private void requestWithdrawNet(int withdrawType, String id, String payAccount, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Unlike requestWithdraw, the numeric type and the payout account are sent along with the
        // id.
        withdrawClient.withdraw(withdrawType, id, payAccount,
                response -> onWithdrawTypeSuccess(callBackErrorListener, callBackListener, response),
                error -> onWithdrawTypeError(callBackErrorListener, error));
    }

    private void onWithdrawTypeSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // As in onWithdrawSuccess, a missing code becomes -2 and is delivered as a success with an
        // empty message.
        int code = response.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, listener);
    }

    private void onWithdrawTypeError(CallBackErrorListener errorListener, VolleyError error) {
        notifyErrorListener(error, errorListener);
    }

    // Listener callbacks are handed to AsyncRunner rather than called from the network callback directly.
    private void notifyErrorListener(VolleyError error, CallBackErrorListener errorListener) {
        // The VolleyError is converted to a CommonResp inside the posted task, so the conversion
        // happens on the main thread too.
        AsyncRunner.postToMain(() -> dispatchVolleyError(errorListener, error));
    }

    private static void dispatchVolleyError(CallBackErrorListener errorListener, VolleyError error) {
        if (errorListener != null) {
            // dealByVolleyError turns the Volley failure into the CommonResp form the error
            // listener takes. A null listener means the error is dropped with no further action.
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    private <T> void deliverResult(T result, CallBackErrorListener errorListener, CallBackListener<T> listener) {
        // Success is posted even when the result is null, so a missing or empty reply still
        // reaches onSuccess.
        AsyncRunner.postToMain(() -> notifySuccessListener(listener, result));
    }

    private static void notifySuccessListener(CallBackListener listener, Object result) {
        // A null success listener makes the posted task do nothing. The listener is raw-typed, so
        // the result is passed on without a type check.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
