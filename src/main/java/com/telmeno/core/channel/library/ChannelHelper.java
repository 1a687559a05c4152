package com.telmeno.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * The channel of this install: the APK's channel mark ({@link ChannelReader}), else the
 * channel meta-data of the manifest. Null when neither has one; callers fall back then.
 */
public final class ChannelHelper {

    private static final String CHANNEL_META_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile String cachedChannel;

    private ChannelHelper() {
    }

    public static String readChannel(Context context) {
        String channel = cachedChannel;
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = readMetaData(context);
        }
        if (!TextUtils.isEmpty(channel)) {
            cachedChannel = channel;
        }
        return channel;
    }

    private static String readMetaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(CHANNEL_META_KEY);
            return value == null ? null : String.valueOf(value).trim();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
