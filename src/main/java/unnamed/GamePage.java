/*
 * Implemented by the host page and called by the game bridge. It exposes the activity and the ad
 * container, runs tasks on the GL thread, and toggles back-key and resume/pause forwarding to the
 * game.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The page that shows the game: what the game bridge asks of it.
 */
public interface GamePage {

    Activity getActivity();

    /**
     * The view over the game that holds the in-game banner and feed ads.
     */
    FeedAdContainerView getAdContainer();

    /**
     * Runs the task on the game engine's GL thread.
     */
    void runOnGLThread(Runnable runnable);

    /**
     * When enabled, the back key goes to the game instead of closing the page.
     */
    void enableOnBackPressed(boolean enable);

    /**
     * Whether the game is told when the page resumes and pauses.
     */
    void callbackWhenResumAndPause(boolean flag);
}
