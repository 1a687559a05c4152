/*
 * Base for native ad views that hold ad data of type T, a render style and a listener, and turn ad
 * lifecycle events into listener callbacks on the main thread. The dispatch methods hand work to
 * AsyncRunner.postToMain, and each matching notify method runs the callback only if a listener is
 * set. showAd calls onPrepareView at once, then schedules prepareAd on a main-looper handler 200
 * ms later. prepareAd routes through attachViews, whose loaded flag lets onAttachViews run at most
 * once per instance. Subclasses supply the content getters, the layout id and the view, and may
 * override the empty hooks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdView<T> {
    /**
     * Decoded once, when the class is loaded, and shared by every subclass.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set only by the constructor; its meaning depends on the subclass's T.
     */
    protected T data;
    protected NativeAdRender style;
    protected IAdListener adListener;
    /**
     * Declared for subclasses; no method here reads or writes it.
     */
    protected List<String> labels;

    /**
     * Bound to the main looper, so the delayed prepareAd always runs on the main thread whatever
     * thread called showAd.
     */
    protected Handler handler;
    /**
     * Becomes true on the first attachViews call and is never reset.
     */
    private boolean loaded;

    /**
     * Goes through setAdListener rather than assigning the field directly, so a subclass override
     * of that method also applies during construction.
     */
    public BaseAdView(T data, IAdListener listener) {
        this.data = data;
        setAdListener(listener);
        handler = new Handler(Looper.getMainLooper());
        loaded = false;
    }

    public void setStyle(NativeAdRender style) {
        final long startTs = System.currentTimeMillis();
        this.style = style;
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支持在子线程中调起
     */
    public void dispatchShown() {
        final long startTs = System.currentTimeMillis();
        // The listener is read when the posted task runs, not when it is posted, so a listener set
        // in between receives the event.
        AsyncRunner.postToMain(this::notifyShown, false);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyShown() {
        final long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdShowed();
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支持在子线程中调起
     */
    public void dispatchClicked() {
        final long startTs = System.currentTimeMillis();
        AsyncRunner.postToMain(this::notifyClicked, false);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        final long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支持在子线程中调起
     */
    public void dispatchClosed() {
        final long startTs = System.currentTimeMillis();
        AsyncRunner.postToMain(this::notifyClosed, false);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClosed() {
        final long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchError(ErrorInfo errorInfo) {
        final long startTs = System.currentTimeMillis();
        // The ErrorInfo is captured by the lambda and delivered unchanged once the task runs.
        AsyncRunner.postToMain(() -> notifyShowFailed(errorInfo), false);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyShowFailed(ErrorInfo errorInfo) {
        final long startTs = System.currentTimeMillis();
        if (adListener != null) {
            // Listeners that also implement IAdListener2 get the ErrorInfo, and plain IAdListener
            // receives the no-argument callback, so the error details are dropped for them.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAd(ViewGroup container, View shakeView) {
        final long startTs = System.currentTimeMillis();
        // Runs synchronously before the delay, so a subclass can lay out the container before the
        // click views are attached.
        onPrepareView(container, shakeView);
        // If attachViews is called directly within these 200 ms, its removeCallbacksAndMessages
        // cancels this pending task, so prepareAd does not run.
        handler.postDelayed(() -> prepareAd(shakeView, container), 200);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void prepareAd(View shakeView, ViewGroup container) {
        final long startTs = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        // Only the shake view is registered as a click view; the container is passed separately.
        clickViews.add(shakeView);
        attachViews(container, clickViews);


        // Logged after attachViews returns, whether or not that call reached onAttachViews.
        AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachViews(ViewGroup container, List<View> clickViews) {
        final long startTs = System.currentTimeMillis();
        // The null token clears every pending callback and message on this handler, including the
        // delayed prepareAd from showAd.
        handler.removeCallbacksAndMessages(null);

        // Guards against double attachment: for example, showAd followed by a second showAd runs
        // onAttachViews once, and the second call only logs a warning.
        if (!loaded) {
            loaded = true;
            onAttachViews(container, clickViews);
        } else {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getAdListener() {
        final long startTs = System.currentTimeMillis();
        IAdListener poke__ = adListener;
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poke__;
    }

    public void setAdListener(IAdListener listener) {
        final long startTs = System.currentTimeMillis();
        adListener = listener;
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook, called synchronously from showAd before the delayed attach.
     */
    protected void onPrepareView(ViewGroup container, View shakeView) {
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //实现点击事件区域
    protected void onAttachViews(ViewGroup container, List<View> clickViews) {
        // Empty hook, called at most once, from attachViews; a subclass registers click handling
        // on the given views here.
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void render();

    public abstract int getLayoutId();

    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getButtonText();

    public abstract List<String> getImageUrls();

    public abstract String getIconUrl();

    public String getCode() {
        // Returns null unless overridden; the same default holds for getSubtitle, getDescription
        // and getExtra.
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract boolean isVideo();

    public abstract String getAdId();

    public String getSubtitle() {
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract String getSource();

    public String getDescription() {
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getExtra() {
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract View getAdView();

    public JSONObject toJson() {
        final long startTs = System.currentTimeMillis();
        // Gathers five fields from the abstract getters, so the values come entirely from the
        // subclass.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBody());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
        } catch (JSONException e) {
            //ignore
        }
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    protected int getRenderTagId() {
        final long startTs = System.currentTimeMillis();
        // Resource id from the core module's R class, for subclasses to use as a view tag key.
        int tag_native_render = R.id.tag_native_render;
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag_native_render;
    }

    /**
     * Returns null unless a subclass overrides it; the argument is ignored here.
     */
    protected ViewGroup getContainer(ViewGroup container) {
        final long startTs = System.currentTimeMillis();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890005L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
