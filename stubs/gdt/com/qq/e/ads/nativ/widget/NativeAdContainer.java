/* Stand-in for the GDT SDK's NativeAdContainer (not served by any registry): the layout a native ad is
 * bound into. */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
