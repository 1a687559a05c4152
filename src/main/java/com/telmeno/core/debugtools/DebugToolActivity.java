package com.telmeno.core.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * One page of the debug panel: the models handed to {@link DebugTool#show()}, one section each.
 */
public class DebugToolActivity extends Activity {

    private int pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = getIntent().getIntExtra(DebugTool.EXTRA_PAGE_ID, 0);
        List<DebugModel> models = DebugTool.getPage(pageId);
        if (models == null) {
            // the page's models did not survive (e.g. the process was restarted)
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            content.addView(model.createView(this));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            DebugTool.removePage(pageId);
        }
    }
}
