package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.g;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements g {

    protected final g delegate;
    protected final NativeAdContainer adContainer;

    public NativeAdContainerWrapper(final g delegate) {
        this.delegate = delegate;
        final ViewGroup origin = delegate.i();
        adContainer = new NativeAdContainer(origin.getContext());

        // Put the container where the original view group was, then nest the original inside it
        if (origin.getParent() != null) {
            final ViewGroup originParent = (ViewGroup) origin.getParent();
            originParent.removeView(origin);
            originParent.addView(adContainer);
        }
        adContainer.addView(origin);
    }

    @Override
    public TextView b() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.b();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView c() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.c();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView d() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.d();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView e() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.e();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View f() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.f();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView g() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.g();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int h() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.h();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void a(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.a(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public <T extends ViewGroup> T i() {
        long stamp_ = System.currentTimeMillis();
        try {
            return (T) adContainer;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView j() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.j();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Context k() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.k();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup l() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.l();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void b(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.b(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View m() {
        long stamp_ = System.currentTimeMillis();
        try {
            return delegate.m();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void c(final boolean visible) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.c(visible);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void a(final BaseAdView<?> unit) {
        long stamp_ = System.currentTimeMillis();
        try {
            delegate.a(unit);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422892334L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
