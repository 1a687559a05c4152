/*
 * Stores one boolean in the SDK's shared preferences file and reads it back; DeviceActivateManager
 * uses the same file under another key. Nothing is held in memory, so every call reads
 * preferences.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * Holds whether the user agreed to the privacy agreement. Until then the device's identifiers
 * must not leave it: {@link #isNotAgreed()} is true and the host leaves its token out of request params.
 */
public class PrivacyAgreementState {

    private static final String PREFS_NAME = "telmeno_core_sdk";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    private static final PrivacyAgreementState INSTANCE = new PrivacyAgreementState();

    private PrivacyAgreementState() {
    }

    public static PrivacyAgreementState getInstance() {
        return INSTANCE;
    }

    /** True while the user has not agreed (or the SDK has no context yet to tell). */
    public boolean isNotAgreed() {
        Context context = AdCoreConfig.getContext();
        // Example: before AdCoreConfig has a context this is true even when agreement was saved
        // earlier.
        return context == null || !isAgreed(context);
    }

    public boolean isAgreed(Context context) {
        // False until setAgreed(true) has been called for this install.
        return prefs(context).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setAgreed(Context context, boolean agreed) {
        // apply saves asynchronously, while reads in this process see the new value at once.
        prefs(context).edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    private static SharedPreferences prefs(Context context) {
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
