/*
 * Holds the game page for a bridge object until destroy(), after which getActivity answers null,
 * so later calls from the game find no activity.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/**
 * The object bound to the game bridge: it answers the game for one game page.
 */
public abstract class BaseCocosInterface {

    /**
     * Nulled by destroy(); subclasses must check it before using it.
     */
    protected GamePage mGamePage;

    public BaseCocosInterface(GamePage gamePage) {
        this.mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    /**
     * Called when the game page goes away; the page is no longer reachable.
     */
    public void destroy() {
        mGamePage = null;
    }
}
