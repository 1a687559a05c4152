/*
 * Inflates the page layout, wires the back button and title, and on a fresh start builds the
 * fragment from a copy of the intent extras and commits it at once; after recreation it picks up
 * the fragment the fragment manager restored. The fragment calls back into setActionButtons, which
 * rebuilds the menu container on each call, and back presses go to the fragment before the
 * activity.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

/**
 * The full web page: an action bar (back, title, the buttons the page sets) over a
 * {@link CommonWebViewFragment} with the page the intent names.
 */
public class CommonWebViewActivity extends BaseLoadingActivity {

    private CommonWebViewFragment fragment;
    private TextView titleView;
    private LinearLayout menuContainer;
    private ActionBarButtonController buttonController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        titleView = findViewById(R.id.tv_title);
        menuContainer = findViewById(R.id.ll_menu_container);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        Bundle extras = getIntent().getExtras();
        // A copy, so the fragment's arguments do not share the intent's Bundle; with no extras the
        // Bundle is empty and the title shows null text.
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        titleView.setText(args.getString(CommonWebViewFragment.KEY_TITLE));
        // Only a first creation adds the fragment; after recreation the manager has already
        // restored it, and adding again would put a second one in the container.
        if (savedInstanceState == null) {
            fragment = CommonWebViewFragment.newInstance(args);
            // commitNow runs the transaction before onCreate returns, so the fragment is attached
            // right away.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_fragment_container, fragment)
                    .commitNow();
        } else {
            fragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment_container);
        }
    }

    /** Shows the action-bar buttons the page set (JSON); a tap runs the button's script in the page. */
    void setActionButtons(String buttons) {
        // The old controller is released and the container cleared on every call, so an empty
        // string removes the buttons shown before.
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        menuContainer.removeAllViews();
        // Button taps run scripts in the page, so with no web view there are no buttons.
        if (TextUtils.isEmpty(buttons) || fragment == null || fragment.getWebView() == null) {
            return;
        }
        ActionBarButtonList list = JSON.parseObject(buttons, ActionBarButtonList.class);
        // A list with no buttons leaves the bar empty and creates no controller.
        if (list == null || list.getButtons().isEmpty()) {
            return;
        }
        buttonController = new ActionBarButtonController(this);
        buttonController.bindButtons(list, menuContainer, fragment.getWebView());
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first; only when it returns false does the activity go back as
        // usual.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Released here as well, since the controller was given the page's web view in
        // bindButtons.
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        super.onDestroy();
    }
}
