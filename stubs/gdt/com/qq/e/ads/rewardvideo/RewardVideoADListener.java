/* Stand-in for the GDT SDK's RewardVideoADListener (not served by any registry): a reward video's load
 * and play events. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> rewardMap);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
