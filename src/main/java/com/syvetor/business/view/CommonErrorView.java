/*
 * Inflates business_common_error_view into itself as a centred vertical LinearLayout. The retry
 * listener is attached to the error_retry_bt view from that layout.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvetor.business.R;

/**
 * The page's error view: shown when a page fails or does not load in time; a tap asks to retry.
 */
public class CommonErrorView extends LinearLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the view consumes taps on its blank area so they do not reach views
        // behind it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this, true);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // The layout must contain error_retry_bt, or findViewById returns null and this throws;
        // passing null clears the listener.
        findViewById(R.id.error_retry_bt).setOnClickListener(listener);
    }
}
