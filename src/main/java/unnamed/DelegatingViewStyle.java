/*
 * Wraps another ExpressAdRender, handing the same object to the NativeAdContainerWrapper
 * superclass constructor, and forwards getTitleView and setTitleSize to it unchanged. Each
 * forwarded call also measures its own wall-clock duration and prints it only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.ExpressAdRender;

/**
 * 装饰者模式，实现定制化对ExpressAdRender对需求
 */

public class DelegatingViewStyle extends NativeAdContainerWrapper implements ExpressAdRender {
    /**
     * The same instance given to super, held here with the ExpressAdRender type so the two title
     * calls can be forwarded.
     */
    protected final ExpressAdRender delegate2;

    public DelegatingViewStyle(ExpressAdRender delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        TextView textView = this.delegate2.getTitleView();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892333L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    @Override
    public void setTitleSize(int i) {
        long startTime = System.currentTimeMillis();

        this.delegate2.setTitleSize(i);

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892333L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
