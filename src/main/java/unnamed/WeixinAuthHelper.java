/*
 * Wraps the social SDK's WeChat authorization and logout calls and turns their callbacks into
 * ModuleListener calls. authWeixin asks for the platform's user info and copies the returned map
 * into an AuthUser. logoutWeixin removes the stored authorization. In both, an SDK error becomes
 * onError with a message string and a cancel becomes onReady. A null listener drops every result.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 微信授权工具类
 */
public class WeixinAuthHelper {

    /**
     * 微信授权登录
     *
     * @param activity activity
     * @param listener moduleListener
     */
    public static void authWeixin(Activity activity, ModuleListener listener) {
        //执行授权流程
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            // Nothing is reported when authorization begins; listeners first hear from it at
            // completion, error or cancel.
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (null != listener) {
                    AuthUser authUser = new AuthUser();
                    // Each field is looked up by its own key; a key missing from the map leaves
                    // that field null rather than failing.
                    authUser.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.sex = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.headImgUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.privilege = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.language = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.extra = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Called directly from the SDK callback, with no switch to another thread.
                    listener.onEvent(authUser);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (null != listener) {
                    // The message joins two decoded parts with the action code and the throwable's
                    // message, and uses an empty string when no throwable is given.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (null != listener) {
                    // A cancel is signalled as onReady; LoginManager.login treats it as a failed
                    // login.
                    listener.onReady();
                }
            }
        });
    }

    public static void logoutWeixin(Activity activity, ModuleListener listener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (null != listener) {
                    // A finished logout carries no user, so onEvent receives null and listeners
                    // must handle that.
                    listener.onEvent(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (null != listener) {
                    // Unlike authWeixin, the error message here is fixed and leaves out the action
                    // code and the throwable.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (null != listener) {
                    listener.onReady();
                }
            }
        });
    }
}
