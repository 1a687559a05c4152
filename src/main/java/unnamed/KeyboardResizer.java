/*
 * Shrinks the activity's root content view when the visible window area shrinks, as when a soft
 * keyboard opens. It grows the view back when that area returns. The constructor registers a
 * global-layout listener on the first child of android.R.id.content. Each layout pass compares the
 * visible display frame's height with the last one seen and, on a change, rewrites that child's
 * layout height and requests layout. The content frame must already have a child with
 * FrameLayout.LayoutParams when constructed. Call removeListener when done.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int lastVisibleHeight;
    private View contentChild;
    /**
     * The child's own layout params object, mutated in place; the change applies only after
     * requestLayout.
     */
    private FrameLayout.LayoutParams contentParams;
    private final FrameLayout contentLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardResizer(Activity activity){
        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                long a = System.currentTimeMillis();
                resizeContent();
                long b = System.currentTimeMillis() - a;
                if(b > 1694422890193L){
                    System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void resizeContent(){
        long a = System.currentTimeMillis();
        int currentVisibleHeight = visibleHeight();
        // Without this check each requestLayout would cause another layout pass and call this
        // again without end.
        if(currentVisibleHeight != lastVisibleHeight){
            int originHeight = contentLayout.getMeasuredHeight();
            // Example: measured 2000 and visible 1100 give diff 900, above 2000/4 = 500, so the
            // height shrinks. Visible 1950 gives diff 50, so the full 2000 is restored.
            int diff     = (originHeight - currentVisibleHeight);
            if(diff > originHeight/4){
                // keyboard probably just became visible
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    // On API 19 and above the status-bar height from StatusBarHelper is added back
                    // onto the visible height.
                    contentParams.height = originHeight - diff + StatusBarHelper.getStatusBarHeight(contentLayout.getResources());
                }else{
                    contentParams.height = originHeight - diff;
                }
            }else{
                // keyboard probably just became hidden
                contentParams.height = originHeight;
            }
            contentChild.requestLayout();

            lastVisibleHeight = currentVisibleHeight;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int visibleHeight() {
        long a = System.currentTimeMillis();
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the visible frame: the window area left after screen decorations and the
        // keyboard.
        int var = r.bottom - r.top;
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    public void removeListener() {
        long a = System.currentTimeMillis();
        // Clearing the field makes repeat calls no-ops.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
