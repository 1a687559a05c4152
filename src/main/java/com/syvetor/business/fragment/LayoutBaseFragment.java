/*
 * Thin helpers for fragments: getHostActivity returns getActivity(), which is null while the
 * fragment is detached, and post hands work to MainHandlerUtils.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import unnamed.MainHandlerUtils;

/**
 * Base of the app's fragments: the host activity, posting to the main thread, and a say in the back key.
 */
public abstract class LayoutBaseFragment extends Fragment {

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Runs the task later on the main thread.
     */
    public void post(Runnable runnable) {
        MainHandlerUtils.post(runnable);
    }

    /**
     * The host activity asks this before it handles the back key.
     *
     * @return true when the fragment has handled it
     */
    public boolean onBackPressed() {
        // The default false lets the activity handle the back key itself; a fragment overrides
        // this and returns true once it has consumed the key.
        return false;
    }
}
