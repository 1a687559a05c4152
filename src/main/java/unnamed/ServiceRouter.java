/*
 * Hands out service providers, resolving each through ARouter by path and caching the result in
 * one map. That map also holds providers given to register, keyed by class name. Each typed getter
 * passes a decoded path and its interface to getProvider(String, Class), which prefers a
 * registered instance and otherwise does the path lookup. The push getter returns a logging stub
 * when both lookups come up empty. The router also keeps an AppRouter that callers set and read,
 * and a single instance is created lazily with double-checked locking.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * @desc：服务管理类
 */
public class ServiceRouter {
    /**
     * volatile lets the unlocked read in getInstance see a fully built object.
     */
    private volatile static ServiceRouter instance;
    /**
     * Keys are either ARouter paths or class names from register, sharing one namespace.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
    }

    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAppService.class);
    }

    public IPushService getPushService() {
        IPushService disposable = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IPushService.class);
        // Fall back to a no-op implementation that only logs each call
        if (disposable == null) {
            // The stub is not cached, so each call repeats both lookups and builds a new stub if
            // they still fail.
            disposable = new IPushService() {
                @Override
                public void start(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAccountUpdated() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void postInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void reset() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushId() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void showNotification(Context context, int title, PendingIntent pendingIntent, String channelId, String channelName,
                        String content, String action, int progress, String imageUrl, String action1) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handle(String contentId) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return disposable;
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IMainService.class);
    }
    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), ICocosService.class);
    }
    public static ServiceRouter getInstance() {
        // The outer check skips locking once the instance is built; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty id. A null result from navigation is cached too, so that
     * path is not looked up again; an exception is only printed and leaves nothing cached, so the
     * next call retries.
     */
    public <T extends IProvider> T getProvider(String providerId) {
        if (TextUtils.isEmpty(providerId)) return null;
        if (providers.containsKey(providerId)) {
            return (T) providers.get(providerId);
        }
        T provider = null;
        try {
            // The cast is unchecked; a provider of another type fails only where the caller
            // assigns it.
            provider = (T) ARouter.getInstance().build(providerId).navigation();
            providers.put(providerId, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }


    /**
     * The services' paths are hidden strings; a provider registered here is found by its type.
     */
    public <T extends IProvider> T getProvider(String providerId, Class<T> type) {
        // A registered provider always wins over the path; type.cast throws if the stored object
        // is not of that type.
        IProvider provider = providers.get(type.getName());
        return provider != null ? type.cast(provider) : getProvider(providerId);
    }

    /**
     * Registering the same type again replaces the earlier provider.
     */
    public <T extends IProvider> void register(Class<T> type, T provider) {
        providers.put(type.getName(), provider);
    }

    /**
     * Stays null until setAppRouter is called; nothing here creates one.
     */
    public AppRouter appRouter;

    public AppRouter getAppRouter() {
        return appRouter;
    }

    public void setAppRouter(AppRouter appRouter) {
        this.appRouter = appRouter;
    }
}
