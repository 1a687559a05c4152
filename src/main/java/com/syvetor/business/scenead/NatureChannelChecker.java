/*
 * Decides whether the install counts as a nature channel, preferring a shared static result and
 * otherwise falling back to the value in PrejudgeNatureBean. natureResult is null until known, and
 * setNatureResult fills it from elsewhere. awaitNatureResult either polls for that value or loads
 * it from user preferences, so check can block its caller for about a second.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.ChannelChecker;

public class NatureChannelChecker implements ChannelChecker {
  public static  Boolean natureResult = null;

    public NatureChannelChecker() {
        // Each new instance clears any earlier result, so a value set before construction is lost.
        natureResult = null;
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void check(PrejudgeNatureBean prejudgeNatureBean, Callback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (null == natureResult));
        awaitNatureResult();
        // Only a stored true wins; a false or still-missing result defers to
        // prejudgeNatureBean.isNatureChannel.
        if (null != natureResult && natureResult) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            callback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void awaitNatureResult() {
        if (!SettingsManager.getInstance().isPrefSet()) {
            int timeSpent = 0;
            // Polls at most 20 times at 50 ms each, about 1000 ms in all, and stops early once
            // setNatureResult gives a value. An interrupted sleep skips the increment, so that
            // round does not count.
            while (null == natureResult && timeSpent < 20) {
                try {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpent);
                    Thread.sleep(50);
                    ++timeSpent;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureResult);
        } else {
            if (null == natureResult) {
                // With preferences set, a missing result is read from the stored flag, defaulting
                // to false, and cached in the static field.
                natureResult = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureResult);
        }
    }

    public static void setNatureResult(boolean result) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        natureResult = result;
    }
}
