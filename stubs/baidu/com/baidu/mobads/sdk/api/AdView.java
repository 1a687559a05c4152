/* Stand-in for the Baidu SDK's AdView (not served by any registry): its banner view; the app only keeps
 * the type (its banner loader is retired). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Empty in this stub; Baidu's AdView loads and shows banner ads.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
