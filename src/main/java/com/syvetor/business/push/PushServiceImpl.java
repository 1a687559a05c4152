/*
 * Registers with the push channel and turns each incoming message into a notification whose tap
 * opens LaunchActivity with the raw payload, then posts a PushEvent on EventBus. start must run
 * before messages are handled, and it calls init itself if that has not happened. onAccountUpdated
 * ties the push id to the current user id and does nothing until registration has produced an id.
 * disable only silences onMessage, while reset unregisters and clears the id.
 */
package com.syvetor.business.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.stubs.push.PushChannel;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationConfig;
import unnamed.NotificationHelper;
import unnamed.UserAccountInfo;
import unnamed.UserInfoManager;

/**
 * 推送服务：向推送通道注册，收到的消息发成通知（点开时回到 LaunchActivity，由 SchemeParser 交回 handle），
 * 消息到达和点开都发 PushEvent
 */
public class PushServiceImpl implements IPushService, PushChannel.Receiver {
    /**
     * Notification ids start here and go up by one per message.
     */
    private static final int NOTIFY_ID_START = 20000;

    private Context context;
    private volatile boolean enabled = true;
    private volatile String pushId = "";
    /**
     * Each message takes the next value, so every notification and its PendingIntent get their own
     * id and one tap target never overwrites another.
     */
    private int nextNotifyId = NOTIFY_ID_START;

    @Override
    public void init(Context context) {
        // Only the application context is kept, so no activity is held past its life.
        this.context = context.getApplicationContext();
    }

    @Override
    public void start(Context context) {
        // Lets start be called without an earlier init.
        if (this.context == null) {
            init(context);
        }
        // The id returned by register gates onAccountUpdated and reset: while it is empty, both
        // skip their channel calls.
        pushId = PushChannel.getInstance().register(this.context, this);
        onAccountUpdated();
    }

    @Override
    public void onMessage(String payload) {
        // A disabled or unstarted service drops the message entirely; no notification is shown and
        // no PushEvent is posted.
        if (!enabled || context == null) {
            return;
        }
        String title = "";
        String content = "";
        int style = 0;
        String logoUrl = "";
        String sound = "";
        // If the payload is not valid JSON, the fields keep their empty defaults and a
        // notification is still attempted with an empty title and content.
        try {
            JSONObject json = new JSONObject(payload);
            title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            content = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logoUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sound = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, LaunchActivity.class);
        // The whole payload is carried, even when it did not parse, so the launch side gets the
        // original text.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int notifyId;
        // Locked so concurrent calls never read the same id before it is incremented.
        synchronized (this) {
            notifyId = nextNotifyId++;
        }
        // The notify id is also the request code, so each PendingIntent stays distinct and keeps
        // its own extras; FLAG_UPDATE_CURRENT only matters if a code repeats, and FLAG_IMMUTABLE
        // satisfies the mutability flag newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            // The parsed title and content are passed twice, once as the defaults and once as the
            // values. Exceptions are swallowed so the event below is still posted.
            showNotification(context, notifyId, pendingIntent, title, content, title, content, style, logoUrl, sound);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even when notifications are off or showing one failed.
        EventBus.getDefault().post(new PushEvent());
    }

    @Override
    public void showNotification(Context context, int notifyId, PendingIntent pendingIntent, String defaultTitle, String defaultContent,
                                 String title, String content, int style, String logoUrl, String sound) {
        // With notifications turned off for the app, nothing is shown, but onMessage still posts
        // its PushEvent afterwards.
        if (!NotificationUtils.areNotificationsEnabled2(context)) {
            return;
        }
        NotificationConfig config = new NotificationConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationHelper.getInstance(context).showNotification(context, config, notifyId, pendingIntent,
                defaultTitle, defaultContent, title, content, style, logoUrl, sound);
    }

    /** The app was opened from a push: the value SchemeParser took from the push's extra. */
    @Override
    public void handle(String value) {
        // The value is not used; opening from a push only posts the event.
        EventBus.getDefault().post(new PushEvent());
    }

    @Override
    public void onAccountUpdated() {
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        UserAccountInfo info = UserInfoManager.getInstance().getUserInfo();
        // With no account info, the alias is set with a null user id.
        PushChannel.getInstance().setAlias(pushId, info == null ? null : info.userId);
    }

    @Override
    public String getPushId() {
        return pushId;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void reset() {
        // Unregisters only when an id exists, but clears it either way, so onAccountUpdated does
        // nothing until the next start.
        if (!TextUtils.isEmpty(pushId)) {
            PushChannel.getInstance().unregister(pushId);
        }
        pushId = "";
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void detachActivity(Activity activity) {
    }

    @Override
    public void preInit(Application application) {
    }

    @Override
    public void postInit(Application application) {
    }
}
