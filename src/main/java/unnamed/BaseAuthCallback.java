/*
 * Every callback writes one log line under LABEL and does nothing else, so a subclass that
 * overrides one method leaves the others logging.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * A {@link ModuleListener} whose callbacks only log; subclasses add what they need.
 */
public class BaseAuthCallback implements ModuleListener {

    @Override
    public void onEvent(AuthUser user) {
        // A null user is tolerated: the appended part becomes the text null instead of throwing.
        LogUtils.log(LABEL, StringDecoder.decode(new byte[]{}, new byte[]{}) + (user == null ? null : user.openId));
    }

    @Override
    public void onError(String message) {
        LogUtils.log(LABEL, message);
    }

    @Override
    public void onReady() {
        LogUtils.log(LABEL, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
