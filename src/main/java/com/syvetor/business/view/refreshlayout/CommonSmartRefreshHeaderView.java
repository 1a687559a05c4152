/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a Lottie animation
 * view and a status label. While the drag is short of the trigger distance, onMoving scrubs the
 * animation by the drag fraction; once it reaches the trigger, onMoving loads an animation and
 * starts playing it. onStateChanged sets the label for the pull, release and refreshing states,
 * and onFinish clears the label and resets the animation. The isPlaying flag, shared by onMoving
 * and onFinish, makes the animation reload only when the drag crosses between scrubbing and
 * playing.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView animationView;

    private TextView statusText;

    /**
     * True once onMoving has started playback at or past the trigger; cleared when the drag falls
     * back below it and by onFinish.
     */
    private boolean isPlaying = false;

    public CommonSmartRefreshHeaderView(Context context)
    {
        this(context,null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // Passing this as the root attaches the inflated layout directly to this header, so the
        // findViewById calls below search it.
        inflate(getContext(),R.layout.bussiness_swipe_to_refresh_heard_layout,this);

        animationView=findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText=findViewById(R.id.tv_status);
        // Animation load failures go to this listener, which only prints the stack trace, so a
        // missing or bad animation leaves the header without animation.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    /**
     * 下拉滑动 过程中动画显示控制
     * @param isDragging
     * @param percent
     * @param offset
     * @param headerHeight
     * @param maxDragHeight
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);

        // A percent below 1 means the drag has not reached the trigger distance, so the frame is
        // picked by the fraction: percent 0.4 shows the frame at 40% of the animation.
        if(percent<1f){
            // When the drag comes back below the trigger after playback began, the running
            // animation is cancelled and reloaded so scrubbing resumes on a fresh composition.
            if(isPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isPlaying =false;
            animationView.setProgress(percent);
        }else{
            // Only the first call at or past the trigger starts playback; later move events leave
            // it running instead of restarting it on every pixel of drag.
            if(!isPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isPlaying =true;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        super.onReleased(refreshLayout, height, extendHeight);
    }

    /**
     * 刷新结束回调
     * @param refreshLayout
     * @param success
     * @return
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Resetting the label, animation and flag here makes the next pull begin in the scrubbing
        // branch of onMoving; the return value is whatever the base class gives.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isPlaying = false;
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // Any state other than these three leaves the label as it was; onFinish is what clears it.
        switch (newState){
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }
}
