/*
 * Base for count renderers that holds its TextView only through a weak reference, so a renderer
 * does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements CountRenderer {
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    /**
     * Null comes back both for a null constructor argument and for a collected view, so callers
     * must check it.
     */
    protected TextView getView() {
        long start = System.currentTimeMillis();
        WeakReference<TextView> viewRef = this.viewRef;
        TextView view = viewRef == null ? null : viewRef.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
