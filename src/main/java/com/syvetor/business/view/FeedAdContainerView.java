/*
 * Ads enter through addAdContainer hidden, are moved and shown or hidden by updateAdContainer, and
 * leave through releaseAdContainer. The last two ignore containers that are not children of this
 * view. Positions arrive in window coordinates and become translations relative to this view's own
 * window position. Any running fade is cancelled before a new change starts.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lies over the game and holds the in-game banner and feed ads. The game places each ad container
 * by window coordinates and shows or hides it.
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * Length of every fade in and out, in milliseconds.
     */
    private static final long ANIM_DURATION = 200L;

    /**
     * Reused buffer for getLocationInWindow, so no array is allocated per update.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds an ad container, hidden until the game places it; width <= 0 means full width.
     */
    public void addAdContainer(int width, ViewGroup adContainer) {
        if (adContainer == null) {
            return;
        }
        // Adding a container that is already a child does nothing, so a new width passed for it is
        // ignored.
        if (adContainer.getParent() != this) {
            // Detached from any other parent first, because addView throws if the child already
            // has one.
            if (adContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            adContainer.setVisibility(View.INVISIBLE);
            // Height wraps content; a width of 0 or -1 becomes MATCH_PARENT, and 300 stays 300 px.
            addView(adContainer, new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Takes an ad container away; a visible one fades out first.
     */
    public void releaseAdContainer(ViewGroup adContainer, boolean visible) {
        if (adContainer == null || adContainer.getParent() != this) {
            return;
        }
        // Cancelling means a pending fade's end action is not run, because withEndAction runs only
        // when an animation finishes normally.
        adContainer.animate().cancel();
        // Fades out only when asked to and currently visible; otherwise the container is removed
        // at once.
        if (visible && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.animate().alpha(0f).setDuration(ANIM_DURATION)
                    .withEndAction(() -> removeView(adContainer)).start();
        } else {
            removeView(adContainer);
        }
    }

    /**
     * Moves an ad container to the window position (x, y) and shows or hides it.
     */
    public void updateAdContainer(ViewGroup adContainer, int x, int y, boolean visible, boolean noAnim) {
        if (adContainer == null || adContainer.getParent() != this) {
            return;
        }
        // For example, if this view sits at window (0, 100) and the game asks for y 400,
        // translationY becomes 300.
        getLocationInWindow(location);
        adContainer.setTranslationX(x - location[0]);
        adContainer.setTranslationY(y - location[1]);
        // Stops an earlier fade-out so its end action cannot hide a container being shown now.
        adContainer.animate().cancel();
        if (noAnim) {
            // Alpha is reset because a cancelled fade may have left it part-way.
            adContainer.setAlpha(1f);
            adContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else if (visible) {
            // Only a hidden container starts from transparent; a visible one, even half-faded,
            // fades from its current alpha up to 1.
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setAlpha(0f);
                adContainer.setVisibility(View.VISIBLE);
            }
            adContainer.animate().alpha(1f).setDuration(ANIM_DURATION).start();
        } else {
            // The container stays VISIBLE during the fade and becomes INVISIBLE only at the end,
            // keeping its place in the layout.
            adContainer.animate().alpha(0f).setDuration(ANIM_DURATION)
                    .withEndAction(() -> adContainer.setVisibility(View.INVISIBLE)).start();
        }
    }
}
