/*
 * Builds the web page's action-bar buttons from an ActionBarButtonList inside a given
 * LinearLayout, and runs each button's JavaScript in the bound BaseWebView when it is tapped. In
 * the plain mode every button gets its own inflated view. In the "more" mode a single view opens
 * an ActionBarButtonWindow that holds the same buttons and reports taps back through onItemClick.
 * bindButtons must run before any tap is handled, and release drops the web view, the container
 * and the window so later taps do nothing.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Implementing the callback lets both the inline button views and the popup window send taps to
 * the same onItemClick.
 */
public class ActionBarButtonController implements ActionBarButtonCallback {
    public ActionBarButtonList buttonList;

    public Context context;
    private BaseWebView webView;
    /**
     * Created only on first use in "more" mode and kept, so later binds rebind the same window
     * until release discards it.
     */
    private ActionBarButtonWindow moreWindow;
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList buttonList, LinearLayout buttonContainer, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = buttonContainer;
        // Clearing first means a repeat bind replaces the old buttons instead of adding to them,
        // and it keeps the "more" view as child 0, which onItemClick relies on.
        buttonContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        if (!buttonList.isMoreType()) {
            //逐个添加按钮
            int index = 0;
            // index rises with each button in list order, so it matches the position used by
            // getButtons().get(index) in the click listener.
            for (ActionBarButtonBean bean : buttonList.getButtons()) {
                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                buttonContainer.addView(layout);
                // Type 0 shows only the icon loaded from src and type 1 shows src as text; any
                // other value shows the icon plus getText() in text2.
                if (bean.getType() == 0) {
                    Glide.with(layout.getContext()).load(bean.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (bean.getType() == 1) {
                    ((TextView) layout.findViewById(R.id.text)).setText(bean.getSrc());
                    layout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(layout.getContext()).load(bean.getSrc()).into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.text2)).setText(bean.getText());
                    layout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if (bean.hasRedPoint()) {
                    layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The position is stored on the view so the shared listener code can read which
                // button was tapped.
                layout.setTag(Integer.valueOf(index));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        onItemClick(index);
                        // The red point is cleared only after the JavaScript call, and only on
                        // this button's own view.
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                index ++;
            }
        } else {
            final RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            buttonContainer.addView(moreLayout);

            // The badge on the single "more" view is driven by the list-wide hasRedpoint flag, not
            // by any one button.
            if (buttonList.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.bind(buttonList.getButtons(), this);

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出操作菜单
                    moreWindow.showAsDropDown(moreLayout, -moreWindow.getWidth() + (int) (moreLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // Before bindButtons or after release there is no web view, so the tap is ignored.
        if (webView == null){
            return;
        }

        // A null entry fails this test and is skipped.
        if (buttonList.getButtons().get(position) instanceof ActionBarButtonBean) {
            //call js
            ActionBarButtonBean bean = (ActionBarButtonBean) buttonList.getButtons().get(position);
            // The script sent is a decoded prefix followed by the bean's own JavaScript.
            WebViewHelper.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());
            //check red point
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                //hide red point
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * After release, taps return early. A later bindButtons creates a new window because
     * moreWindow is null again.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}
