package com.telmeno.core.debugtools.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the debug panel holding a list of items. A model made with a click
 * callback is an entry: tapping its title runs the callback (usually opening a sub page).
 */
public class DebugModel {

    private final String title;

    private final Runnable onClick;

    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(title, onClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    /**
     * Builds the section shown on a panel page: the title, then each item's row.
     */
    public View createView(Activity activity) {
        LinearLayout section = new LinearLayout(activity);
        section.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(activity);
        int padding = DebugModelItem.dp(activity, 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextSize(16);
        header.setBackgroundColor(Color.LTGRAY);
        header.setText(title);
        if (onClick != null) {
            header.setTextColor(Color.BLUE);
            header.setOnClickListener(v -> onClick.run());
        }
        section.addView(header);

        for (DebugModelItem item : items) {
            section.addView(item.createView(activity));
        }
        return section;
    }
}
