/* Stand-in for the Umeng crash SDK's UMCrashCallback (not served by any registry): gives extra text to
 * put in a crash report. */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
