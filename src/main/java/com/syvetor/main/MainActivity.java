/*
 * Sets up the main screen in onCreate: the game page goes in the content area, an optional debug
 * entry is laid over it, the launch scheme is read from the intent, and the activity registers
 * with the default EventBus. The scheme is kept for the activity's life and handed out through
 * getScheme and to LaunchStatusEvent's completion handler. onDestroy unregisters, and every
 * subscription runs on the main thread. onBackPressed lets the game page consume back first.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.main.debug.DebugFlagChecker;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LaunchStatusEvent;
import unnamed.MainActionEvent;
import unnamed.MainStickyEvent;
import unnamed.MainUiEvent;
import unnamed.RewardAdResultEvent;
import unnamed.ServiceRouter;

/**
 * The main screen: hosts the game page and answers the events MainSubscriberIndex lists.
 * It is started by LaunchActivity with the deep-link scheme as an extra; with the debug flag set it
 * shows the main service's debug entry over the game.
 */
public class MainActivity extends BaseActivity {

    /**
     * Log tag, decoded once when the class loads.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Uses the class name as the tag, which stays the same across recreation, so findFragmentByTag
     * finds the restored page.
     */
    private static final String GAME_FRAGMENT_TAG = GameFragment.class.getName();

    private String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the page itself; adding it again here
        // would create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GameFragment(), GAME_FRAGMENT_TAG)
                    .commit();
        }
        if (DebugFlagChecker.isFlagSet()) {
            View debugEntry = ServiceRouter.getInstance().getMainService().createView(this);
            debugEntry.setElevation(1f); // drawn over the game page, which is added after it
            addContentView(debugEntry,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        // Null when the intent has no such extra; onLaunchStatusEvent turns that into an empty
        // string.
        scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Registered last, so no event is handled before the scheme is read; a sticky
        // MainStickyEvent posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        GameFragment gameFragment = (GameFragment) getSupportFragmentManager().findFragmentByTag(GAME_FRAGMENT_TAG);
        // A true return means the page handled back; otherwise the default handling runs.
        if (gameFragment != null && gameFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public String getScheme() {
        return scheme;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusEvent(LaunchStatusEvent event) {
        // Always completes the handler, with an empty string when the intent brought no scheme.
        event.completionHandler.complete(scheme == null ? "" : scheme);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainStickyEvent(MainStickyEvent event) {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUiEvent(MainUiEvent event) {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActionEvent(MainActionEvent event) {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardAdResultEvent(RewardAdResultEvent event) {
        // Logs the event's success flag after a decoded prefix.
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event.success);
    }
}
