/*
 * Loads a drawable with bounds set to its intrinsic size, and conditionally appends a decoded
 * suffix to an image URL.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Bounds are set so the drawable can be drawn or placed as a compound drawable without
        // further setup.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfMissing(String imageUrl) {
        // Appends the suffix only when the URL contains the first decoded token and neither of the
        // other two, so a URL that already has one of them comes back unchanged; a null URL throws
        // NullPointerException.
        if (imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            imageUrl += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return imageUrl;
    }
}
