/*
 * Loads and shows a banner through the SDK's UnifiedBannerView, despite extending the reward-video
 * base. loadAd needs an activity; without one it records a load failure and moves to the next
 * source. The listener maps SDK callbacks to IAdListener, and loadFailed keeps a failure from
 * being reported twice. doShow attaches the view to the caller's banner container and ties its
 * lifetime to that container. Bidding results go back through the view's win and loss notices.
 * reflectBannerInfo digs the ad's JSON out of the SDK's private fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.AdViewLifecycle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GdtType6AdLoader extends GdtRewardVideoLoader {

    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD so later no-ad callbacks only log.
     */
    private boolean loadFailed;

    public GdtType6AdLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            , AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK view is built from an activity, so without one the load cannot start.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, msg);
            // loadNext runs before loadFailStat records the failure, and a debug build also shows
            // a toast with sceneAdId and the message.
            loadNext();
            loadFailStat(msg);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422892339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every callback measures its own duration the same way as the enclosing methods, and only
        // the listener calls matter.
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // adError is read without a null check here, unlike the reward-video loader.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.
                        getErrorCode());
                // Report the failure only once
                if (!loadFailed) {
                    sendStatRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Price and request id come from the view that delivered the ad, before the
                // listener's onAdLoaded.
                setEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestIdFromMap(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // getActivity is called again here, after the null check at the top of loadAd.
        Activity activity = getActivity();
        // An empty or null bidToken picks the plain constructor, and any other value uses the
        // constructor that carries the bid token.
        if(TextUtils.isEmpty(bidToken)){
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        }else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, bidToken);
        }
        // Refresh is set to 0 on the view before loadAD starts the request, and the result arrives
        // in onADReceive or onNoAD.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only when it has no parent. Android refuses to add a child that
        // already has one, so a second doShow is a no-op.
        if (this.bannerView != null && params != null && params.getBannerContainer() != null && this.bannerView.getParent() == null) {
            this.params.getBannerContainer().addView(this.bannerView);
            // Destroying the container is bound to destroy() on this loader, so the SDK view is
            // torn down with it.
            AdViewLifecycle.bindDestroy(params.getBannerContainer(), bannerView, () -> destroy());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onEcpmReady(String nRightLossWinnerSource, int nRightLossWinnerEcpm) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nRightLossWinnerSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nRightLossWinnerEcpm);
            bannerView.sendLossNotification(nRightLossWinnerEcpm, 1, nRightLossWinnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down before the view. bannerView stays set afterwards, so a second
        // destroy calls the SDK's destroy again.
        super.destroy();
        AppLog.info((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(bannerView != null){
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal objects by reflection down to the raw ad JSON
    protected JSONObject reflectBannerInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The chain starts at a field declared on UnifiedBannerView itself and steps into the
        // SDK's internal delegate objects.
        Object bannerViewObj = ReflectionUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each getFieldValue call names the class that declares the field: the object's own class,
        // its superclass or its grandparent class. A change in the SDK's internal layout makes the
        // lookup throw.
        Object delegate = ReflectionUtil.getFieldValue(bannerViewObj, bannerViewObj.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deldate = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object param = ReflectionUtil.getFieldValue(deldate, deldate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate_banner = ReflectionUtil.getFieldValue(param, param.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Two more hops on the same variable each read a field from the current object's own
        // class.
        delegate_banner = ReflectionUtil.getFieldValue(delegate_banner, delegate_banner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        delegate_banner = ReflectionUtil.getFieldValue(delegate_banner, delegate_banner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
        Object data = ReflectionUtil.getFieldValue(delegate_banner, delegate_banner.getClass(), fieldName);
        // The data object's field is declared on its superclass. So is the field read from the
        // parser on the next step, which is cast to JSONObject.
        Object jsonparser = ReflectionUtil.getFieldValue(data, data.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(jsonparser, jsonparser.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        Object jsonObject = reflectBannerInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
