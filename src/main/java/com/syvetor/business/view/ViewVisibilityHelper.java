package com.syvetor.business.view;

import unnamed.ViewVisibility;

/**
 * The views' show/hide helper under the name the views call it by: {@link ViewVisibility}.
 */
public class ViewVisibilityHelper extends ViewVisibility {
}
