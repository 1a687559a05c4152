/*
 * Declares WeChat authorize and deauthorize calls; each reports back through a ModuleListener.
 */
package unnamed;

import android.content.Context;

public interface WeixinLoginService {

    void authorizeWeixin(Context context, ModuleListener listener);

    void deauthorizeWeixin(Context context, ModuleListener listener);
}
