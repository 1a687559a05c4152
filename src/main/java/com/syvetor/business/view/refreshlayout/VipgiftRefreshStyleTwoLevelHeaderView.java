/*
 * Draws the pull-down header used inside the two-level refresh layout: it inflates one layout and,
 * on each refresh state change, switches which of its views are shown. Those views are an
 * animation group, an arrow, a progress indicator, a status text and a second-floor preview view.
 * Two flags steer the result. When previewSecondFloor is set, most pulling states hide the
 * animation group and show only the preview. showArrow decides whether release states show the
 * arrow. setPreviewSecondFloor updates the views at once, while setShowArrow only takes effect on
 * the next state change.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {
    private View animatorView;
    private TextView statusTextView;
    private View arrowView;
    private View progressView;
    /**
     * When true, None, PullDownToRefresh, ReleaseToRefresh and ReleaseToTwoLevel show only the
     * preview view.
     */
    private boolean previewSecondFloor;
    private View secondFloorView;
    /**
     * Set by the layout to the same value as its two-level switch.
     */
    private boolean showArrow;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from the constructor, so every view field is found before any state callback or setter
     * can use it.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusTextView = findViewById(R.id.tv_status);
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden first so that it stays visible only in the branches below that show it again;
        // Refreshing, RefreshReleased, Loading and any unlisted state end with it hidden.
        secondFloorView.setVisibility(View.GONE);

        switch (newState) {
            case None:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    animatorView.setVisibility(View.GONE);
                }
                break;
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    statusTextView.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            // These two states ignore previewSecondFloor and always show the progress indicator
            // inside the animation group.
            case Refreshing:
            case RefreshReleased:
                statusTextView.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // With the arrow enabled, release shows the arrow in place of the progress
                    // indicator; without it, the progress indicator stays and the text differs.
                    if (showArrow) {
                        statusTextView.setText(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusTextView.setText(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // Without showArrow, the status text and the arrow and progress visibility
                    // stay as the previous state left them; only the group is shown.
                    if (showArrow) {
                        statusTextView.setText(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            // Unlike the pulling states, Loading leaves the status text as it was.
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Only true changes the views here. False just clears the flag, and the preview is hidden on
     * the next onStateChanged, which hides it first thing.
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        if (previewSecondFloor) {
            animatorView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        this.previewSecondFloor = previewSecondFloor;
    }
}
