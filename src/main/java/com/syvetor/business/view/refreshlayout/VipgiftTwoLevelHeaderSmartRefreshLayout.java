/*
 * Extends the smart refresh layout with a two-level header: a background image behind a pull-down
 * header, which can open a "second floor" and can be previewed by a scripted pull. Construction
 * builds the header views. Wiring them into the layout is deferred with post until the layout is
 * measured, because the header size comes from the layout's long side. The isPreviewSecondFloor
 * flag is shared between the state listener, the preview animation and the header view.
 * setPreviewSecondFloor keeps the flag and the header in step. previewSecondFloor drives the
 * spinner by hand and retracts it after a delay.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import unnamed.StatusBarHelper2;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {
    private VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    private ImageView bgImageView;
    /**
     * True while a preview started by previewSecondFloor is shown; cleared by cancel, release,
     * finish or the timed retract.
     */
    private boolean isPreviewSecondFloor;
    /**
     * Optional; gets every header offset and each entry into TwoLevel.
     */
    private OnHeaderMovingListener onTwoLevelMultiPurposeListener;
    /**
     * Null until setBackgroundUrl is first called, which setEnableTwoLevel checks before reloading
     * it.
     */
    private String lastBackgroundUrl;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    /**
     * Builds the content, the header and a full-size background image that starts with the default
     * drawable. Pull-to-close of the second floor is turned off here.
     */
    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);

        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);
        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        twoLevelHeaderContent.addView(bgImageView);
        // Deferred because measured sizes are still zero during construction. When they stay zero,
        // the screen size minus the main tab height is used instead.
        post(() -> {
            int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
            int minScreenSize = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            int maxScreenSize = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            // Example: measured at 1080x1920, the width is 1080 and the height is 1920 * 132 / 667
            // = 379 after integer division.
            int contentWidth = minSize <= 0 ? minScreenSize : minSize;
            // header height is 132 / 667 of the long side
            int targetHeight = (maxSize <= 0
                    ? maxScreenSize - getResources().getDimensionPixelSize(R.dimen.main_tab_height)
                    : maxSize) * 132 / 667;
            // The top padding is handed to the content separately, so it is subtracted from the
            // header height below.
            twoLevelHeaderContent.setHeaderPaddingTop(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, contentWidth, targetHeight);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRate(1.7f);
            setDragRate(0.8f);
            // setHeaderHeight takes dp, so the pixel height without the top padding is converted
            // first.
            setHeaderHeight(DensityUtil.pxToDp(targetHeight - getPaddingTop()));
            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);
            // Replaces any multi-purpose listener set earlier, so hosts should use
            // setOnHeaderMovingListener instead.
            setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                           int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                    // Forwards the raw offset on every header move; nothing happens if no listener
                    // is set.
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    // Logs every new state before handling it.
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + newState);
                    switch (newState) {
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor && twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState resetState = RefreshState.None;
                                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case PullDownCanceled:
                            // Cancelling a pull during a preview ends the preview, so the header
                            // stops showing the preview view.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case ReleaseToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        case ReleaseToTwoLevel: {
                            boolean previewing = isPreviewSecondFloor;
                            break;
                        }
                        // On reaching the second floor, the host is told first, and the floor then
                        // closes by itself after 1500 ms.
                        case TwoLevel:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releasedState = RefreshState.TwoLevelReleased;
                            }
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }
                            // closeTwoLevel calls the layout's finishTwoLevel, so the close runs
                            // without the floor animation.
                            postDelayed(this::closeTwoLevel, 1500);
                            break;
                        case RefreshReleased:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                            }
                            // A released refresh always ends any preview, even one still
                            // animating.
                            setPreviewSecondFloor(false);
                            break;
                        case TwoLevelFinish:
                            setPreviewSecondFloor(false);
                            break;
                        default:
                            break;
                    }
                }

                private void closeTwoLevel() {
                    finishTwoLevel();
                }
            });
        });

    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * The only place the flag changes, so the header view never disagrees with it.
     */
    private void setPreviewSecondFloor(boolean previewSecondFloor) {
        this.isPreviewSecondFloor = previewSecondFloor;
        refreshHeader.setPreviewSecondFloor(previewSecondFloor);
    }

    public void setBackgroundUrl(String backgroundUrl) {
        // Null is stored as an empty string, so after any call lastBackgroundUrl is non-null and
        // setEnableTwoLevel will reload it.
        lastBackgroundUrl = backgroundUrl == null ? "" : backgroundUrl;
        if (bgImageView != null) {
            Glide.with(getContext()).load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    /**
     * Enabling reloads the last background URL if one was ever given; disabling restores the
     * default drawable. The header's arrow follows the same flag.
     */
    public void setEnableTwoLevel(boolean enableTwoLevel) {
        if (enableTwoLevel) {
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enableTwoLevel);
        refreshHeader.setShowArrow(enableTwoLevel);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        //关闭二楼界面时无动画
        mFloorDuration = 0;
        // The duration assignments around this call make the changed value apply only while it
        // runs.
        twoLevelHeaderContent.finishTwoLevel();
        //还原打开二楼的动画时长
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener onTwoLevelMultiPurposeListener) {
        this.onTwoLevelMultiPurposeListener = onTwoLevelMultiPurposeListener;
    }

    /**
     * 提前显示第二楼层，停留片刻后自动收回
     */
    public void previewSecondFloor() {
        // Starts only when the layout is idle and refresh is enabled; the work is posted and runs
        // after the current message.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {
            Runnable runnable = () -> {
                // The checks below drop the preview if the header is gone or the vice state set
                // before posting has since changed.
                if (getRefreshHeader() == null) {
                    return;
                }
                if (mViceState != RefreshState.Refreshing) {
                    return;
                }
                //去除回弹动画
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }
                //已经提前到二楼了，就无需再提前，点一次显示2秒
                if (isPreviewSecondFloor) {
                    return;
                }
                setPreviewSecondFloor(true);
                // Sets the last touch at the horizontal centre before the state is moved to
                // PullDownToRefresh.
                mLastTouchX = this.getMeasuredWidth() / 2f;
                mKernel.setState(RefreshState.PullDownToRefresh);//1. 达到触发滚动的条件
                // Target is 1.8 header heights plus the status bar. For example, a 300 px header
                // and a 72 px status bar give 612 px, reached over 2000 ms.
                reboundAnimator = ValueAnimator.ofInt(mSpinner,
                        (int) (mHeaderHeight * 1.8f +
                                StatusBarHelper2.getStatusBarHeight(getResources()))); //2.计算出滚动距离
                reboundAnimator.setDuration(2000);//3.计算时间
                reboundAnimator.setInterpolator(new DecelerateInterpolator());
                reboundAnimator.addUpdateListener(animation -> {
                    if (mHandler != null && getRefreshHeader() != null) {
                        if (mKernel != null) {
                            // Each animated value moves the spinner as if dragged, which drives
                            // the state listener and the header.
                            mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
                        }
                    }
                });
                reboundAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared so a later preview does not try to cancel an animator that has
                        // already ended.
                        reboundAnimator = null;
                        if (mHandler != null) {
                            //4.平移完再获得延时2s,隐藏提前显示部分
                            mHandler.postDelayed(this::hidePreview, 2000);
                        }
                    }

                    private void hidePreview() {
                        // Retracts only if still previewing and the layout sits in
                        // ReleaseToTwoLevel. If the user has since released, refreshed or opened
                        // the floor, nothing is undone. The state is reset before the spinner
                        // animates back to 0.
                        if (isPreviewSecondFloor && mState == RefreshState.ReleaseToTwoLevel) {
                            mState = RefreshState.None;
                            animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                            setPreviewSecondFloor(false);
                        }
                    }
                });
                reboundAnimator.start();//开始滚动
            };
            // Marks the preview as pending; the posted runnable returns early unless this vice
            // state is still set.
            setViceState(RefreshState.Refreshing);
            post(runnable);
        }
    }

    /**
     * Host callbacks: the header offset on each move, and a call each time the layout enters
     * TwoLevel.
     */
    public interface OnHeaderMovingListener {
        void onHeaderMoving(int offset);

        void onTwoLevel();
    }
}
