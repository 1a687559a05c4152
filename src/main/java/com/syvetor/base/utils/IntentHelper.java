/*
 * Starts activities and opens URIs through Intents, catching any exception so that a failure gives
 * false instead of crashing. openUrl, openUri and openAppStore build their Intents from strings
 * returned by StringDecoder.decode and pass them to startIntentSafely. openAppStore tries one URI
 * directly and falls back to openUrl if that start fails. The report methods only build strings
 * from StringDecoder.decode and discard them; they send nothing.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

/**
 * Intent相关辅助类
 */

public class IntentHelper {

    /**
     * 打开app
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launcher activity;
            // startActivity then throws and the catch returns false. A null context is handled the
            // same way.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 在固定前缀后拼接url并打开
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The decoded prefix is joined to url with no separator added, so url must already fit
        // after it.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // NEW_TASK allows the start from a non-Activity Context, such as an Application or
        // Service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntentSafely(context, intent);
    }

    /**
     * 打开Uri
     */
    public static boolean openUri(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = null;

        if ((uri = Uri.parse(url)) != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntentSafely(context, intent);
        }

        return false;
    }

    /**
     * 安全的启动Intent
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        try {
            // Any failure, including ActivityNotFoundException when no app handles the Intent, is
            // caught and gives false. No flags are added here; callers set them.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安全的启动activity，带返回值
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // On success the result arrives in the activity's onActivityResult with the same
            // requestCode.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 先尝试直接打开目标Uri，失败时改用openUrl打开备用地址
     */
    public static void openAppStore(Context context) {
        String uriText = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Unlike openUrl, this Intent has no NEW_TASK flag.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uriText));
        if (!startIntentSafely(context, intent)) {
            uriText = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The fallback goes through openUrl, which puts its own decoded prefix in front of
            // uriText; its result is discarded.
            openUrl(context, uriText);
        }
    }

    public static void reportEvent() {
        // The decoded string is discarded; nothing else happens.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void reportPing() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void reportWithFlags(String deviceId, String key,
            boolean newUser, boolean isHotBoot, boolean isFirstHotBoot,
            boolean isHuawei, boolean extraFlag) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The formatted string is never stored or sent. A null deviceId, an unknown charset or
            // a format mismatch throws and is swallowed by the catch.
            String.format(url,
                    URLEncoder.encode(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{})),
                    key,
                    Boolean.valueOf(newUser),
                    Boolean.valueOf(isHotBoot),
                    Boolean.valueOf(isFirstHotBoot),
                    Boolean.valueOf(isHuawei),
                    Boolean.valueOf(extraFlag));
        } catch (Exception e) {
            // 格式化失败时忽略
        }
    }
}
