package com.telmeno.core.debug.check;

/**
 * One line of the check results: a label (may be empty), its value, and a level;
 * {@link Integer#MIN_VALUE} marks a check that failed.
 */
public class CheckItem {

    public final String label;

    public final String value;

    public final int level;

    public CheckItem(String label, String value, int level) {
        this.label = label;
        this.value = value;
        this.level = level;
    }
}
