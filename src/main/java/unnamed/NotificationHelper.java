/*
 * Builds and posts system notifications through one shared NotificationManager. On Android 8.0 and
 * later it creates a notification channel before posting. showNotification fills tokens in push
 * titles and texts and picks a sound resource. It then posts either a standard notification or a
 * custom RemoteViews layout with a left or right image, which may be fetched with Glide first.
 * notifyById and notifyWithTag post builders made by the caller, after ensureChannel has created
 * or rebuilt the channel with the sound policy asked for. Each notification posted is also
 * reported to PushAutoTrackHelper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NotificationHelper instance;
    /**
     * Values of the position argument to showNotification. 1 and 2 choose the custom layout with
     * the image on the right or left, and 3 drops the large icon.
     */
    private final int rightIconStyle = 1;
    private final int leftIconStyle = 2;
    private final int noIconStyle = 3;
    /**
     * Names that getSoundUri compares against the sound argument.
     */
    private final String iphoneSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens that showNotification replaces in push titles and texts.
     */
    private final String placeholderToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nameToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only prepares the channel described by the config and posts nothing. It passes adSound true
     * and adMute false, so an existing channel with that id is deleted and created again.
     */
    public void notify(NotificationConfig notificationConfig) {
        ensureChannel(notificationConfig, true, false);
    }

    public void notifyById(int id, NotificationConfig notificationConfig, Notification.Builder builder,
                           boolean adSound, boolean adMute) {
        notifyWithTag(null, id, notificationConfig, builder, adSound, adMute);
    }

    /**
     * tag may be null; tag and id together identify the notification for later replacement or
     * cancellation. On Android 8.0 and later the channel must exist and its id must be set on the
     * builder before build, or the system won't show the notification.
     */
    public void notifyWithTag(String tag, int id, NotificationConfig notificationConfig, Notification.Builder builder,
                              boolean adSound, boolean adMute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(notificationConfig, adSound, adMute);
            builder.setChannelId(notificationConfig.channelId);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }
    public void cancelAll(){
        if (notificationManager!=null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Does nothing below Android 8.0 or without a manager. A missing channel is always created
     * from the config. An existing one is deleted and created again only when adSound is true, and
     * otherwise it is left as it is.
     */
    public void ensureChannel(NotificationConfig notificationConfig, boolean adSound, boolean adMute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        String channel = notificationConfig.channelId;
        if (notificationManager.getNotificationChannel(channel) == null) {
            String name = notificationConfig.channelName;
            NotificationChannel notificationChannel = new NotificationChannel(channel, name, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannelSound(adMute, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            if (adSound) {
                notificationManager.deleteNotificationChannel(channel);
                String name = notificationConfig.channelName;
                NotificationChannel notificationChannel = new NotificationChannel(channel, name, NotificationManager.IMPORTANCE_DEFAULT);
                configureChannelSound(adMute, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * A muted channel gets no sound, an empty vibration pattern, and lights and vibration turned
     * off. An unmuted one gets the default notification sound with default audio attributes, and
     * lights and vibration turned on.
     */
    private void configureChannelSound(boolean adMute, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (adMute) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[0]);
            }
            notificationChannel.enableLights(!adMute);
            notificationChannel.enableVibration(!adMute);
        }
    }

    /**
     * Title and text are personalised only when both are non-empty. Otherwise defaultTitle and
     * defaultContent are used, the custom layout is never chosen, and position only decides the
     * large icon. sound must not be null, because getSoundUri calls equals on it.
     */
    public void showNotification(Context context, NotificationConfig notificationConfig, int notifyId, PendingIntent pendingIntent,
                                 String defaultTitle, String defaultContent,
                                 String titleStr, String contentStr,
                                 int position, String logoUrl, String sound) {
        // 处理消息推送
        Uri soundUri = getSoundUri(context, sound);
        String finalTitle;
        String finalContent;
        if (!TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(contentStr)) {
            // nickName starts from a decoded default and is replaced by the string stored in
            // SettingsManager when that is non-empty.
            String nickName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String s = SettingsManager.getInstance().getStoredString();
            if (!TextUtils.isEmpty(s)) {
                nickName = s;
            }
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService iAccountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            // Each token is replaced wherever it appears in title and text: nickName goes in for
            // placeholderToken, userName for nameToken.
            if (titleStr.contains(placeholderToken)) {
                finalTitle = titleStr.replace(placeholderToken, nickName);
            } else {
                finalTitle = titleStr;
            }
            if (finalTitle.contains(nameToken)) {
                finalTitle = finalTitle.replace(nameToken, userName);
            }
            if (contentStr.contains(placeholderToken)) {
                finalContent = contentStr.replace(placeholderToken, nickName);
            } else {
                finalContent = contentStr;
            }
            if (finalContent.contains(nameToken)) {
                finalContent = finalContent.replace(nameToken, userName);
            }
            // Positions 1 and 2 leave here for the custom layout, which builds and posts its own
            // notification.
            if (position == rightIconStyle || position == leftIconStyle) {
                showCustomNotification(context, notificationConfig, notifyId, pendingIntent, finalTitle, finalContent, position, logoUrl, soundUri);
                return;
            }
        } else {
            finalTitle = defaultTitle;
            finalContent = defaultContent;
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        // Title and text are parsed as HTML, so markup in them is rendered rather than shown as
        // text.
        builder.setContentTitle(Html.fromHtml(finalTitle));
        builder.setContentText(Html.fromHtml(finalContent));
        // Every position except 3 gets the app icon as the large icon, including values other than
        // 1, 2 and 3.
        if (position != noIconStyle) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // prepareChannel sets the channel id on the builder, so it has to run before build.
        prepareChannel(notificationConfig, soundUri, builder, manager);
        Notification notification = builder.build();
        // Device type 5 also gets FLAG_ONGOING_EVENT, which stops the user swiping it away; all
        // other devices get auto-cancel only. Assigning flags replaces any flags the builder set.
        switch (DeviceInfo.getDeviceType()) {
            case 5:
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
                break;
            default:
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                break;
        }
        manager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(manager, notifyId, notification);
    }

    /**
     * Puts HTML-parsed title and text into the custom layout, shows only the image slot chosen by
     * position, and recolours the text on dark notification backgrounds. It then posts straight
     * away, or after Glide loads logoUrl.
     */
    private void showCustomNotification(Context context, NotificationConfig notificationConfig, int notifyId,
                                        PendingIntent pendingIntent,
                                        String finalTitle, String finalContent,
                                        int position, String logoUrl, Uri sound) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        //设置文本
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(finalTitle));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(finalContent));
        //设置左右图标
        int iconId = 0;
        switch (position) {
            case rightIconStyle:
                iconId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case leftIconStyle:
                iconId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // The dark-background check inflates the system's default notification layout. Any failure
        // there is logged, and the layout keeps its own text colours.
        try {
            boolean darkBackground = isDarkBackground(context);
            if (darkBackground) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context, pendingIntent, sound);
        builder.setContent(remoteViews);
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepareChannel(notificationConfig, sound, builder, manager);
        Notification notification = builder.build();
        // Ongoing plus auto-cancel: it can't be swiped away but is removed when tapped.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        int finalIconId = iconId;
        // With no image slot or no logo URL there is nothing to load, so the notification is
        // posted at once.
        if (finalIconId == 0 || TextUtils.isEmpty(logoUrl)) {
            if (manager != null) {
                manager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(manager, notifyId, notification);
            }
            return;
        }
        //处理头像
        MainHandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Glide starts on the main thread with the application context. The notification
                // is posted only after the bitmap arrives or the load fails, so a slow image
                // delays it.
                Glide.with((Context) context.getApplicationContext()).asBitmap().load(logoUrl).listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {
                        return applyBitmap((Bitmap) o, o1, target, dataSource, b);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                        // On failure it is posted without the image; returning false leaves
                        // Glide's usual failure handling in place.
                        if (manager != null) {
                            manager.notify(notifyId, notification);
                            PushAutoTrackHelper.onNotify(manager, notifyId, notification);
                        }
                        return false;
                    }

                    // Puts the loaded bitmap into the chosen image slot before posting; returning
                    // true tells Glide the result has been handled.
                    public boolean applyBitmap(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        remoteViews.setImageViewBitmap(finalIconId, bitmap);
                        if (manager != null) {
                            manager.notify(notifyId, notification);
                            PushAutoTrackHelper.onNotify(manager, notifyId, notification);
                        }
                        return true;
                    }
                }).submit();
            }
        });

    }

    /**
     * The small icon depends on DeviceInfo.isVirtualDevice. The builder gets maximum priority, the
     * current time shown, auto-cancel, the given tap intent and the sound, which may be null. From
     * Android 5.0, private visibility hides the content on a secure lock screen.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri sound) {
        int smallIcon = R.drawable.business_app_icon_small;
        if (!DeviceInfo.isVirtualDevice()) {
            smallIcon = R.drawable.business_app_icon_small_white;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setShowWhen(true)//显示时间，就是“昨天”呀，“几天前”呀这样的字样
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Does nothing below Android 8.0. Otherwise it creates a high-importance channel from the
     * config on every call. For an id that already exists, the system keeps the channel's earlier
     * sound, so the first sound used for an id stays.
     */
    private void prepareChannel(NotificationConfig notificationConfig, Uri sound, Notification.Builder builder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notificationConfig.channelId;
            String channelName = notificationConfig.channelName;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            setChannelSound(sound, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(notificationConfig.channelId);
        }
    }


    /**
     * 设置通知声音(8.0以上)
     */
    private void setChannelSound(Uri sound, NotificationChannel channel) {
        // A null sound leaves the channel's own default sound in place.
        if (sound == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes soundAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(sound, soundAttributes);
        }
    }

    /**
     * Names other than the two known ones give null, and the builder and channel then keep their
     * default sound. A match builds a URI from decoded parts, the package name and the raw
     * resource id.
     */
    private Uri getSoundUri(Context context, String sound) {
        Uri soundUri = null;
        if (sound.equals(iphoneSoundName)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (sound.equals(goldSoundName)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    /**
     * 判断通知背景是否是深色
     */
    private boolean isDarkBackground(Context context) {
        // Compares the system's default notification text colour with black. Text that isn't close
        // to black is taken to mean a dark background.
        int mDefaultTextColor = getDefaultTextColor(context);
        int mDefaultTextColorBlack = Color.BLACK;
        return !isColorSimilar(mDefaultTextColorBlack, mDefaultTextColor);
    }

    /**
     * Builds an empty notification only to get the system's default content layout, inflates it
     * and reads the title colour. Without a title view it scans every TextView, which returns 0
     * when none qualifies. isColorSimilar makes 0 opaque black, so the background then counts as
     * light.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        final Notification notification = builder.build();
        RemoteViews remoteViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = notification.contentView;
        }
        int layoutId = remoteViews.getLayoutId();
        ViewGroup noti = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (noti.findViewById(android.R.id.title) != null) {
            TextView title = (TextView) noti.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        }
        return findFirstTextColor(noti);
    }


    /**
     * 判断两个颜色是否近似
     *
     * @return true if the two are similar
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to opaque so only RGB counts. Similarity is Euclidean RGB distance under
        // 180. Black against white is about 441.7, so not similar. Black against 0x606060 is 96
        // times the square root of 3, about 166.3, so similar. Black against 0x808080 is about
        // 221.7, so not similar.
        color1 = color1 | 0xff000000;
        color2 = color2 | 0xff000000;
        int diffRed = Color.red(color1) - Color.red(color2);
        int diffGreen = Color.green(color1) - Color.green(color2);
        int diffBlue = Color.blue(color1) - Color.blue(color2);
        return Math.sqrt(diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue) < 180.0;
    }

    /**
     * 遍历查找TextView的文字颜色(跳过白色)，找不到时返回0
     */
    private int findFirstTextColor(ViewGroup viewGroup) {

        // Breadth-first walk that uses the list as a queue: read the head, append its child
        // groups, then remove the head. Each TextView whose colour isn't -1 (opaque white)
        // overwrites result. The value returned comes from the last such TextView in breadth-first
        // order.
        int result = 0;
        LinkedList<ViewGroup> viewTree = new LinkedList<>();
        viewTree.add(viewGroup);
        while (viewTree.size() > 0) {
            ViewGroup good = viewTree.getFirst();
            for (int i = 0; i < good.getChildCount(); i++) {
                if (good.getChildAt(i) instanceof ViewGroup) {
                    viewTree.add((ViewGroup) good.getChildAt(i));
                } else if (good.getChildAt(i) instanceof TextView) {
                    // TextView found! Get its color
                    if (((TextView) good.getChildAt(i)).getCurrentTextColor() != -1) {
                        result = ((TextView) good.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // remove(Object) drops the first equal element, which is the head just processed.
            viewTree.remove(good);
        }
        return result;
    }
}
