/*
 * Static helpers for view animation. The create methods return tween AnimationSets for enter,
 * scale-in, exit and slide motions that the caller attaches and starts. The other methods start
 * property or tween animations on the given view at once, except one that wraps a shared element
 * into scene-transition options. Instantiation is blocked by a throwing constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots further than the default of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);


    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while growing from 80% to full size about the view's centre over 150
     * ms, so the fade ends first; the caller must start it.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());

        return set;
    }

    public static AnimationSet createScaleInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Grows from half to full size about the centre over 3 seconds; fillAfter keeps the final
        // size once it ends.
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        set.addAnimation(scaleAnimation);

        return set;
    }

    /**
     * Reverse of the enter set: fades out in 100 ms while shrinking to 80% over 150 ms.
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());

        return set;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y runs from one full view height below (1.0 of its own height) to its place, over 250
        // ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);
        set.addAnimation(animation);
        return set;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Mirror of slide-up: from its place down by one view height over 250 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(250);
        set.addAnimation(animation);
        return set;
    }

    /**
     * Runs one animator from 0 to 360 over 250 ms with acceleration, then two 0.2 to 1 animators
     * together with the strong overshoot. The listener sits on the second of these, so its end
     * fires about 500 ms after the call.
     */
    public static void playRotateAndPulse(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator pulseAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        pulseAnimator.setDuration(250);
        pulseAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedPulseAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        listenedPulseAnimator.setDuration(250);
        listenedPulseAnimator.setInterpolator(overshootInterpolator);
        listenedPulseAnimator.addListener(listener);

        animatorSet.play(pulseAnimator).with(listenedPulseAnimator).after(rotateAnimator);
        animatorSet.start();
    }

    /**
     * A null view gives an empty shared-element array, so the transition has no shared element.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String name) {
        List<Pair<View, String>> sharedElements = new ArrayList<>();
        if (view != null) {
            sharedElements.add(Pair.create(view, name));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[sharedElements.size()])).toBundle();
    }

    /**
     * Captures the current height once, so a view not yet laid out starts from 0. Each frame maps
     * the 1 to 100 value to a fraction and interpolates; e.g. 200 to 400 px at value 50 gives
     * fraction 0.5 and height 300, written to the layout params and applied by requestLayout.
     */
    public static void animateHeightChange(View view, final int endHeight, long duration, Animator.AnimatorListener listener) {
        final int startHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = ((int) valueAnimator.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, endHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            // The listener is optional; null simply attaches none.
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Offsets are in pixels: x moves from 0 to -5.
        TranslateAnimation animation = new TranslateAnimation(0, 0 - 5.0f, 0 , 0f);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        animation.setInterpolator(interpolator);
        animation.setDuration(100);
        // Three repeats in reverse mode give four 100 ms passes (out, back, out, back), ending
        // where it began after about 400 ms.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
