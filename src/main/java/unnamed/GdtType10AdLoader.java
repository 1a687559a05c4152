/*
 * Loads one GDT unified native ad for a code slot and adapts it for the mediation layer. loadAd
 * asks for a single ad, passing the bid token when one is set. The first ad returned is kept in
 * gdtAd, priced, wrapped as nativeAdData and announced to adListener, while no fill or an empty
 * list moves on to the next code slot. Bid results, showing, app-info rendering and the page
 * lifecycle all forward to that kept ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * description ：广点通原生广告封装
 * <p>
 */
public class GdtType10AdLoader extends GdtRewardVideoLoader {

    private NativeUnifiedADData gdtAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException before any ad has loaded, because extractAdJson calls
        // gdtAd.getClass().
        return extractAdJson();
    }

    public GdtType10AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void onEcpmReady(String tag, int priceCent) {
        // Reports the loss to GDT with priceCent, 1 and tag; before an ad loads, nothing is sent.
        if (gdtAd != null) {
            AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCent);
            gdtAd.sendLossNotification(priceCent, 1, tag);
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                // The steps run in this order: a stat with an empty string, 0 and 3, then an error
                // log, then the hand-over to the next code slot, and last the failure text made of
                // the error code and message.
                sendStatRequest("", 0, 3);
                AppLog.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty result moves on without a failure stat, unlike onNoAD.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                gdtAd = list.get(0);
                setEcpmPrice(gdtAd.getECPM(), gdtAd.getECPMLevel());
                applyRequestIdFromMap(gdtAd.getExtraInfo());

                NativeUnifiedAdAdapter gdtBannerAdapter = new NativeUnifiedAdAdapter(gdtAd,
                        sceneAdId,
                        getSource().getSourceType(),
                        positionId,
                        adListener);
                nativeAdData = gdtBannerAdapter;
                // loadSucceed and nativeAdData are set before the listener is told, so code
                // reacting to onAdLoaded already finds the ad.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD = null;
        // An empty or null bid token selects the three-argument constructor; otherwise the token
        // goes in as the fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        }
        // The 1 is the number of ads requested, which is why only list.get(0) is used.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return  true;
    }

    @Override
    protected void reportBidWin() {
        if (gdtAd != null ) {
            // Reports a win at bidPrice; skipped when no ad was loaded.
            gdtAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper's onAdShowed only calls super, so show events reach adListener through
            // CompositeAdListener unchanged.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender render) {
        // App-info renders first get the version, author, privacy and permission links from the
        // ad, and then the parent's wrapping applies.
        if (render instanceof com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender) {
            applyMiitInfo((com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender) render);
        }
        return super.wrapperRender(render);
    }


    public void applyMiitInfo(com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender style) {
        if (gdtAd != null && gdtAd.getAppMiitInfo() != null) {
            style.setVersionName(gdtAd.getAppMiitInfo().getVersionName());
            style.setAuthorName(gdtAd.getAppMiitInfo().getAuthorName());
            style.setPrivacyAgreement(gdtAd.getAppMiitInfo().getPrivacyAgreement());
            style.setPermissionsUrl(gdtAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The parent runs first, and the ad is resumed only if one has loaded.
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gdtAd != null) {
            gdtAd.destroy();
        }
    }

    // Reads the SDK's raw ad JSON through a chain of private fields.
    protected JSONObject extractAdJson() throws Throwable
    {

        // Each step reads a private field named by a StringDecoder result: first on the ad's
        // runtime class, then on the class of the value found.
        Object impl = ReflectionUtil.getFieldValue(gdtAd, gdtAd.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data = ReflectionUtil.getFieldValue(impl, impl.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the middle value's class and cast to
        // JSONObject. A different SDK layout fails here, and the Throwable reaches the caller.
        JSONObject ad = (JSONObject)ReflectionUtil.getFieldValue(data, data.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad;
    }
}
