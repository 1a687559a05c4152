/*
 * Wraps another NativeAdRender so that its container view ends up nested inside a
 * NativeAdContainer. The constructor does all the work: it swaps the new container into the
 * original container's place in the view tree and moves the original inside it, so the delegate's
 * container must already exist when this is built. After that, getAdContainer returns the new
 * NativeAdContainer, and every other method forwards to the delegate unchanged, so titles, images,
 * click views and media containers all still come from the original layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements NativeAdRender {

    /**
     * Render whose views are exposed through this wrapper; each getter except getAdContainer
     * returns its views.
     */
    protected final NativeAdRender delegate;
    /**
     * Created in the constructor around the delegate's container; it is the only view this class
     * owns.
     */
    protected final NativeAdContainer adContainer;

    public NativeAdContainerWrapper(final NativeAdRender delegate) {
        this.delegate = delegate;
        final ViewGroup origin = delegate.getAdContainer();
        // Uses the original container's context so the new container matches the screen it will be
        // placed in.
        adContainer = new NativeAdContainer(origin.getContext());

        // Put the container where the original view group was, then nest the original inside it
        if (origin.getParent() != null) {
            final ViewGroup originParent = (ViewGroup) origin.getParent();
            final int index = originParent.indexOfChild(origin);
            final ViewGroup.LayoutParams params = origin.getLayoutParams();
            // Removal must come before adContainer.addView(origin), because a view can have only
            // one parent and adding it while still attached throws IllegalStateException.
            originParent.removeView(origin);
            // The original params belong to the outer parent's layout type, so origin gets plain
            // MATCH_PARENT params to fill the new container instead.
            origin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            originParent.addView(adContainer, index, params);
        }
        // Runs in both branches, so origin is always the child of adContainer once construction
        // finishes.
        adContainer.addView(origin);
    }

    @Override
    public TextView getTitleTextView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getTitleTextView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconImageView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getIconImageView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescTextView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getDescTextView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getButtonTextView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getButtonTextView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getClickView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getClickView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getAdTagImageView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getAdTagImageView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        long stamp_ = System.currentTimeMillis();
        try {
            // Layout id comes from the delegate, so inflating it yields the original layout
            // without the NativeAdContainer around it.
            return delegate.getLayoutResId();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setEnableClick(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            // Click enabling is handled entirely by the delegate; this wrapper keeps no click
            // state.
            delegate.setEnableClick(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long stamp_ = System.currentTimeMillis();
        try {
            // Unchecked cast: the caller's T is erased, so asking for a ViewGroup subtype other
            // than NativeAdContainer fails with ClassCastException at the call site, not here.
            return (T) adContainer;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getBannerImageView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getBannerImageView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Context getContext() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getContext();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getMediaContainer() {
        long stamp_ = System.currentTimeMillis();
        try {
            // Still the delegate's media container, which now sits inside adContainer through
            // origin.
            return delegate.getMediaContainer();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setShowCloseButton(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.setShowCloseButton(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getCloseView() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.getCloseView();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setShowAdTag(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.setShowAdTag(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeAd(final BaseAdView<?> unit) {
        long stamp_ = System.currentTimeMillis();
        try {
            // Only the delegate receives the ad; this wrapper stores nothing of it.
            delegate.setNativeAd(unit);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
