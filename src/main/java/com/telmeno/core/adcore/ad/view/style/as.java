package com.telmeno.core.adcore.ad.view.style;

/**
 * 能显示下载类广告应用信息（版本、开发者、隐私协议、权限）的原生模板
 */
public interface as extends NativeAdRender {

    /** 应用版本 */
    void a(String versionName);

    /** 开发者 */
    void b(String authorName);

    /** 权限列表地址 */
    void c(String permissionsUrl);

    /** 隐私协议地址 */
    void d(String privacyAgreement);
}
