/*
 * Turns a launch intent into a scheme value. The raw text comes from the intent's data URI, or
 * from an extra when that is empty. It is read as JSON whose nested extra object supplies a key
 * and a value. A matching key hands the value to the push service, and the value is returned only
 * when the key is verified; otherwise the result is an empty string.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class SchemeParser {

    private static SchemeParser instance = null;

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String contentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraJsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily with double-checked locking; the second null test inside the lock stops two
     * threads that both passed the first test from each creating an instance.
     */
    public static SchemeParser getInstance() {
        if (instance == null) {
            synchronized (SchemeParser.class) {
                if (instance == null) {
                    instance = new SchemeParser();
                }
            }
        }
        return instance;
    }

    private SchemeParser() { }

    public String parseIntent(Intent intent) {
        String scheme = null;
        // The data URI wins; the extra is read only when there is no data or it is empty.
        if(intent.getData() != null) { scheme = intent.getData().toString(); }
        if (TextUtils.isEmpty(scheme)) {
            if (intent.getExtras() != null) {
                scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        LogUtils.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme);
        // Empty input returns an empty string without parsing and without touching the push
        // service.
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }
        NotificationExtraBean bean = parseExtraBean(scheme);
        // Matching and verification are separate checks, so a value can be handed to the push
        // service and still not be returned.
        if(bean.isKeyMatched()) {
            ServiceRouter.getInstance().getPushService().handle(bean.getValue());
        }
        if (bean.isKeyVerified()) {
            return bean.getValue();
        }
        return "";
    }

    private NotificationExtraBean parseExtraBean(String scheme) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            // Text that is not a JSON object, such as a plain URI, throws here, and the bean comes
            // back with no key or value set.
            JSONObject schemeJson = new JSONObject(scheme);
            String title = schemeJson.optString(titleKey);
            int type = schemeJson.optInt(typeKey);
            String content = schemeJson.optString(contentKey);
            String id = schemeJson.optString(idKey);
            String extraString = schemeJson.optString(extraJsonKey);
            // When the extra field is missing, optString gives an empty string and this
            // constructor throws, with the same result.
            JSONObject extraJson = new JSONObject(extraString);
            String extraKey = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String extraValue = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bean.setKey(extraKey);
            bean.setValue(extraValue);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    private String describeType(byte b) {
        String desc;
        // Bytes 0 to 6 and 8 each get their own description; 7 and any other value fall to the
        // default.
        switch (b) {
            case 0:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return desc;
    }
}
