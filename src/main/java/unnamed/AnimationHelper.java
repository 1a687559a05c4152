/*
 * Builds ready-made view animations and a few one-call helpers that run animations straight away,
 * all as static methods on a class that cannot be instantiated. The create methods only build and
 * return a view-animation AnimationSet, so the caller must pass it to a view to play it.
 * playSpinAnimation, animateHeight and shake start their animations themselves, and
 * makeSceneTransitionBundle only builds an activity transition bundle. The three interpolator
 * fields are created once when the class loads and shared by every call of playSpinAnimation.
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

public class AnimationHelper {

    /**
     * Shared by all callers; only the spin and grow animators in playSpinAnimation use the static
     * interpolators.
     */
    private static BounceInterpolator bounceInterpolator;

    private static AccelerateInterpolator accelerateInterpolator;

    /**
     * A tension of 4.0 overshoots the target further than the default tension that
     * createExitAnimation and shake use.
     */
    private static OvershootInterpolator overshootInterpolator;

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator(4.0F);
    }

    public AnimationHelper() {
        // Always throws, so every use of the class goes through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades the view in from 0 to 1 over 100 ms while scaling it from 80% to full size about its
     * own centre over 150 ms. The whole set uses a bounce interpolator, so the scale settles with
     * a bounce at the end.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alph = new AlphaAnimation(0, 1);

        ScaleAnimation sa = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alph.setDuration(100L);
        sa.setDuration(150L);


        animationSet.addAnimation(alph);
        animationSet.addAnimation(sa);
        animationSet.setInterpolator(new BounceInterpolator());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Unlike the enter set, the interpolator is set on the scale itself. The view grows from half
     * size to full size about its centre over 3 seconds. Because fillAfter is true and fillBefore
     * is false, the full-size frame stays applied after the set ends.
     */
    public static AnimationSet createZoomAnimation(Context context)
    {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        new AlphaAnimation(0f, 1f);
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(3000L);
        sa.setFillAfter(true);
        sa.setFillBefore(false);
        sa.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(sa);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Mirrors createEnterAnimation in reverse, fading from 1 to 0 and shrinking to 80% about the
     * centre. It uses an overshoot interpolator with the default tension instead of a bounce.
     */
    public static AnimationSet createExitAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alph = new AlphaAnimation(1, 0);
        ScaleAnimation sa = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alph.setDuration(100L);
        sa.setDuration(150L);


        animationSet.addAnimation(alph);
        animationSet.addAnimation(sa);
        animationSet.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;

    }

    /**
     * The Y offset is relative to the view's own height. The view starts one full height below its
     * laid-out place (1.0) and moves to 0 over 250 ms.
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet as =
                new AnimationSet(context, null);
        TranslateAnimation ta =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                        1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

        ta.setDuration(250L);

        as.addAnimation(ta);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return as;

    }

    /**
     * The reverse of createSlideInFromBottom: the view moves from its place to one full height
     * lower over 250 ms.
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        AnimationSet as =
                new AnimationSet(context, null);
        TranslateAnimation ta =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

        ta.setDuration(250L);

        as.addAnimation(ta);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return as;
    }

    public static void playSpinAnimation(TextView textView, AnimatorListenerAdapter animatorlistenerAdapter) {
        long currentTimeMillis = System.currentTimeMillis();

        AnimatorSet animatorSet = new AnimatorSet();
        // Animates a float property of the text view from 0 to 360 over 250 ms with the shared
        // accelerate interpolator.
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[] { 0F, 360F });

        spinAnimator.setDuration(250L);
        spinAnimator.setInterpolator(accelerateInterpolator);
        // Each grow animator goes from 0.2 to 1 over 250 ms with the shared overshoot interpolator
        // of tension 4, so the value passes 1 before it settles.
        ObjectAnimator firstGrowAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[] { 0.2F, 1F });
        firstGrowAnimator.setDuration(250L);
        firstGrowAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator secondGrowAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[] { 0.2F, 1F });
        secondGrowAnimator.setDuration(250L);
        secondGrowAnimator.setInterpolator(overshootInterpolator);
        // Only the second grow animator gets the caller's listener, so its end callback fires
        // about 500 ms after start, when the spin and both grows have finished.
        secondGrowAnimator.addListener(animatorlistenerAdapter);
        // Both grow animators run together once the spin has finished
        AnimatorSet.Builder builder = animatorSet.play(firstGrowAnimator);
        builder.with(secondGrowAnimator).after(spinAnimator);
        animatorSet.start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When view is null the pair list stays empty, and the transition is built with no shared
     * elements. Otherwise the view is paired with s as its shared-element name for the started
     * activity.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String s)
    {
        long currentTimeMillis = System.currentTimeMillis();

        List list = new ArrayList();

        if (view != null) {
            list.add(Pair.create(view, s));
        }
        ActivityOptionsCompat options;

        options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (Pair[]) list.toArray(new Pair[list.size()]));
        Bundle bundle = options.toBundle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    // Animates the view's height from its current value to targetHeight.
    public static void animateHeight(View view, int targetHeight, long duration, Animator.AnimatorListener animatorlistener)
    {
        long currentTimeMillis = System.currentTimeMillis();
        // The start height is read once, at call time, so every frame interpolates between this
        // value and targetHeight even if the view changes height meanwhile.
        int startHeight = view.getHeight();
        ValueAnimator.AnimatorUpdateListener animatorupdatelistener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueanimator) {
                long updateStartTime = System.currentTimeMillis();
                // The animated int runs from 1 to 100, so dividing by 100 gives a fraction from
                // 0.01 to 1.0. For example, a value of 50 gives 0.5.
                float fraction = (float) ((((Integer)valueanimator.getAnimatedValue()).intValue()) / 100F);

                IntEvaluator intevaluator = new IntEvaluator();
                // IntEvaluator returns start plus fraction times (end minus start), cut to an int.
                // For example, from 200 to 400 at fraction 0.5 the height is 300, and the first
                // frame at 0.01 gives 202. The view must already have layout params.
                view.getLayoutParams().height = (intevaluator).evaluate(fraction, Integer.valueOf(startHeight), Integer.valueOf(targetHeight)).intValue();
                // Changing the height field alone does not re-measure the view, so a layout pass
                // is requested on every frame.
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStartTime;
                if (updateElapsed > 1694422890697L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        ValueAnimator valueanimator = ValueAnimator.ofInt(1, 100);

        valueanimator.addUpdateListener(animatorupdatelistener);

        // The listener is optional; null skips adding it, and the height animation still runs.
        if (animatorlistener != null) {
            valueanimator.addListener(animatorlistener);
        }
        valueanimator.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void shake(View view)
    {
        long currentTimeMillis = System.currentTimeMillis();

        // The X values are absolute pixels, so the view moves 5 px to the left and back, no matter
        // what size it is.
        TranslateAnimation translateanimation = new TranslateAnimation(0.0F, -5F, 0.0F, 0.0F);

        OvershootInterpolator overshootinterpolator = new OvershootInterpolator();

        translateanimation.setInterpolator(overshootinterpolator);
        translateanimation.setDuration(100L);
        // With three repeats in REVERSE mode the animation plays four times, going left, back,
        // left and back. That is about 400 ms in all, and the view ends at its start position.
        translateanimation.setRepeatCount(3);
        translateanimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateanimation);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
