/* Stand-in for the Umeng share SDK's UMShareConfig (not served by any registry): share options. */
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /** Whether reading a user's profile first asks the platform for authorisation. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
