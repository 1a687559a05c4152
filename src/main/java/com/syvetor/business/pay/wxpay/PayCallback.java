/*
 * One method receives each result as an Android Pair of code and text.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 支付结果回调：结果码 (0 成功, 1 取消, 2 通信错误, 3 失败) 和说明
 */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
