/*
 * Chain link that claims actions whose JSON action key has its expected value. It reads a style
 * number, an ad tag key, and a scene path and id from the nested extension object. It then asks
 * the support service found through ServiceLocator to launch the general dialog. Any other action,
 * a missing extension object or unparsable JSON returns false so the next link can try.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogHandler extends AbstractChainHandler {
    @Override
    public boolean process(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            // Text that is not a JSON object throws JSONException, and the catch below turns that
            // into false.
            JSONObject jsonObject = new JSONObject(action);
            String actionValue = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString yields an empty string for a missing key, so both tests together require
            // the key to be present with exactly the expected value.
            if (!TextUtils.isEmpty(actionValue) && actionValue.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject actionExtend = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returning false here hands the action to the next link even though its action
                // value matched.
                if (actionExtend == null) {
                    long b = System.currentTimeMillis();
                    long c = b - a;
                    if (c > 1694422890179L) {
                        System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // optInt gives 0 when the key is absent or not numeric, so a missing style reaches
                // the service as 0.
                int dialogStyle = actionExtend.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adTagKey = actionExtend.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Scene Params Start
                String scenePath = actionExtend.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                String sceneId = actionExtend.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Missing scene fields become empty strings and are passed together as one
                // SceneAdPath.
                SceneAdPath mAdPath = new SceneAdPath(scenePath,sceneId);
                // Scene Params End
                com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).LaunchGeneralDialog(context, dialogStyle, adTagKey,mAdPath);
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1694422890179L) {
                    System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception exception) {
            // Errors, including one thrown by the service call, are printed and end in false, so a
            // failed launch still lets later links try.
            exception.printStackTrace();
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890179L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
