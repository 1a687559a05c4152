/*
 * Wraps another ExpressAdRender and forwards title-view calls to it, while the superclass also
 * receives the same object. Each forwarded call is timed, and a decoded message is printed only
 * when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.ExpressAdRender;

public class AdStyleDelegate extends ContainerStyleWrapper implements ExpressAdRender {

    /**
     * Keeps the wrapped renderer typed as ExpressAdRender, so the title methods can be forwarded
     * without going through the superclass.
     */
    final protected ExpressAdRender delegate3;

    /**
     * The same object is passed to the superclass and also stored locally, so both layers act on
     * one renderer.
     */
    public AdStyleDelegate(ExpressAdRender delegate) {
        super(delegate);
        delegate3 = delegate;
    }

    @Override
    public TextView getTitleView(){
        final long startTs = System.currentTimeMillis();
        TextView poke__ = delegate3.getTitleView();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890577L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poke__;
    }
    @Override
    public void setTitleSize(int v) {
        final long startTs = System.currentTimeMillis();
        // Forwards the size unchanged and adds no range check.
        delegate3.setTitleSize(v);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890577L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
