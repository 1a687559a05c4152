/*
 * Builds a debug page model with three entries: a text field that loads and shows an ad for a
 * typed position ID, a button that loads and shows an ad for a fixed position, and a button that
 * opens the ad SDK's debug panel. Each ad entry creates a new AdWorker, attaches a listener whose
 * onAdLoaded calls show, and only then calls load. The ad is therefore displayed from the load
 * callback, not from the click.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerLogger;

public class AdDebugModelFactory {



    /**
     * Returns a page whose title is a decoded string. The items are appended in this order: the
     * edit field, the fixed-position button, then the SDK panel button.
     */
    public DebugModel buildAdDebugModel(Activity activity) {
        // 固定广告位：加载完成后直接展示
        DebugModelItem loadFixedAdButton = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // A new worker and listener are created on every click, so two quick clicks start
                // two independent loads.
                AdWorker adWorker = new AdWorker(activity,new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The listener is attached before load() is called, so showing is driven only by
                // the onAdLoaded callback.
                adWorker.setAdListener(new AdListenerLogger(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adWorker.show(activity);
                    }
                });
                adWorker.load();

            }
        });
        // 输入广告位ID后加载并展示
        DebugModelItem requestAdPositionId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})){

            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                // TextUtils.isEmpty treats both null and empty text as missing; in that case a
                // toast is shown, false is returned and no request is made.
                if(TextUtils.isEmpty(s)){

                    ToastMaker.makeText(AppSystemUtils.getApplication(),StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The activity comes from the context passed to this callback, not from the
                // activity captured by buildAdDebugModel.
                Activity currentActivity = ActivityUtils.getActivityByContext(context);

                // The typed text is used unchanged as the position ID for the request.
                AdWorker adWorker = new AdWorker(currentActivity,new SceneAdRequest(s));
                ToastMaker.makeText(currentActivity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                adWorker.setAdListener(new AdListenerLogger(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastMaker.makeText(currentActivity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                        adWorker.show(currentActivity);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        super.onAdFailed(reason);
                        ToastMaker.makeText(AppSystemUtils.getApplication(),reason,Toast.LENGTH_SHORT).show();

                    }
                });
                adWorker.load();
                // Returning true means loading has started; the ad appears later from onAdLoaded,
                // or the failure reason is toasted from onAdFailed.
                return true;
            }
        });
        DebugModelItem adCoreButton = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
               // Opens the ad SDK's own debug panel on the activity given to buildAdDebugModel.
               com.telmeno.core.adcore.core.SceneAdSdk.openDebugPanel(activity);

            }
        });
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(),StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(requestAdPositionId).appendItem(loadFixedAdButton)
               .appendItem(adCoreButton);
    }
}
