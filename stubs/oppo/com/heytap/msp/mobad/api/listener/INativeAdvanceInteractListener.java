/* Stand-in for the OPPO ad SDK's native ad interaction callbacks. */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
