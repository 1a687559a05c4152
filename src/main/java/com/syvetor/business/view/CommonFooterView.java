/*
 * Shows one of three footer panels for a loading list: loading, failed, or end reached. The child
 * views are looked up in onFinishInflate, so the view must be inflated from a layout containing
 * those ids before setLoadState is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_ERROR = 3;

    private View loadingView;
    private View failView;
    private TextView failPromptView;
    private View endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setLoadState(int state) {
        // All panels are hidden first, so at most one is visible after the call. A state other
        // than the four constants leaves all of them hidden.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        // STATE_FAIL and STATE_ERROR share the fail panel and differ only in the decoded prompt
        // text.
        if (state == CommonFooterView.STATE_FAIL) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == CommonFooterView.STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == CommonFooterView.STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == CommonFooterView.STATE_ERROR) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Colors the whole footer behind whichever panel is showing.
     */
    public void setFooterBackground(int color) {
        setBackgroundColor(color);
    }
}
