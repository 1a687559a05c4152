/*
 * Chain link that claims actions whose JSON action key has its expected value. It asks the support
 * service from ServiceLocator to open the withdraw screen, and reads no other field of the action.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawHandler extends AbstractChainHandler {
    @Override
    public boolean process(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            // Non-JSON input throws JSONException here and so ends in false.
            JSONObject jsonObject = new JSONObject(action);
            String actionValue = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(actionValue) && actionValue.equals(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                // If this call throws, the catch prints the error and the method falls through to
                // false, letting the next link try the action.
                com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1694422890179L) {
                    System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890179L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }
}
