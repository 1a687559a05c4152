package com.telmeno.core.adcore.ad.view.style;

/**
 * 能显示下载类广告应用信息（版本、开发者、隐私协议、权限）的原生模板
 */
public interface AppInfoNativeAdRender extends NativeAdRender {

    /** 应用版本 */
    void setVersionName(String versionName);

    /** 开发者 */
    void setAuthorName(String authorName);

    /** 权限列表地址 */
    void setPermissionsUrl(String permissionsUrl);

    /** 隐私协议地址 */
    void setPrivacyAgreement(String privacyAgreement);
}
