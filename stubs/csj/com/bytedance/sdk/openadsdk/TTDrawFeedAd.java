/* Stand-in for the Pangle (CSJ) draw (full-screen vertical video) feed ad com.bytedance.sdk.openadsdk.TTDrawFeedAd
 * (not to be had): its video view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTDrawFeedAd extends TTFeedAd {
    private final View videoView;
    private Activity downloadActivity;
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(slot);
        videoView = new FrameLayout(context);
    }

    @Override
    public View getAdView() {
        return videoView;
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.downloadActivity = activity;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }
}
