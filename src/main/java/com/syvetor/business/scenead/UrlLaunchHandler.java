/*
 * Passes a link found under a decoded key in the request extras to RouterNavigator.navigateTo with
 * the given context.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouterNavigator;
import com.syvetor.vipgift.StringDecoder;

/**
 * 从附加数据中取出链接并直接跳转
 */
public class UrlLaunchHandler implements LaunchHandler {
    @Override
    public void handle(android.content.Context context, LaunchRequest request) {
        // Missing extras or an empty link end the call silently.
        if (null != request.extras) {
            String url = request.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                RouterNavigator.navigateTo(url, context);
            }
        }


    }
}
