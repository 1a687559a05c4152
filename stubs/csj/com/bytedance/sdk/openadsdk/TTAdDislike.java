/* Stand-in for the Pangle (CSJ) SDK's dislike dialog com.bytedance.sdk.openadsdk.TTAdDislike (not to be had). */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
