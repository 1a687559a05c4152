package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.vipgift.StringDecoder;

/**
 * Alipay authorization. The Alipay client answers an auth request only when it is installed;
 * without it the listener is told at once.
 */
public class AlipayLoginHelper {

    public static void login(Activity activity, AlipayAuthListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        activity.startActivity(intent);
    }
}
