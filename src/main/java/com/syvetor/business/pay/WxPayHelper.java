/*
 * Starts a WeChat SDK payment from an AppWXPayBean and turns SDK responses into integer result
 * codes. startPay stores the caller's PayCallback on the WxPayManager singleton before sending; if
 * sending fails or the installed app is too old, it reports code 3 through the manager's listener
 * at once and clears the callback. parseResp maps a BaseResp to a code and message pair, and
 * postResult broadcasts such a pair as a PayEvent on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    public static void startPay(Activity activity, AppWXPayBean bean, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appId, false);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // 微信版本是否支持支付
        if(wxSdkVersion >= 570425345) {
            // The callback is stored before sendReq. Each failure path below first notifies
            // through getListener() and then sets the callback back to null, so no stale callback
            // stays registered.
            WxPayManager.getInstance().setPayCallback(callback);
            PayReq payRequest = new PayReq();
            payRequest.appId = bean.appId;
            payRequest.partnerId = bean.partnerId;
            payRequest.prepayId = bean.prepayId;
            payRequest.packageValue = bean.packageStr;
            payRequest.nonceStr = bean.nonceStr;
            payRequest.timeStamp = bean.timestamp;
            payRequest.sign = bean.sign;

            boolean success = api.sendReq(payRequest);
            // sendReq returned false, so no response is awaited and failure code 3 is reported
            // right away.
            if(!success) {
                Pair<Integer, String> result = Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                WxPayManager.getInstance().getListener().onResult(result);
                WxPayManager.getInstance().setPayCallback(null);

            }
        } else {
            Pair<Integer, String> result = Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            WxPayManager.getInstance().getListener().onResult(result);
            WxPayManager.getInstance().setPayCallback(null);
            ToastMaker.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
     }

    // 结果码: 0 成功, 1 取消, 2 通信错误, 3 失败
    public static Pair<Integer, String> parseResp(BaseResp resp) {
        // Code 2 is the default and is kept only for ERR_COMM. A response whose type is not a pay
        // command gets code 3 but keeps the default message. For example, a pay response with
        // ERR_USER_CANCEL yields code 1.
        int resultCode = 2;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                resultCode = 1;
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                resultCode = 0;
            } else {
                resultCode = 3;
                // An unrecognised error code keeps the SDK's errStr when it is non-empty and
                // otherwise uses a decoded fallback message.
                msg = resp.errStr != null && !("".equals(resp.errStr)) ? resp.errStr
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            resultCode = 3;
        }
        return Pair.create(resultCode, msg);
    }
    /**
     * Post the Wechat result event
     * @param resultCode The result code
     * @param msg The Result message
     */
    public static void postResult(int resultCode, String msg) {
        PayEvent payEvent = new PayEvent();
        payEvent.code = resultCode;
        payEvent.message = msg;
        EventBus.getDefault().post(payEvent);
    }
}
