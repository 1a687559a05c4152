/*
 * Holds the parsed buttons in a list that is never null: the field starts empty and setButtons
 * turns null into an empty list, so callers can iterate without checks.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The action-bar buttons a page sets (JSON, read with fastjson): each in the bar, or all behind one
 * "more" button when {@code moreType}.
 */
public class ActionBarButtonList {
    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        // Null, such as an explicit JSON null, becomes a new empty list; any other list is kept as
        // given.
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
    }

    /** Whether any button still shows its red point. */
    public boolean hasRedpoint() {
        // Stops at the first button with a red point; an empty list gives false.
        for (ActionBarButtonBean bean : buttons) {
            if (bean.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
