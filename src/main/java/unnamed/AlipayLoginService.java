/*
 * Alipay sign-in contract: authorizeAlipay and deauthorizeAlipay each take a Context and report
 * the outcome through AlipayAuthListener.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

public interface AlipayLoginService {

    void authorizeAlipay(Context context, AlipayAuthListener listener);

    void deauthorizeAlipay(Context context, AlipayAuthListener listener);
}
