package com.telmeno.core.privacyAgreement;

/**
 * Result of the privacy-agreement check ({@code AdCoreConfig.checkPrivacyAgreement}).
 */
public interface PrivacyAgreementCallback {

    /** The dialog was shown to the user. */
    int ACTION_SHOWN = 0;
    /** The user declined the agreement. */
    int ACTION_DISAGREED = 1;
    /** The user accepted the agreement in the dialog. */
    int ACTION_AGREED = 2;

    /** The user has agreed (now or earlier); the app may go on. */
    void onAgree();

    /** A step of the dialog: {@link #ACTION_SHOWN}, {@link #ACTION_DISAGREED} or {@link #ACTION_AGREED}. */
    void onAction(int actionType);
}
