/*
 * Reads a class name from the request's extras and starts that activity in a new task. Missing
 * extras or an empty name do nothing.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 从附加数据中取出页面类名并直接打开
 */
public class ActivityLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchRequest request) {
        if (null == request.extras) {
            return;
        }
        String className = request.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(className)) {
            return;
        }
        Intent intent = new Intent();
        // The class is resolved within the context's own package; an unknown name makes
        // startActivity throw ActivityNotFoundException, which is not caught here.
        intent.setClassName(context, className);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
