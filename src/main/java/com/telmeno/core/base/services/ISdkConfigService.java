package com.telmeno.core.base.services;

import android.content.Context;

/**
 * Counters the SDK adds to its ad reports.
 */
public interface ISdkConfigService {

    /** How many ads the user has been shown. */
    int getAdShowTimes(Context context);

    /** How many ads the user has clicked. */
    int getAdClickTimes(Context context);
}
