/*
 * Full-size header for the SmartRefresh layout that forwards every kernel callback to an optional
 * inner RefreshHeader and adds a second-level state machine on top. During a drag, onMoving
 * switches the kernel between ReleaseToRefresh and ReleaseToTwoLevel as the pull ratio crosses
 * floorRate. The kernel reports each state back through onStateChanged, which caches it in state.
 * On TwoLevelReleased the spinner animates to the full layout height and, unless the animation is
 * cancelled, the kernel moves to TwoLevel, where a move gesture closes the level again.
 * onInitialized must run first, since it supplies the kernel that everything else needs.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 二楼头部：背景铺满整个刷新布局，底部是普通的刷新头；下拉超过 floorRate 倍头部高度松手进入二楼
 */
public class VipgiftTwoLevelHeaderContent extends InternalAbstract implements RefreshHeader {

    private RefreshHeader refreshHeader;
    private RefreshKernel refreshKernel;
    /**
     * Copy of the kernel's state, written only in onStateChanged; onMoving and onTouchEvent read
     * this copy instead of asking the kernel.
     */
    private RefreshState state = RefreshState.None;
    /**
     * Compared against onMoving's percent. For example, with 1.9, reaching percent 2.0 from
     * ReleaseToRefresh switches to ReleaseToTwoLevel, and dragging back to 1.5 switches back.
     */
    private float floorRate = 1.9f;
    /**
     * Duration in milliseconds of the open animation passed to animSpinner.
     */
    private int floorDuration = 1000;
    /**
     * Subtracted from the inner header's height in setRefreshHeader, so set it before that call;
     * changing it later does not resize a header that is already added.
     */
    private int headerPaddingTop;
    private boolean enableTwoLevel = true;
    /**
     * Read by onTouchEvent: when false, touches in the TwoLevel state go through the normal view
     * handling.
     */
    private boolean enablePullToCloseTwoLevel = true;

    public VipgiftTwoLevelHeaderContent(Context context) {
        super(context, null, 0);
        // Fills the parent in both directions; setRefreshHeader then pins the inner header to the
        // bottom of this area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnablePullToCloseTwoLevel(boolean enablePullToCloseTwoLevel) {
        this.enablePullToCloseTwoLevel = enablePullToCloseTwoLevel;
    }

    public void setHeaderPaddingTop(int headerPaddingTop) {
        this.headerPaddingTop = headerPaddingTop;
    }

    /** 普通刷新头放在底部，宽 width，高 height 减去顶部留白 */
    public void setRefreshHeader(RefreshHeader header, int width, int height) {
        // Removing the previous header's view makes repeated calls replace the header instead of
        // stacking a second one.
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        // A header set after onInitialized never receives that call, so it must be set before the
        // layout initialises this header.
        refreshHeader = header;
        // The height is clamped at zero: for example, height 80 with padding 100 gives 0, not a
        // negative size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, Math.max(height - headerPaddingTop, 0));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(header.getView(), lp);
    }

    public void setFloorDuration(int floorDuration) {
        this.floorDuration = floorDuration;
    }

    public void setFloorRate(float floorRate) {
        this.floorRate = floorRate;
    }

    public boolean isEnableTwoLevel() {
        return enableTwoLevel;
    }

    public void setEnableTwoLevel(boolean enableTwoLevel) {
        this.enableTwoLevel = enableTwoLevel;
    }

    /** 打开二楼：animate 为 true 时用 floorDuration 的动画展开，否则直接展开 */
    public void openTwoLevel(boolean animate) {
        // Does nothing before onInitialized supplies the kernel, or while the second level is
        // disabled.
        if (refreshKernel != null && enableTwoLevel) {
            if (!animate) {
                // Without animation the spinner jumps straight to the full layout height before
                // the state is set, so TwoLevel is entered already open. With animation, setting
                // TwoLevelReleased makes onStateChanged run the animated move instead.
                refreshKernel.moveSpinner(refreshKernel.getRefreshLayout().getLayout().getHeight(), false);
            }
            refreshKernel.setState(animate ? RefreshState.TwoLevelReleased : RefreshState.TwoLevel);
        }
    }

    /** 二楼打开时，允许上拉关闭的话，在二楼上一拉就关闭 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToCloseTwoLevel || state != RefreshState.TwoLevel) {
            return super.onTouchEvent(event);
        }
        // While the level is open every event is consumed by the return below, so the first move
        // of any drag closes it and down or up events do nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            finishTwoLevel();
        }
        return true;
    }

    /** 关闭二楼 */
    public void finishTwoLevel() {
        // Ignored before onInitialized has supplied the kernel.
        if (refreshKernel != null) {
            refreshKernel.finishTwoLevel();
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // The kernel is kept for openTwoLevel, finishTwoLevel and onMoving; the inner header gets
        // the same call only if it is already set.
        refreshKernel = kernel;
        if (refreshHeader != null) {
            refreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (refreshHeader != null) {
            refreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        // Only user drags switch the release target; moves driven by the kernel itself (isDragging
        // false) leave the state alone.
        if (isDragging && enableTwoLevel && refreshKernel != null) {
            // The state checks make this a two-way toggle: ReleaseToTwoLevel is entered only from
            // ReleaseToRefresh and left only back to it, so other states such as pulling below the
            // refresh threshold are never overridden.
            if (percent >= floorRate && state == RefreshState.ReleaseToRefresh) {
                refreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (percent < floorRate && state == RefreshState.ReleaseToTwoLevel) {
                refreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (refreshHeader != null) {
            refreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Passes through the inner header's returned value, or 0 when there is no inner header.
        return refreshHeader != null ? refreshHeader.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Cached before anything else so that onMoving and onTouchEvent see the new state on their
        // next call.
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
        if (newState == RefreshState.TwoLevelReleased && refreshKernel != null) {
            // Animates the spinner to the full layout height over floorDuration milliseconds.
            ValueAnimator animator = refreshKernel.animSpinner(refreshLayout.getLayout().getHeight(), floorDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel as well; this flag
                // keeps a cancelled opening from entering TwoLevel.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        refreshKernel.setState(RefreshState.TwoLevel);
                    }
                }
            });
        }
    }
}
