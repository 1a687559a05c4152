/* Stand-in for the Umeng share SDK's PlatformConfig (not served by any registry): keeps the app ids and
 * secrets the app registers for each share platform. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<>(SHARE_MEDIA.class);
    private static String wxFileProvider;

    public static synchronized void setWeixin(String appId, String appSecret) {
        String[] config = {appId, appSecret};
        configs.put(SHARE_MEDIA.WEIXIN, config);
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, config);
    }

    public static synchronized void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        String[] config = {appId, appKey};
        configs.put(SHARE_MEDIA.QQ, config);
        configs.put(SHARE_MEDIA.QZONE, config);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    static synchronized String appId(SHARE_MEDIA platform) {
        String[] config = configs.get(platform);
        return config == null ? null : config[0];
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        return configs.containsKey(platform);
    }
}
