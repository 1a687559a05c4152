/*
 * Starts a login of the given type and reports the result through LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface LoginCallbackService {

    void login(String loginType, Context context, LoginCallback loginCallback);
}
