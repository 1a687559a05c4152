/*
 * The verdict arrives through Callback.onResult instead of a return value, so an implementation
 * may answer later.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Decides whether this install counts as natural traffic, given the SDK's own guess.
 */
public interface ChannelChecker {

    void check(PrejudgeNatureBean prejudgeNatureBean, Callback callback);

    interface Callback {
        void onResult(boolean isNature);
    }
}
