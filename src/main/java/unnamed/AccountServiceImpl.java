/*
 * Adapts the account-service interface onto UserInfoManager and the user preference store. The
 * token is read from preferences on first use and kept in cachedChannel. setToken writes through
 * UserInfoManager and then drops that cache, so the next getToken rereads the stored value. Login
 * calls, profile fetches and profile reads are passed on to the UserInfoManager singleton. init
 * must run before getToken, because the context it stores is what opens the preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private String cachedChannel;
    private Context context;

    @Override
    public void init(Context context) {
        // Keeps the application context, so a short-lived Activity passed in is not held by this
        // long-lived service.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        // An empty string counts as uncached too, so an empty stored token is reread from
        // preferences on every call.
        if (TextUtils.isEmpty(cachedChannel)) {
            SharedPrefs prefs = SharedPrefs.openUserPrefs(context);
            cachedChannel = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedChannel;
    }

    @Override
    public void setToken(String token) {
        UserInfoManager.getInstance().updateTrackedId(token);
        // Cleared after the write, so the next getToken reads the newly stored value instead of
        // the old cached one.
        cachedChannel = null;
    }

    @Override
    public void startLogin(Context context, ModuleListener listener) {
        UserInfoManager.getInstance().loginWeixin(context, listener);
    }

    /**
     * 支付宝授权登录
     *
     * @param context
     * @param listener
     */
    @Override
    public void loginWithAlipay(Context context, AlipayAuthListener listener) {
        UserInfoManager.getInstance().loginAlipay(context, listener);
    }

    @Override
    public String getNickname() {
        UserAccountInfo userAccountInfo = UserInfoManager.getInstance().getUserInfo();
        if (userAccountInfo != null && userAccountInfo.nickname != null) {
            return userAccountInfo.nickname;
        }
        return null;
    }

    @Override
    public void logout() {
        // An empty token skips the tracking event in updateTrackedId but still overwrites the
        // stored value; the profile is then refetched with no callback, so its result only updates
        // the stored profile.
        setToken("");
        setCallback(null);
    }

    @Override
    public void setCallback(UserInfoCallback callback) {
        UserInfoManager.getInstance().fetchUserInfo(callback);
    }

    @Override
    public UserAccountInfo getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }
}
