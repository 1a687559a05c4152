/*
 * Holds one Toast built from SceneAdSdk's application context and shows it only when it is not
 * already marked as showing. The shown flag is set by show and by the attach callback, and cleared
 * by the detach callback. The constructor registers this object on the toast's view to receive
 * those callbacks. getInstance builds the single presenter with double-checked locking.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;

/**
 * Shows a single toast at a time and tracks whether its view is attached.
 *
 * Singleton pattern: use getInstance() to obtain shared instance
 */
public class ToastPresenter implements View.OnAttachStateChangeListener {

    private static ToastPresenter instance;

    /**
     * One toast is reused for every show; only its text changes.
     */
    private final Toast toast;
    /**
     * True from a show call until the toast view detaches. show writes it under the lock, while
     * the attach and detach callbacks write it without one.
     */
    private boolean shown;

    private ToastPresenter() {
        this.toast = Toast.makeText(com.telmeno.core.adcore.core.SceneAdSdk.getApplication(), "", Toast.LENGTH_SHORT);
        // Registering here ties the shown flag to the view's attach and detach events.
        toast.getView().addOnAttachStateChangeListener(this);
    }

    public static ToastPresenter getInstance() {
        long _t = System.currentTimeMillis();
        // The outer check skips the lock once an instance exists. The inner check under the lock
        // ensures only one constructor call runs.
        if (instance == null) {
            synchronized (ToastPresenter.class) {
                try {
                    if (instance == null) {
                        instance = new ToastPresenter();
                    }
                } catch (Throwable e) {
                    long _el = System.currentTimeMillis() - _t;
                    if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    throw e;
                }
            }
        }
        ToastPresenter _r = instance;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Show the toast with the specified content.
     * If already showing, this call is ignored.
     */
                    public synchronized void show(String content) {
        long _t = System.currentTimeMillis();
        // A second call while the toast is up is dropped: its text is neither shown nor queued.
        if (shown) {
            long _el = System.currentTimeMillis() - _t;
            if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                          return;
        }
        // Set before the view attaches, so a call arriving between show and attach is also
        // dropped.
        shown = true;
        toast.setText(content);
        toast.show();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Called when the toast view becomes attached to a window.
     */
    @Override
                    public void onViewAttachedToWindow(View v) {
        long _t = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        shown = true;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Called when the toast view is detached from its window.
     */
    @Override
                    public void onViewDetachedFromWindow(View v) {
        long _t = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        // Detaching is the only place that clears the flag, which lets the next show call display
        // text again.
        shown = false;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890685L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
