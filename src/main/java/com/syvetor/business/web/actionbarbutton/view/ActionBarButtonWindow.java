/*
 * Focusable popup whose vertical rows bind rebuilds from a button list. The window keeps that list
 * and uses a row's index to find its button when the row is tapped. Call bind before showing the
 * window; release dismisses it and drops the rows and the callback.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * The menu under the "more" action-bar button: one row per button; a tap closes the menu, clears the
 * button's red point and tells the callback.
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout content;
    private ActionBarButtonCallback callback;
    private List<ActionBarButtonBean> buttons;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        // Sizes are given in dp and converted to pixels; 140dp at density 3 gives a width of
        // 420px.
        float density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth((int) (140 * density));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches dismiss the popup together with
        // setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void bind(List<ActionBarButtonBean> buttons, ActionBarButtonCallback callback) {
        this.callback = callback;
        this.buttons = buttons;
        // The old rows are removed first, so binding again never stacks rows.
        content.removeAllViews();
        // Each row is 44dp tall, for example 132px at density 3.
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean bean = buttons.get(i);
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            // A row shows the button's text, or its src string when the text is empty.
            item.setText(TextUtils.isEmpty(bean.getText()) ? bean.getSrc() : bean.getText());
            // Copied into a final local so each listener reports its own row index.
            final int position = i;
            item.setOnClickListener(v -> onItemClick(position));
            content.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** A tap clears the button's red point (the "more" button keeps one while any is left). */
    private void onItemClick(int position) {
        // Dismisses first, then clears the red point on the bean shared with the caller's list,
        // and only then reports the index.
        dismiss();
        buttons.get(position).clearRedPoint();
        if (callback != null) {
            callback.onItemClick(position);
        }
    }

    public void release() {
        // The bound button list is kept; only the rows and the callback are dropped.
        dismiss();
        content.removeAllViews();
        callback = null;
    }
}
