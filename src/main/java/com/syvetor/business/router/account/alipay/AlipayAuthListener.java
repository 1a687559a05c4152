/*
 * Reports one of three outcomes: success with its bean, an error message, or cancel.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayAuthListener {

    void onSuccess(AlipayAuthBean bean);

    void onError(String message);

    void onCancel();
}
