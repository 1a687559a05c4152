/*
 * Callbacks a module uses to report a user event, an error message, or readiness.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ModuleListener {
    public final static String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public void onEvent(AuthUser user);
    public void onError(String message);
    public void onReady();
}
