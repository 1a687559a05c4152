package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry of the debug tools: collects debug models and shows them as one panel page.
 * Each call of {@link #show()} opens a new page on top of the ones already open,
 * so a model's click callback can open a sub page by building and showing a new panel.
 */
public final class DebugTool {

    static final String EXTRA_PAGE_ID = "debug_tool_page_id";

    private static final SparseArray<List<DebugModel>> PAGES = new SparseArray<>();

    private static int nextPageId = 1;

    private final Context context;

    private final List<DebugModel> models = new ArrayList<>();

    private DebugTool(Context context) {
        this.context = context;
    }

    /**
     * Starts a new panel that will be opened from the given context.
     */
    public static DebugTool getInstance(Context context) {
        return new DebugTool(context);
    }

    public DebugTool addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    /**
     * Opens the panel page listing the added models.
     */
    public void show() {
        int pageId = putPage(new ArrayList<>(models));
        Intent intent = new Intent(context, DebugToolActivity.class);
        intent.putExtra(EXTRA_PAGE_ID, pageId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static synchronized int putPage(List<DebugModel> pageModels) {
        int pageId = nextPageId++;
        PAGES.put(pageId, pageModels);
        return pageId;
    }

    static synchronized List<DebugModel> getPage(int pageId) {
        List<DebugModel> pageModels = PAGES.get(pageId);
        return pageModels == null ? null : Collections.unmodifiableList(pageModels);
    }

    static synchronized void removePage(int pageId) {
        PAGES.remove(pageId);
    }
}
