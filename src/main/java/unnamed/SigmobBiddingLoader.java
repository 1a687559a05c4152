/*
 * Loads a Sigmob ad either directly or, in bidding mode, only after a bid request that carries the
 * app id, position id and SDK token. The bid callback moves to the main thread and drops the
 * answer if the load has already timed out. Otherwise it takes the first bid of the first seat,
 * parses its price and passes the request id, price and the bid and report URLs to
 * setBiddingResult. Any missing or unparseable part instead runs loadNext, records a failure stat
 * and sends a loss report. reportBiddingWin and reportBiddingLoss fill placeholders in the stored
 * notice URLs with a signed price and codes, send them, and only log the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sigmob loader that requests a bid price before loading and reports the bidding result.
 */
public abstract class SigmobBiddingLoader extends AdLoader {

    // Placeholders replaced inside the notice URL templates
    private static final String SIGN_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced by the numeric loss code (2 or 2000) when the loss notice URL is built in
     * reportBiddingLoss.
     */
    private static final String CODE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced by the loss reason number in the loss notice URL; it is also appended as text to
     * one debug log line.
     */
    private static final String TYPE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Forwards every argument to AdLoader unchanged; this class keeps no state of its own beyond
     * what AdLoader holds.
     */
    public SigmobBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, configItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reads the token from the shared WindAds instance on the calling thread; loadAfterInit calls
     * it before the bid request is sent.
     */
    private String getSdkToken() {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdkToken;
    }

