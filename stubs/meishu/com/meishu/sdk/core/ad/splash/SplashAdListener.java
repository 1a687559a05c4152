/* Stand-in for the Meishu ad SDK's splash callbacks. */
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdLoaded(Object ad);

    void onAdReady(Object ad);

    void onAdPresent(ISplashAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdTimeOver(ISplashAd ad);

    void onAdSkip(ISplashAd ad);

    void onAdError();

    void onAdRenderFail(String msg, int code);

    void onAdPlatformError(AdPlatformError error);

    void onAdTick(long millisUntilFinished);
}
