/*
 * Implements every LoginEventListener callback as a no-op, so a caller can pass it when login,
 * session, retry, dialog or input events need no handling.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class EmptySupportListener implements LoginEventListener {

    @Override
    public void onLoginResponse(GameAccountLoginResponse bean) {

    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onInputSubmit(String content) {

    }
}
