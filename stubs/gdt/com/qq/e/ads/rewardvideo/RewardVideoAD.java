/* Stand-in for the GDT SDK's RewardVideoAD (not served by any registry): loadAD asks the ad server for
 * the slot and answers onADLoad/onVideoCached, or onError when it has no ad; showAD plays the video
 * through: show, exposure, completion, the reward (with the verification options' user id and data),
 * close. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.qq.e.comm.util.AdError;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private StandInAd loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    /**
     * volumeOn is ignored here, as no video plays; the GDT SDK uses it for the video's sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        VendorAdServer.Ad ad = StandInServer.request(posId);
        StandInServer.post(() -> {
            if (ad == null) {
                listener.onError(new AdError(StandInServer.NO_AD, "no ad for slot " + posId));
                return;
            }
            loaded = new StandInAd(ad);
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (loaded == null || shown) {
            StandInServer.post(() -> listener.onError(new AdError(StandInServer.NO_AD, "no loaded ad to show")));
            return;
        }
        shown = true;
        // The reward comes at once, without playback, and the ad closes by itself; in the GDT SDK
        // onReward follows the user watching the video and onADClose the user closing it.
        StandInServer.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("trans_id", loaded.ad.requestId);
            if (options != null) {
                reward.put("user_id", options.userId);
                reward.put("custom_data", options.customData);
            }
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public int getECPM() {
        return loaded != null ? loaded.getECPM() : -1;
    }

    public String getECPMLevel() {
        return loaded != null ? loaded.getECPMLevel() : null;
    }

    public Map<String, Object> getExtraInfo() {
        return loaded != null ? loaded.getExtraInfo() : null;
    }

    public void sendWinNotification(int price) {
        if (loaded != null) {
            loaded.sendWinNotification(price);
        }
    }

    public void sendLossNotification(int price, int reason, String winner) {
        if (loaded != null) {
            loaded.sendLossNotification(price, reason, winner);
        }
    }
}
