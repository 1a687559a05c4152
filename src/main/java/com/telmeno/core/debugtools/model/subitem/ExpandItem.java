/*
 * DebugModelItemChange lists showTitle, or String.valueOf(data) when the title is empty.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * One choice of a change item: the text shown in the choice list and the value it stands for.
 */
public interface ExpandItem<T> {

    String showTitle();

    T data();
}
