/*
 * Chain link that handles actions whose JSON action key has its expected value by starting the
 * main activity class from SceneAdSdk's config. A matching action is claimed even when no config
 * or activity class is set. Non-matching or unparsable input returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class OpenActivityHandler extends AbstractChainHandler {
    @Override
    public boolean process(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(action);
            String actionValue = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(actionValue) && actionValue.equals(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                // Both the config and its activity class must be non-null, or the launch is
                // skipped without any error.
                if (com.telmeno.core.adcore.core.SceneAdSdk.getConfig() != null && com.telmeno.core.adcore.core.SceneAdSdk.getConfig().getMainActivityClass() != null) {
                    Intent openActivityIntent = new Intent(context, com.telmeno.core.adcore.core.SceneAdSdk.getConfig().getMainActivityClass());
                    // NEW_TASK is required when the context is not an activity; starting an
                    // activity from such a context without it throws.
                    openActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openActivityIntent);
                }
                // the action counts as handled even when no activity is configured
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1694422890179L) {
                    System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
        }
        // Reached for non-matching actions and after a swallowed exception; nothing is logged, and
        // the next link gets the action.
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890179L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }
}
