/*
 * Chain link that turns a matching action into a web-page launch. It requires both the expected
 * action value and a nested extension object. It copies many fields of that object into an Intent
 * as extras with fixed defaults, and adds the scene path, scene id and an ad tag key derived from
 * them. It then picks one of two web view activities by the style number and starts it. Matching
 * input counts as handled once startActivity returns, while anything else or any exception gives
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class OpenWebPageHandler extends AbstractChainHandler {


    @Override
    public boolean process(Context context, String action) {
        long a = System.currentTimeMillis();
        try {
            // Invalid JSON throws here and ends in the catch, giving false.
            JSONObject jsonObject = new JSONObject(action);
            String actionValue = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // optJSONObject returns null if the key is missing or is not an object, and the
            // condition below treats that as no match.
            JSONObject actionExtendObj = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // All three conditions must hold, so a matching action without an extension object is
            // passed on to the next link.
            if (!TextUtils.isEmpty(actionValue) && actionValue.equals(com.syvetor.vipgift.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})) && actionExtendObj != null) {

                // A missing or non-numeric style becomes 0, which later selects the common web
                // view activity rather than the style-1 one.
                int style = actionExtendObj.optInt(com.syvetor.vipgift.StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                // The intent starts with no target class; setClass is called once the style branch
                // below has chosen one.
                Intent customIntent = new Intent();
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), style);

                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));

                // Kept in a local because it is used three times: as an extra, for the ad tag key,
                // and in the IntentHelper.putExtras call.
                String adSource = actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),adSource);
                // Each optBoolean carries its own default for a missing or non-boolean field. This
                // one and three others below default to true, and the rest to false, so changing a
                // default changes what the page receives when the field is absent.
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}), true));

                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),false));

                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),false));
                // String extras read with optString become empty strings, not null, when the field
                // is absent.
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),false));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(
                        new byte[]{},new byte[]{}),false));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),false));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),true));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),false));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}),true));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}), true));
                // Scene Params Start
                String scenePath = actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Both scene values are stored as extras and also combined into a SceneAdPath for
                // the ad tag key.
                String sceneId = actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), scenePath);
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode( new byte[]{},
                        new byte[]{}), sceneId);
                // The tag key comes from StatisticsKeys.adTagKey, applied to the ad source and the
                // scene pair read above, and is stored as its own extra.
                String mAdTagKey = com.telmeno.core.statistics.StatisticsKeys.adTagKey(
                        adSource,new SceneAdPath(scenePath,sceneId));
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),mAdTagKey);
                // Scene Params End
                customIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The setFlags call just above replaces any earlier flags with NEW_TASK alone,
                // which launching from a non-activity context needs. This optBoolean has no
                // explicit default, so a missing field gives false.
                customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        actionExtendObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                // Both IntentHelper calls run after all the explicit extras above. One copies
                // further extras from the raw extension object, and the other adds the ad source
                // under another key.
                IntentHelper.putExtrasFrom(customIntent,actionExtendObj);
                IntentHelper.putExtras(customIntent, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        adSource);
                // Style 1 opens the style-1 activity with two extras forced to false. Every other
                // value, including 0 from a missing field, opens the common web view activity.
                if (style == 1) {
                    customIntent.setClass(context, CommonWebViewStyle1Activity.class);
                    customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                    customIntent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                } else {
                    actionExtendObj.optString(com.syvetor.vipgift.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    customIntent.setClass(context, CommonWebViewActivity.class);
                }
                // setClass has run on both branches, so the intent always names an explicit
                // activity. An exception thrown here is caught below and reported as not handled.
                context.startActivity(customIntent);
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1694422890178L) {
                    System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception, including one from startActivity, is printed and turned into false so
            // the chain continues.
            e.printStackTrace();
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890178L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }
}
