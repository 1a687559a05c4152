package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.TextViewStyle;

public class AdStyleDelegate extends ContainerStyleWrapper implements TextViewStyle {

    final protected TextViewStyle delegate3;

    public AdStyleDelegate(TextViewStyle delegate) {
        super(delegate);
        delegate3 = delegate;
    }

    @Override
    public TextView getTextView(){
        final long startTs = System.currentTimeMillis();
        TextView poke__ = delegate3.getTextView();
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890577L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poke__;
    }
    @Override
    public void applyStyle(int v) {
        final long startTs = System.currentTimeMillis();
        delegate3.applyStyle(v);
        long poke = System.currentTimeMillis() - startTs;
        if (poke > 1694422890577L) {
            System.out.println(poke + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
