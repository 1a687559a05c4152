/*
 * Shows a game loading bar: a mask slides across over the expected load time, a stripe loops
 * underneath it, and a tip line changes every 500 ms. loadDuration reads the expected time from
 * MMKV, and stopLoading writes back the measured time through saveDuration, so each run sets the
 * next run's fill speed. The animations and the ticker start in onFinishInflate, and they stop in
 * stopLoading or when the view becomes hidden.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainHandlerUtils;

public class GameLoadingProgressBar extends FrameLayout {

    private View progressContent;
    private View progressMask;
    private TranslateAnimation loopAnimation;
    private TranslateAnimation fillAnimation;
    private TextView loadingText;

    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private long startTime;
    /**
     * Fill time in ms, used when MMKV is unavailable or holds no stored value.
     */
    private final long defaultDuration = 10000;
    private List<String> tips = new ArrayList<>();
    /**
     * Index of the next tip to show; tick wraps it to 0 once it passes the last entry.
     */
    private int tipIndex = 0;
    /**
     * Controls only whether tick reschedules itself; clearing it does not remove a tick that is
     * already posted.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private Runnable tickRunnable;

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated here, while the animations wait for onFinishInflate.
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this view is inflated from XML, so a bar built in code
        // does not start its animations here.
        startLoopAnimation();
        startFillAnimation();

        // Tips计时器
        startTicker();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = view.findViewById(R.id.progress_content_v);
        progressMask = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);

        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTicker() {
        // The same Runnable instance is reused, so repeated starts post the same callback.
        if (tickRunnable == null) {
            tickRunnable = this::tick;
        }
        running.set(true);
        MainHandlerUtils.post(tickRunnable);
    }

    private void tick() {
        // With four tips, indices run 0 to 3; when tipIndex reaches 4 it resets to 0 before the
        // tip is read.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        // Rescheduling is checked after the text update, so a tick that runs after stopTicker
        // still shows one more tip.
        if (running.get()) {
            MainHandlerUtils.postDelayed(tickRunnable, 500);
        }
    }

    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Moves the stripe horizontally from 0 to half its own width, with no vertical
            // movement. It restarts every 2000 ms without end, which gives the looping effect.
            loopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            loopAnimation.setRepeatCount(-1);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressContent.startAnimation(loopAnimation);
    }

    private void startFillAnimation() {
        if (fillAnimation == null) {
            // Slides the mask by its full own width once; setFillAfter keeps it at the end
            // position after it finishes.
            fillAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            fillAnimation.setRepeatCount(0);
            fillAnimation.setFillAfter(true);
            fillAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The duration is read once, when the animation is first built, so a value saved later
            // affects only a new bar.
            fillAnimation.setDuration(loadDuration());
        }
        progressMask.startAnimation(fillAnimation);
        // startTime marks the start of the fill, and saveDuration measures against it.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view stops both animations and the ticker; showing it again does not restart
        // them in this method.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopTicker();
        }
    }

    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The duration is saved before the animations are cleared. It is measured from startTime
        // whether or not the fill had finished.
        saveDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        running.set(false);
    }

    // Stores the measured loading time; durations under 2 seconds are not kept
    private void saveDuration() {
        long end = System.currentTimeMillis();
        long duration = end - startTime;
        // startTime <= 0 means the fill never started. Example: a stop 1500 ms after start is
        // ignored; a stop 8000 ms after start stores 8000, so the next bar fills in 8 s.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    private long loadDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            // Returns the stored duration, or defaultDuration when the key has no value.
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }

}
