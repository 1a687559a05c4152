/*
 * Shows a count in a weakly held TextView by formatting it with a decoded pattern, and hides the
 * view when the count is negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class CountTextUpdater extends TextViewHolder {

    public CountTextUpdater(TextView view) {
        super(view);
    }

    @Override
    public void showCount(int count) {
        long start = System.currentTimeMillis();
        TextView textView = getView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count));
        }
        // The text is written even for a negative count before the view is hidden; hide receives
        // null if the view has been collected.
        if (count < 0) {
            ViewVisibility.hide(textView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
