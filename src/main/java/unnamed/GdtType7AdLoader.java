/*
 * Fetches a splash ad with the SDK's SplashAD and shows it later in the caller's banner container.
 * loadAd only fetches, and doShow calls showInContainer, which checks the container and activity
 * before showAd. Splash callbacks become IAdListener events. onADTick reports the video as
 * finished once, when under 900 ms remain. adLoaded marks whether a later no-ad callback is a show
 * failure or a load failure. Win and loss notices go back through the same SplashAD, and
 * getAdInfoJson reads the ad's JSON from the SDK's private fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GdtType7AdLoader extends GdtRewardVideoLoader {
    private SplashAD splashAd;
    /**
     * Makes onVideoFinish fire once per loader, even though ticks keep arriving.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded; onNoAD reads it to choose between the show-failure path and the
     * load-failure path.
     */
    private boolean adLoaded;

    public GdtType7AdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, adRequestId);
    }

    @Override
    protected void onEcpmReady(String winEcpm, int topOnSecondPrice) {
        long l = System.currentTimeMillis();
        if (splashAd != null) {
            String tag1 = AD_LOG_TAG;
            StringBuilder aq= new StringBuilder();
            aq.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            aq.append(getSource().getSourceType());
            aq.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            aq.append(positionId);
            aq.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            aq.append(winEcpm);
            aq.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            aq.append(topOnSecondPrice);
            AppLog.debug(tag1,aq.toString());
            splashAd.sendLossNotification(topOnSecondPrice,1, winEcpm);
        }
        long l6 = System.currentTimeMillis();
        long l2 = l6 - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        // The listener refers to splashAd through the field, which is assigned below before
        // fetchAdOnly starts the request.
        long l = System.currentTimeMillis();
        SplashADListener splashADListener=new SplashADListener() {
            @Override
            public void onADDismissed() {
                long l = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener!=null){
                    adListener.onAdClosed();
                }
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long l = System.currentTimeMillis();

                int errorCode=500;
                String errorMessage="";
                if(error!=null){
                    errorCode=error.getErrorCode();
                    errorMessage=error.getErrorMsg();
                }
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                // loadSucceed is cleared on either path, so the loader no longer counts as loaded
                // after any no-ad callback.
                loadSucceed=false;
                // After a load, the failure is reported to the listener as a show failure. Before
                // a load, it is counted and recorded, and loadNext passes to the next source.
                if(adLoaded){
                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                }else{
                    sendStatRequest("", 0, 3);
                    loadFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                    loadNext();
                }
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long l = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdShowed();
                }
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long l = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long l = System.currentTimeMillis();
                // The 900 ms window fires onVideoFinish slightly before the countdown ends. For
                // ticks at 1900, 900 and 0 it fires only at 900, because videoFinished blocks the
                // tick at 0.
                if(millisUntilFinished<=900){
                    if(adListener!=null&&!videoFinished){
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+millisUntilFinished);
                        adListener.onVideoFinish();
                        videoFinished=true;
                    }
                }
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long l = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l3 = System.currentTimeMillis();
                long l2 = l3 - l;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long l4 = System.currentTimeMillis();
                //保存ecpm信息
                setEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                // adLoaded is set after the price is saved. Unlike the reward-video loader there
                // is no guard, so a repeated load callback notifies the listener again.
                adLoaded=true;
                applyRequestIdFromMap(splashAd.getExtraInfo());
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
                long l5 = System.currentTimeMillis();
                long l2 = l5 - l4;
                if (l2 > 1694422892346L){
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An empty or null bidToken uses the constructor without a token. Both constructors pass
        // 5000 as the SDK's fetch-delay argument.
        if(TextUtils.isEmpty(bidToken)){
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        }else{
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // fetchAdOnly only downloads the ad; displaying it waits for showAd in showInContainer.
        splashAd.fetchAdOnly();
        long l2 = System.currentTimeMillis();
        long l1 = l2 - l;
        if (l1 > 1694422892346L){
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }




    /**
     * Shows the fetched splash only when all of these hold: a container exists, it is attached to
     * a window, and the activity is non-null and not finishing.
     */
    private void showInContainer(Activity activity) {
        long l = System.currentTimeMillis();
        boolean showFailed=false;
        boolean hasContainer=params!=null&&params.getBannerContainer()!=null;
        boolean hasActiviy=activity!=null&&!activity.isFinishing();
        // The hasContainer test comes first, so getBannerContainer() is not called on null params.
        // For example, a container that is detached from the window fails the show even with a
        // live activity.
        showFailed=(!hasContainer)||(hasContainer&&!params.getBannerContainer().isAttachedToWindow())||(!hasActiviy);
        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+!showFailed);
        if(showFailed){
            AppLog.error(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed check reports -500 and a show-failure stat and returns before showAd, so
            // the splash is not displayed.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l4 = System.currentTimeMillis();
            long l2 = l4 - l;
            if (l2 > 1694422892346L){
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // splashAd is used without a null check, so doShow depends on loadAd having run.
        splashAd.showAd(params.getBannerContainer());
        long l3 = System.currentTimeMillis();
        long l2 = l3 - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long l = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(bidPrice);
        }
        long l2 = System.currentTimeMillis();
        long l1 = l2 - l;
        if (l1 > 1694422892346L){
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        showInContainer(activity);
        long l2 = System.currentTimeMillis();
        long l1 = l2 - l;
        if (l1 > 1694422892346L){
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation()  throws Throwable{
        long l = System.currentTimeMillis();
        JSONObject result= getAdInfoJson();
        long l3 = System.currentTimeMillis();
        long l2 = l3 - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Walks the SDK's internal object chain by reflection to reach the ad's JSON data
    protected JSONObject getAdInfoJson() throws Throwable{
        long l = System.currentTimeMillis();
        // The first field is declared two classes above SplashAD. Each later hop reads from the
        // previous value's own class, except the last, which uses its superclass.
        Object ss = ReflectionUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object newInfo = ReflectionUtil.getFieldValue(ss, ss.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object uval = ReflectionUtil.getFieldValue(newInfo, newInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object pm =ReflectionUtil.getFieldValue(uval, uval.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rt = ReflectionUtil.getFieldValue(pm, pm.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, so a missing field, a null step or another type
        // throws to the caller.
        JSONObject jo =(JSONObject)rt;
        long l3 = System.currentTimeMillis();
        long l2 = l3 - l;
        if (l2 > 1694422892346L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

}
