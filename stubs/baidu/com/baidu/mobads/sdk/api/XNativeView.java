/* Stand-in for the Baidu SDK's XNativeView (not served by any registry): the view a native ad's video
 * plays in, with its progress bar settings; render shows the ad's title (the ads have no video). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        progressHeightDp = dp;
    }

    /**
     * Only the title shows here: no video plays and the progress bar settings are never used,
     * unlike the SDK's player view.
     */
    public void render() {
        removeAllViews();
        if (nativeItem != null) {
            TextView title = new TextView(getContext());
            title.setText(nativeItem.getTitle());
            addView(title);
        }
    }
}