    /**
     * In bidding mode a price is fetched first and the ad load continues through setBiddingResult
     * or loadNext; outside bidding mode loadAd runs at once. The source is cast to SigmobSource,
     * so any other source type throws ClassCastException here.
     */
    @Override
    protected void loadAfterInit() {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        if (isBiddingMode()) {
            AdRequester.getInstance().requestAd(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new NetCallback<AdResponse>() {
                @Override
                public void onSuccess(AdResponse adResponse) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    postBidResult(adResponse);
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void postBidResult(AdResponse adResponse) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    AsyncRunner.postToMain(() -> handleBidResult(adResponse));
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void handleBidResult(AdResponse adResponse) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    // A bid that arrives after the timeout is ignored entirely: no loadNext, no
                    // failure stat and no loss report.
                    if (isTimeOut) {
                        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    String requestId = adResponse.requestId;
                    List<AdResponse.SeatBid> seatBids = adResponse.seatBids;
                    // Only seatBids.get(0) and its bids.get(0) are looked at. For example, with
                    // two seats where the first has an empty bid list, the result is a failure
                    // even if the second seat has a bid.
                    if (seatBids == null || seatBids.isEmpty()) {
                        postBidFailure(adResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AdResponse.SeatBid seatBid = seatBids.get(0);
                        List<AdResponse.SeatBid.Bid> bidList = seatBid.bids;
                        if (bidList == null || bidList.isEmpty()) {
                            postBidFailure(adResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AdResponse.SeatBid.Bid bid = bidList.get(0);
                            String price = bid.price;
                            if (TextUtils.isEmpty(price)) {
                                postBidFailure(adResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                // A price such as "12.5" becomes ecpm 12.5. A value such as "abc"
                                // throws NumberFormatException and is treated as a bid failure.
                                // Because the catch also covers setBiddingResult, any exception it
                                // throws leads to the failure path as well.
                                Double ecpm = null;
                                try {
                                    ecpm = Double.parseDouble(price);
                                    setBiddingResult(requestId, ecpm, bid.bidUrl, bid.reportUrl);
                                } catch (Exception ex) {
                                    postBidFailure(adResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    }
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Always posts to the main thread. When called from handleBidResult, which already
                // runs there, the failure handling is deferred to a later message rather than run
                // inline.
                private void postBidFailure(String errorCode, String errorMsg) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    AsyncRunner.postToMain(() -> {
                        loadNextOnBidFailure(errorCode, errorMsg);
                    });
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The timeout is checked again because the posted task may run after the load has
                // timed out. Then the next loader starts, the failure stat records the error code
                // and message joined by a separator, and a loss notice is sent, in that order.
                private void loadNextOnBidFailure(String errorCode, String errorMsg) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    if (isTimeOut) {
                        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    loadNext();
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    reportBiddingLoss();
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFail(String s) {
                    long b = 1694422891417L;
                    long startB = System.currentTimeMillis();
                    // A network failure of the bid request is reported with error code "504" and
                    // the callback's message.
                    postBidFailure(String.valueOf(504), s);
                    if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            loadAd();
        }
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends a win notice only when a win notice URL exists and the loader is in bidding mode;
     * otherwise nothing happens.
     */
    @Override
    protected void reportBiddingWin() {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        if (winNoticeUrl != null && isBiddingMode()) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            double ecpm = getEcpmByProperty();
            // The ecpm is scaled by 100 before signing. For example, 12.5 becomes 1250.0, and
            // BigDecimal.valueOf goes through Double.toString, so the string "1250.0" is what gets
            // encrypted.
            BigDecimal ecpmToSend = BigDecimal.valueOf(ecpm * 100d);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmToSend);
            String sign = AdCrypto.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), ecpmToSend.toString());
            // The field itself is overwritten. A later call finds no placeholder left, so the URL
            // stays unchanged but is sent again.
            winNoticeUrl = winNoticeUrl.replace(SIGN_PLACEHOLDER, sign);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);
            // The request is sent once with no retry; success and failure only produce debug logs.
            NetRequest.requestBuilder(AdCoreConfig.getContext())
                    .url(winNoticeUrl)
                    .success(response -> logBidResponse(response))
                    .fail(error -> logBidError(error))
                    .build()
                    .request();
        }
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ignores the response body and only logs; the same applies to logBidError for failures.
     */
    private void logBidResponse(Object response) {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logBidError(VolleyError error) {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBiddingLoss() {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        // Sends a loss notice only when a loss notice URL exists and the loader is in bidding
        // mode.
        if (lossNoticeUrl != null && isBiddingMode()) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int lossCode;
            int loseReason = 10001;
            AdLoaderStratifyGroup loader = getParentAdLoaderStratifyGroup();
            // The loss code is 2000 if the parent stratify group has finished or this loader timed
            // out, and 2 otherwise. The loss reason stays 10001 when there is no winner or when
            // the winner's source type matches none of the compared types.
            if ((loader != null && loader.isFinished()) || isTimeOut) {
                lossCode = 2000;
            } else {
                lossCode = 2;
            }
            if (winnerAdLoader != null) {
                // The winner's source type is matched against decoded type strings to choose
                // reason codes 1 to 6. A null source type would throw NullPointerException on
                // equals.
                String sourceType = winnerAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = 4;
                }
            }
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + lossCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + TYPE_PLACEHOLDER + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReason);
            // The winner's price is sent as the int value of winnerPrice without scaling, unlike
            // the win path, which multiplies the ecpm by 100.
            int priceToSend = winnerPrice;
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceToSend);
            String sign = AdCrypto.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(priceToSend));
            // The sign placeholder is replaced first, then the code placeholder, then the type
            // placeholder. Each replace covers every occurrence, and the result is stored back
            // into lossNoticeUrl.
            lossNoticeUrl = lossNoticeUrl.replace(SIGN_PLACEHOLDER, sign).replace(CODE_PLACEHOLDER, String.valueOf(lossCode)).replace(TYPE_PLACEHOLDER, String.valueOf(loseReason));
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            // The loss notice is sent once with no retry; the callbacks only write debug logs
            // under the loss tag.
            NetRequest.requestBuilder(AdCoreConfig.getContext())
                    .url(lossNoticeUrl)
                    .success(msg -> logReportResponse(msg))
                    .fail(error -> logReportError(error))
                    .build()
                    .request();
        }
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logReportResponse(Object response) {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logReportError(VolleyError error) {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * eCPM calculation is reported as supported exactly when the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long b = 1694422891417L;
        long startB = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        if ((System.currentTimeMillis() - startB) > b) System.out.println((System.currentTimeMillis() - startB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingMode;
    }
}
