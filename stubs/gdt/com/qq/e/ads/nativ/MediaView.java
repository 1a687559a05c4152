/* Stand-in for the GDT SDK's MediaView (not served by any registry): the view a native ad's video
 * plays in. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
