/* Stand-in for the Pangle (CSJ) SDK's constants com.bytedance.sdk.openadsdk.TTAdConstant (not to be had). */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** The ad opens a download of an app when clicked. */
    int INTERACTION_TYPE_DOWNLOAD = 4;
    /** The ad opens a page when clicked. */
    int INTERACTION_TYPE_LANDING_PAGE = 3;

    /** Scene names a reward or full-screen ad can be shown for. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
