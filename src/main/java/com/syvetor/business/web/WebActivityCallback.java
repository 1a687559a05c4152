/*
 * Implemented by the screen that hosts a web page. Command methods are called on the main thread
 * through BaseWebInterface.onHost, while the getters for location, path id, push id and title are
 * called directly on the script's thread and must return a value.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What the page's script may ask of the screen that hosts it, through {@link BaseWebInterface}.
 */
public interface WebActivityCallback {

    void close();

    void reload();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void updateCoveredActionBar(JSONObject jsonObject);

    void setActionButtons(String buttons);

    void updateTipStatus(int status);

    /**
     * Every element is copied, in order, into the JSON array returned to the script.
     */
    int[] getWebViewLocationOnScreen();

    FeedAdContainerView getFeedAdContainer();

    /**
     * Together with getFeedAdContainer, this must be non-null for loadAdView to create its ad
     * manager.
     */
    Activity getActivity();

    String getPathId();

    String getPushArriveId();

    String getWebviewTitle();
}
