/*
 * Builds a debug model listing app and account values: channel, two tokens, user id, device id,
 * interval, version code, local IP, OAID, invite key, the common request params as JSON and a
 * reflection check result. Each value is read once when buildDebugModel runs and frozen into an
 * item by createItem, so the panel shows a snapshot rather than live data. The order of items in
 * the model comes from the final appendItem chain, not from the order in which the values are
 * read.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.IpAddressUtils;
import com.syvetor.business.utils.ReflectionChecker;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.ChannelReader;
import unnamed.ConfigValues;
import unnamed.ServiceRouter;
import unnamed.UserAccountInfo;

class AppDebugInfo {

    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem modelChannel = createItem(ChannelReader.getChannel(AppSystemUtils.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty or null account token is replaced by a decoded placeholder. For the non-empty
        // case, getAccountToken is called a second time to supply the value.
        DebugModelItem modelToken = createItem(TextUtils.isEmpty(NetParamsBuilder.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetParamsBuilder.getAccountToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // uid keeps this decoded default unless both the user info and its userId are non-null.
        String uid = StringDecoder.decode(new byte[]{}, new byte[]{});
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        UserAccountInfo userInfo = accountService.getUserInfo();
        if (userInfo != null && userInfo.userId != null) {
            uid = userInfo.userId;
        }
        DebugModelItem modelUid = createItem(uid, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only the description depends on whether the secure-settings value equals the device id:
        // equal picks the first decoded label, otherwise the second. The item itself always shows
        // the device id.
        String deviceVDesc = DeviceInfo.getSecureSettingValue(AppSystemUtils.getApplication()).equals(NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem modelDeviceId = createItem(NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication()), deviceVDesc);

        DebugModelItem intervalDesc = createItem(String.valueOf(SettingsManager.getInstance().getIntervalSeconds()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Context application = AppSystemUtils.getApplication();
        int versionCode = AppUtils2.getVersionCode(application, application.getPackageName());
        DebugModelItem modelVersion = createItem(String.valueOf(versionCode), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem modelIp = createItem(IpAddressUtils.getLocalIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The OAID stays an empty string when the SDK returns no MdidInfo or an MdidInfo with no
        // OAID.
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.SceneAdSdk.getMdidInfo();
        String oaid = "";
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }
        DebugModelItem modelOaid = createItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This token comes from the account service and is separate from the NetParamsBuilder
        // token shown in modelToken.
        String token = ServiceRouter.getInstance().getAccountService().getToken();
        DebugModelItem modelAccountToken = createItem(token, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String inviteKey = ConfigValues.inviteKey;
        DebugModelItem modelInviteKey = createItem(inviteKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The common params map is built with false as its second argument and then serialized to
        // JSON by Gson so it can be shown as one text value.
        DebugModelItem debugInfo = createItem(GsonUtils.toJson(NetParamsBuilder.buildCommonParams(application, false)), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only the boolean from ReflectionChecker.isAvailable() decides which of the two decoded
        // strings is shown.
        String ref = ReflectionChecker.isAvailable() ? StringDecoder.decode(new byte[]{44, 2, -2, -117, -105}, new byte[]{}) : StringDecoder.decode(new byte[]{96, -24, -73, 103, -34}, new byte[]{});
        DebugModelItem modelHazy = createItem(ref, StringDecoder.decode(new byte[]{}, new byte[]{}));

        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(modelInviteKey)
                .appendItem(modelHazy)
                .appendItem(modelChannel)
                .appendItem(modelAccountToken)
                .appendItem(intervalDesc)
                .appendItem(modelVersion)
                .appendItem(modelToken)
                .appendItem(modelUid)
                .appendItem(modelDeviceId)
                .appendItem(modelOaid)
                .appendItem(modelIp)
                .appendItem(debugInfo);
    }

    /**
     * Wraps a fixed pair in a setting copy. defaultValue returns content and showTitle returns
     * desc, both captured when createItem is called, so later changes to the source values are not
     * reflected.
     */
    private static DebugModelItem createItem(String content, String desc) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return content;
            }

            @Override
            public String showTitle() {
                return desc;
            }
        });
    }
}
