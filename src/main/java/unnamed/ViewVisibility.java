/*
 * Null-tolerant helpers that show, hide or detach a View. show and hide write the visibility only
 * when it differs from the target state, and removeFromParent detaches the view from its current
 * parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibility {

    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        // A null view is ignored.
        if (view == null) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890195L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Any state other than VISIBLE (INVISIBLE or GONE) becomes VISIBLE; a view that is already
        // visible is not touched.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        if (view == null) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890195L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses GONE, so the view also gives up its layout space; an INVISIBLE view is switched to
        // GONE.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // A null view, or one with no parent, is left alone. Otherwise the parent is cast to
        // ViewGroup before removal, which throws ClassCastException for a parent that is not a
        // ViewGroup.
        if (view == null || view.getParent() == null) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890195L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
