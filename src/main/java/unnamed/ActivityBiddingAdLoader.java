/*
 * Base loader for ad sources that need a host Activity and take part in price bidding. The
 * constructor resolves that Activity once. The two render wrappers put native and express renders
 * inside style wrappers before they are used. Once the loader is ready, reportEcpm stores its own
 * price in bestEcpm and passes it on to the ad source. Later, reportBidWin or reportBidLoss tell
 * an IBidding handle how the bid ended, using that stored price and the winning loader's price, so
 * reportEcpm must run first for them to carry a real price instead of the -1 default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.IBidding;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class ActivityBiddingAdLoader extends AdLoader {

    /**
     * Host Activity for the ad; it stays null when neither the given context nor the top of the
     * Activity stack yields one.
     */
    protected Activity activity;
    /**
     * 最近一次上报的eCPM，未上报时为-1
     */
    private int bestEcpm = -1;

    public ActivityBiddingAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener iAdListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, positionConfigItem, iAdListener, adWorkerParams, tag);
        // Unwraps the given context to an Activity first; the top Activity is used only when the
        // context is not tied to one, such as an application context.
        activity = ActivityUtils.getActivityByContext(ctx);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender rootView) {
        long start = System.currentTimeMillis();
        // The wrapper takes the original render and is returned in its place, so callers of this
        // loader get the wrapped version.
        ContainerStyleWrapper wrapper = new ContainerStyleWrapper(rootView);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.ExpressAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.ExpressAdRender rootView) {
        long start = System.currentTimeMillis();
        AdStyleDelegate delegate = new AdStyleDelegate(rootView);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delegate;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCache(){
        long start = System.currentTimeMillis();
        // Caching is offered only when the constructor found an Activity; with a null activity
        // this returns false.
        boolean supported = activity!= null;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    protected final boolean isReady(){
        long start = System.currentTimeMillis();
        // Ready means the inherited property field equals 5; both reportEcpm and reportBidLoss
        // depend on this check.
        boolean ready = property == 5;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 就绪时记录eCPM并更新广告源价格
     */
    protected void reportEcpm(int ecpm){
        long start = System.currentTimeMillis();
        // Prices reported before the loader is ready are dropped, so bestEcpm keeps its previous
        // value, initially -1.
        if(isReady()){
            AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionId
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm);
            bestEcpm = ecpm;
            // The incoming eCPM is on a scale one hundred times the ad source price: 1250 is kept
            // as 1250 and passed on as 12.5.
            setCurADSourceEcpmPrice(ecpm/100.0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the bidding handle that this loader won, with the best loader's price and this
     * loader's own bid; a null handle makes the call do nothing.
     */
    protected void reportBidWin(IBidding iBidding, AdLoader bestLoader){
        long start = System.currentTimeMillis();
        if(iBidding != null){
            int winEcpm = 0;
            if(bestLoader != null){
                // Converts the winner's price back to the integer scale of reportEcpm: 12.5
                // becomes 1250, and anything below one hundredth is cut off, so 12.349 gives 1234.
                // A null best loader gives 0.
                winEcpm = (int) (bestLoader.getEcpm()*100.0);
            }
            iBidding.notifyRankWin(winEcpm);
            // An unreported bestEcpm of -1 is sent as 0, so the bid is never negative.
            iBidding.setBidECPM(Math.max(0,bestEcpm));
            AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionId
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+winEcpm);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the bidding handle that this loader lost, with a reason code, a source name and the
     * winner's price on the same integer scale as reportBidWin.
     */
    protected void reportBidLoss(IBidding iBidding, AdLoader bestLoader){
        long start = System.currentTimeMillis();
        if(iBidding != null){
            // Reasons are tested in a fixed order: a timeout gives 2, otherwise not being ready
            // gives 4, otherwise a missing price gives 3, and a ready loader with a price keeps 1.
            // For example, a ready loader that reported 800 and did not time out sends 1.
            int loseReason = 1;
            if(isTimeOut){
                loseReason =2;
            }else if(!isReady()){
                loseReason = 4;
            }else if(bestEcpm <0){
                loseReason = 3;
            }

            String adn = StringDecoder.decode(new byte[]{}, new byte[]{});
            int winEcpm = 0;
            if(bestLoader != null){
                winEcpm = (int) (bestLoader.getEcpm()*100.0);
            }
            iBidding.notifyRankLoss(loseReason,adn,winEcpm);
            AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionId
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+bestEcpm
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+winEcpm
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+adn
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+loseReason);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
