package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * Debug page that loads the feed ad of one position and shows it in a dialog-styled page (its theme
 * in the manifest); loading, showing and closing are the splash test page's.
 */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Activity activity, String position) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }
}
