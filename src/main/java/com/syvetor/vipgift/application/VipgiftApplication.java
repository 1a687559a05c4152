/*
 * Runs all of start-up in onCreate: it publishes itself in a static field, gives the service
 * router its app router, initialises MMKV, creates and registers the account, main, Cocos and push
 * services, then builds the AppBootstrap and starts its SDKs, and finally adds the scene-ad and
 * web route groups to ARouter. The order matters here: every service is in the router before
 * initSdk runs, and the two route groups exist only after initSdk has returned.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.push.PushServiceImpl;
import com.syvetor.business.scenead.SceneAdRoutes;
import com.syvetor.web.WebRoutes;
import com.tencent.mmkv.MMKV;

import org.cocos2dx.lib.CocosScriptService;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

/**
 * The app: sets the build settings and the services on the router, then starts the SDKs.
 */
public class VipgiftApplication extends Application {

    /**
     * Set at the start of onCreate and null before that point.
     */
    public static VipgiftApplication vipgiftApplication;

    private AppBootstrap applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        ServiceRouter router = ServiceRouter.getInstance();
        router.setAppRouter(new AppRouter(this));
        // MMKV is initialised before any service is created or initialised.
        MMKV.initialize(this);

        AccountServiceImpl accountService = new AccountServiceImpl();
        // Each service gets init before it is registered, so the router never holds an
        // uninitialised instance.
        accountService.init(this);
        router.register(IAccountService.class, accountService);
        MainServiceImpl mainService = new MainServiceImpl();
        mainService.init(this);
        router.register(IMainService.class, mainService);
        router.register(ICocosService.class, new CocosScriptService());
        router.register(IPushService.class, new PushServiceImpl());

        // Kept in a field so getApplicationProxy returns this same bootstrap later.
        applicationProxy = new AppBootstrap(this);
        applicationProxy.initSdk();
        ARouter.getInstance().addRouteGroup(new SceneAdRoutes());
        ARouter.getInstance().addRouteGroup(new WebRoutes());
    }

    public AppBootstrap getApplicationProxy() {
        return applicationProxy;
    }
}
