/*
 * Requests a single native ad through NativeUnifiedAD and plugs it into the base loader's load,
 * show, bidding and lifecycle flow. loadAd builds a listener, creates the SDK manager with or
 * without bidToken, and asks for one ad. On success, the first NativeUnifiedADData is kept in
 * adData, its ECPM and extra info are handed to the base class, and it is wrapped in a
 * NativeUnifiedAdAdapter stored in nativeAdData. Showing, win and loss reporting, resume, destroy
 * and advertiser-info extraction all read adData afterwards. Until a load succeeds they either do
 * nothing or, for the JSON extraction, throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtType11AdLoader extends GdtRewardVideoLoader {

    /**
     * Holds the first ad returned by the SDK. It is null until onADLoaded receives a non-empty
     * list, so every later use is null-checked except getNativeAdJson.
     */
    private NativeUnifiedADData adData;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long paramLongStartTime = System.currentTimeMillis();
        JSONObject jSONObject = getNativeAdJson();
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    public GdtType11AdLoader(Context context, AdSource res, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, res, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        long paramLongStartTime = System.currentTimeMillis();
        // The SDK invokes this listener after loadData. A failure or an empty result hands control
        // to the next source through loadNext, and a success fills adData and nativeAdData.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long paramLongStartTime = System.currentTimeMillis();
                // Sends a stat request with an empty string and the codes 0 and 3 before anything
                // else, so it goes out even if logging or the fallback throws.
                sendStatRequest("", 0, 3);
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext runs before loadFailStat, so the next source starts loading before this
                // failure is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long diff = System.currentTimeMillis() - paramLongStartTime;
                if (diff > 1694422892340L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> arrayList) {
                long paramLongStartTime = System.currentTimeMillis();
                // A null or empty list counts as a failure, but only loadNext runs here: unlike
                // onNoAD, no stat request or failure stat is sent.
                if (arrayList == null || arrayList.isEmpty()) {
                    loadNext();
                    long diff = System.currentTimeMillis() - paramLongStartTime;
                    if (diff > 1694422892340L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // loadData(1) asks for one ad, so only the first element is kept and any extras
                // are ignored.
                adData = arrayList.get(0);
                // Hands the SDK's ECPM and ECPM level to the base class, which uses them for bid
                // comparison because isSupportCalculateECPM returns true.
                setEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                applyRequestIdFromMap(adData.getExtraInfo());
                VideoOption videoOption = null;
                //设置视频静音
                if (mutedConfig != 0) {
                    boolean isMute = mutedConfig == 1 ? true : false;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(isMute) // 自动播放时是否静音
                            .setDetailPageMuted(isMute) // 详情页是否静音
                            .build();
                }
                // The adapter receives the same adListener, so show and click events from the
                // rendered native view reach the caller through it.
                nativeAdData = new NativeUnifiedAdAdapter(adData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded so that a listener reacting to the callback
                // already sees this loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long diff = System.currentTimeMillis() - paramLongStartTime;
                if (diff > 1694422892340L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        // A non-empty bidToken selects the four-argument constructor, which loads the ad tied to
        // that bid; null or "" uses the plain constructor.
        NativeUnifiedAD adManager = TextUtils.isEmpty(bidToken) ?
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener) :
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        adManager.loadData(1);
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long paramLongStartTime = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long paramLongStartTime = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long paramLongStartTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Replaces the adapter's listener with a CompositeAdListener wrapping adListener.
            // onAdShowed only forwards to the wrapper's own handling.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    long paramLongStartTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long diff = System.currentTimeMillis() - paramLongStartTime;
                    if (diff > 1694422892340L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }
        // Runs even when nativeAdData is null, so renderNativeInteraction must tolerate a show
        // without a loaded ad.
        renderNativeInteraction(activity);
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long paramLongStartTime = System.currentTimeMillis();
        // Reports the win to the SDK with the base class's bidPrice. If no ad was loaded, nothing
        // is reported.
        if (adData != null) {
            //竞价成功调用reportWin
            adData.sendWinNotification(bidPrice);
        }
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long paramLongStartTime = System.currentTimeMillis();
        // The base class resumes first, then the loaded ad's own resume runs if an ad exists.
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long paramLongStartTime = System.currentTimeMillis();
        // The base teardown runs first, then the SDK ad object is destroyed. The adData reference
        // itself is not cleared.
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onEcpmReady(String ecpm, int winEcpm) {
        long paramLongStartTime = System.currentTimeMillis();
        if (adData != null) {
            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm+StringDecoder.decode(new byte[]{}, new byte[]{})+winEcpm);
            // The int argument winEcpm goes first and the string ecpm last, with a fixed 1 between
            // them.
            adData.sendLossNotification(winEcpm, 1, ecpm);
        }
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 原生广告，去获取响应的json总数据
     */

    protected JSONObject getNativeAdJson() throws Throwable {
        long paramLongStartTime = System.currentTimeMillis();
        // 通过反射逐层读取字段，取出json
        Object innerObject = ReflectionUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtil.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of dataHolder's class, so it must be
        // declared there and hold a JSONObject; otherwise the cast throws ClassCastException.
        JSONObject adJSONData = (JSONObject) ReflectionUtil.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892340L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJSONData;
    }

}
