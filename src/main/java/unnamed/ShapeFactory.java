/*
 * Builds a GradientDrawable with the same corner radius on every corner, either filled solid with
 * the colour or drawn as a coloured outline over a transparent fill.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {
    public static GradientDrawable createRoundedShape(int radius, int color, boolean flag, int stroke) {
        long startTime = System.currentTimeMillis();
        // GradientDrawable takes eight values, an x and a y radius for each of the four corners.
        float[] radii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(radii);
        int bgColor;
        // With flag true, the stroke width is forced to 0, so the passed stroke is ignored and the
        // shape is a solid fill. With flag false, radius 8 and stroke 2 give a 2-pixel outline in
        // the colour with a transparent inside.
        if (flag) {
            bgColor = color;
            stroke = 0;
        } else {
            bgColor = Color.TRANSPARENT;
        }
        gd.setColor(bgColor);
        gd.setStroke(stroke, color);
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890428L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gd;
    }
}
