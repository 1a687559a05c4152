/*
 * Receives the tapped row's index, which is the same as the button's index in the list passed to
 * bind.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * Told which of the page's action-bar buttons was tapped.
 */
public interface ActionBarButtonCallback {
    void onItemClick(int position);
}
