/*
 * Puts a delegate NativeAdRender's root view inside a new NativeAdvanceContainer. The constructor
 * takes the delegate's container out of its parent, adds the new container to that parent, and
 * nests the old container inside it. After that, getAdContainer returns the new outer container.
 * Every other render method passes straight to the delegate, timed around the call. The delegate
 * must already have a container when it is wrapped, because the constructor reads getAdContainer
 * immediately.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

public class ContainerStyleWrapper implements com.telmeno.core.adcore.ad.view.style.NativeAdRender {
    /**
     * Outer container built in the constructor. It takes the old container's place in the parent
     * and is what getAdContainer hands out.
     */
    protected final NativeAdvanceContainer container;
    /**
     * Render being wrapped. Every view lookup and setting except the container goes to it.
     */
    protected final com.telmeno.core.adcore.ad.view.style.NativeAdRender delegate;

    /**
     * The delegate's getAdContainer must return a non-null ViewGroup, since its context and parent
     * are read straight away.
     */
    public ContainerStyleWrapper(com.telmeno.core.adcore.ad.view.style.NativeAdRender delegate) {
        this.delegate = delegate;
        ViewGroup oldContainer = delegate.getAdContainer();
        // Built with the old container's Context so both views share the same Context.
        container = new NativeAdvanceContainer(oldContainer.getContext());
        // With no parent there is nothing to swap into. The new container is still created and
        // holds the old one, but stays detached until a caller adds it somewhere.
        if (oldContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) oldContainer.getParent();
            parent.removeView(oldContainer);
            // Plain addView appends the new container as the last child and gives it default
            // layout params. Its sibling position and params can therefore differ from those the
            // old container had.
            parent.addView(container);
        }
        // The old container becomes the first and only child of the freshly created wrapper
        // container.
        container.addView(oldContainer);
    }

    @Override
    public TextView getTitleTextView() {
        // Every method here records wall-clock time before and after the delegated work. It prints
        // the elapsed milliseconds only when they exceed the fixed constant, and it returns the
        // delegate's result unchanged either way.
        long thisTimer = System.currentTimeMillis();
        TextView result = delegate.getTitleTextView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconImageView() {
        long thisTimer = System.currentTimeMillis();
        ImageView result = delegate.getIconImageView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescTextView() {
        long thisTimer = System.currentTimeMillis();
        TextView result = delegate.getDescTextView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonTextView() {
        long thisTimer = System.currentTimeMillis();
        TextView result = delegate.getButtonTextView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long thisTimer = System.currentTimeMillis();
        View result = delegate.getClickView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagImageView() {
        long thisTimer = System.currentTimeMillis();
        ImageView result = delegate.getAdTagImageView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutResId() {
        long thisTimer = System.currentTimeMillis();
        // The layout resource comes from the delegate; the wrapper does not supply a layout of its
        // own.
        int result = delegate.getLayoutResId();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setEnableClick(boolean enable) {
        long thisTimer = System.currentTimeMillis();
        delegate.setEnableClick(enable);
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long thisTimer = System.currentTimeMillis();
        // Reads the wrapper's own container instead of asking the delegate, so callers get the
        // NativeAdvanceContainer rather than the inner view.
        NativeAdvanceContainer container = this.container;
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: a caller that binds T to a ViewGroup subtype the container is not gets a
        // ClassCastException where the result is assigned.
        return (T) container;
    }

    @Override
    public ImageView getBannerImageView() {
        long thisTimer = System.currentTimeMillis();
        // Banner, media, close and tag views all still come from the delegate, so they live inside
        // the inner container nested under the wrapper.
        ImageView result = delegate.getBannerImageView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Context getContext() {
        long thisTimer = System.currentTimeMillis();
        Context result = delegate.getContext();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getMediaContainer() {
        long thisTimer = System.currentTimeMillis();
        ViewGroup result = delegate.getMediaContainer();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setShowCloseButton(boolean enable) {
        long thisTimer = System.currentTimeMillis();
        delegate.setShowCloseButton(enable);
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long thisTimer = System.currentTimeMillis();
        View result = delegate.getCloseView();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setShowAdTag(boolean enable) {
        long thisTimer = System.currentTimeMillis();
        delegate.setShowAdTag(enable);
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeAd(BaseAdView<?> adView) {
        long thisTimer = System.currentTimeMillis();
        // The ad view goes only to the delegate; the wrapper keeps no reference to it.
        delegate.setNativeAd(adView);
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890579L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
