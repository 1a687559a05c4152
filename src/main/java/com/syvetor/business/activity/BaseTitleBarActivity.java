/*
 * Builds each page in code: a vertical LinearLayout holding an optional back button followed by
 * the subclass's inflated layout, set as the content before initView runs.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Base of the pages made of a title bar over a layout: the page names its layout
 * ({@link #layoutResID()}), its title bar ({@link #titleBarOptions()}, none when null) and
 * finds its views in {@link #initView()} once the layout is shown.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // titleBarOptions() is only checked for null here; any non-null value gives the same bar,
        // a "<" button that finishes the activity.
        if (titleBarOptions() != null) {
            Button back = new Button(this);
            back.setText("<");
            back.setOnClickListener(v -> finish());
            page.addView(back, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // attachToRoot true puts the layout below the bar in the same column; initView must come
        // after setContentView so that findViewById can reach these views.
        LayoutInflater.from(this).inflate(layoutResID(), page, true);
        setContentView(page);
        initView();
    }
}
