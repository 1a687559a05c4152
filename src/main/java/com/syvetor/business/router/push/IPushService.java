/*
 * Covers the push module's life: preInit and postInit with the Application, start, per-activity
 * attach and detach, enable or disable, reset, and re-binding the account through
 * onAccountUpdated.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's service, handed out by {@code ServiceRouter.getPushService()}.
 */
public interface IPushService extends IProvider {

    void start(Context context);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void preInit(Application application);

    void postInit(Application application);

    void enable();

    void disable();

    void reset();

    String getPushId();

    /**
     * Go by the argument order, not these names. PushServiceImpl treats the int as the
     * notification id and the strings as default title, default content, title and content, then
     * style, logo URL and sound.
     */
    void showNotification(Context context, int title, PendingIntent pendingIntent, String channelId, String channelName,
                          String content, String action, int progress, String imageUrl, String action1);

    /**
     * PushServiceImpl ignores the argument and only posts a PushEvent.
     */
    void handle(String contentId);

    void onAccountUpdated();
}
