/*
 * Supplies fixed settings for the rest of the app: a few numeric defaults, one overridable base
 * URL, and a long list of named strings, each produced by StringDecoder.decode from a pair of byte
 * arrays. Nothing is cached and no getter takes arguments, so every call does the same work and
 * gives an equal result. The one exception is getBaseUrl, which reads a system property each time.
 * The held Application is only stored and returned.
 */
package com.syvetor.business.router.app;

import android.app.Application;
import android.text.TextUtils;

import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

/**
 * The app's build settings, read through {@code ServiceRouter.getAppRouter()} by
 * {@code unnamed.ConfigValues}. The keys and ids are hidden strings; the app server's base URL is a
 * setting: the system property {@value #BASE_URL_PROPERTY} when set, else {@link AppConfig#BASE_URL}.
 */
public class AppRouter {

    /**
     * Name of the JVM system property checked by getBaseUrl. It must be set in this process, for
     * example with System.setProperty, and it is read fresh on each call rather than once at
     * construction.
     */
    public static final String BASE_URL_PROPERTY = "vipgift.baseUrl";

    /**
     * Set once in the constructor and returned unchanged; the constructor does not check it for
     * null.
     */
    private final Application application;

    public AppRouter(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a property set to an empty
     * string still falls back to AppConfig.BASE_URL. Any other value, even blanks, is returned as
     * given with no trimming or checking.
     */
    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? AppConfig.BASE_URL : url;
    }

    /**
     * Fixed at 3 and not read from any setting, so changing it here changes it for every caller at
     * once.
     */
    public int getRetryLimit() {
        return 3;
    }

    /**
     * This and getDefaultRunMode are fixed at 0 in code and do not vary by build or property.
     */
    public int getDefaultChannel() {
        return 0;
    }

    public int getDefaultRunMode() {
        return 0;
    }

    /**
     * From here on, every getter calls StringDecoder.decode with its own two byte arrays and
     * returns a new String each time. None of them consults a property or getBaseUrl.
     */
    public String getChannelName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getChannelCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getFlavorName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * The URL getters return their decoded value whole; nothing here joins them to getBaseUrl, so
     * overriding the base URL leaves these unchanged.
     */
    public String getLoginUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getLogoutUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getAboutUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * The four share getters are independent decodes; nothing here bundles them into a ShareBean.
     */
    public String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getShareTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getShareText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getShareImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Each app id and its secret are decoded by separate getters with separate arrays, so editing
     * one leaves its partner unchanged.
     */
    public String getWxAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getWxSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getQqAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getQqSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getWeiboAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getWeiboSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getSinaRedirectUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * PushServiceImpl does not read this key or the secret below; it passes only a context and a
     * receiver to PushChannel.register.
     */
    public String getPushAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPushSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getImAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getImSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * The bug, stat, report and log tag and key getters follow the same pattern: plain decoded
     * strings with no check that they are non-empty.
     */
    public String getBugTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getBugKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getStatKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getStatChannel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * A decoded directory name; joining it to a storage root is left to the caller.
     */
    public String getAppSubDirName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getServiceHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getServiceTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getCacheKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getReportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getReportKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getLogUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getLogKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * getPushUrl and getPushTag are separate from getPushAppKey and getPushSecret above; none of
     * the four refers to another.
     */
    public String getPushUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPushTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getUpdateUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getUpdateKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getConfigUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getConfigKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getVipUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getVipKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getCouponKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getInviteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getInviteKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * The media, partner, video, feed, banner, game and mediation groups below are id, key and
     * sometimes secret getters that all decode on every call.
     */
    public String getMediaAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getMediaAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getReportAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPartnerAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPartnerAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getPartnerAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getVideoAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getVideoAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getVideoAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getFeedAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getFeedAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getFeedAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getBannerAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getBannerAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getGameAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getGameAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getMediationAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getStatisticsAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * getServerUrl is its own decoded constant and ignores the property read by getBaseUrl, so
     * switching servers through the property only affects getBaseUrl.
     */
    public String getServerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getProductId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public String getChannel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Decoded like the rest, so the environment name is fixed in this class and cannot be changed
     * at run time.
     */
    public String getNetEnv() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
