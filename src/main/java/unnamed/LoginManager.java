/*
 * Routes WeChat and Alipay authorization to their helpers after resolving an Activity and checking
 * a permission. Each authorize call first turns the given context into an Activity and falls back
 * to the top of the app's activity stack. If the context is null or no Activity is found, it
 * returns silently and the listener is never called. A failed permission check is reported through
 * the listener's onError instead. login wraps authorizeWeixin and turns its results into
 * LoginCallback start and failure calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeixinLoginService, AlipayLoginService,LoginCallbackService {
    private static class SingletonHolder {
        /**
         * Held in a nested class so the instance is created lazily on the first getInstance call,
         * with JVM class initialisation making that thread-safe.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void authorizeWeixin(Context context, ModuleListener listener) {
        // Returns without notifying the listener, so a caller waiting for a result gets none.
        if (context == null) {
            return;
        }
        //优先尝试通过context获取Activity（如果context是Activity类型，可以直接获取），当无法获取时，可以通过业务组件的栈管理获取
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Checked against the resolved activity; a denied check ends the flow through onError
        // before any SDK call is made.
        if(!AppSystemUtils.isPermissionGranted(activity)){
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuthHelper.authWeixin(activity, listener);
    }

    /**
     * 注销登录
     */
    @Override
    public void deauthorizeWeixin(Context context, ModuleListener listener) {
        // Unlike authorizeWeixin, no permission check runs before the WeChat logout.
        if (context == null) {
            return;
        }
        //优先尝试通过context获取Activity（如果context是Activity类型，可以直接获取），当无法获取时，可以通过业务组件的栈管理获取
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeixinAuthHelper.logoutWeixin(activity, listener);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        if (context == null) {
            return;
        }
        //优先尝试通过context获取Activity（如果context是Activity类型，可以直接获取），当无法获取时，可以通过业务组件的栈管理获取
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // The Alipay path uses hasLocationPermission, which is a different check from the WeChat
        // path and takes no activity.
        if(!AppSystemUtils.hasLocationPermission()){
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }
        AlipayLoginHelper.login(activity, listener);
    }

    @Override
    public void deauthorizeAlipay(Context context, AlipayAuthListener listener) {

    }

    /**
     * 微信登录
     *
     * @param loginType 登录类型
     * @param context   context
     */
    @Override
    public void login(String loginType, Context context, LoginCallback loginCallback) {

        // When this check fails, nothing is reported: neither onLoginStart nor onLoginFailed is
        // called.
        if (AppSystemUtils.isPermissionGranted(context)) {

            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }

            // authorizeWeixin repeats the permission check on the resolved activity before
            // starting the SDK flow.
            authorizeWeixin(context, new BaseAuthCallback() {
                @Override
                public void onEvent(AuthUser user) {
                    // A successful event goes only to BaseAuthCallback; loginCallback hears
                    // nothing on success here.
                    super.onEvent(user);
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }

                @Override
                public void onReady() {
                    // onReady is what WeixinAuthHelper sends on cancel, so a cancelled login
                    // reaches loginCallback as a failure.
                    super.onReady();
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }
            });
        }
    }

}
