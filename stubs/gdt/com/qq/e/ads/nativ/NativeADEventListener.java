/* Stand-in for the GDT SDK's NativeADEventListener (not served by any registry): a bound native ad's
 * events. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
