/*
 * Plain mutable bean filled from the page's JSON. After parsing, only the red point changes,
 * through clearRedPoint, which ActionBarButtonWindow calls when the button's menu row is tapped.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * One action-bar button a page asks for: an icon (type 0), a text (type 1) or an icon with a text
 * (other types), the script it runs when tapped, and whether it shows a red point.
 */
public class ActionBarButtonBean {
    private int type;
    /**
     * ActionBarButtonWindow shows this as the row label when text is empty.
     */
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * Clears only this button; ActionBarButtonList.hasRedpoint then reports whether any other
     * button still has one.
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
