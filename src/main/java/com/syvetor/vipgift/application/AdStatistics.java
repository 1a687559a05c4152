/*
 * Forwards selected ad SDK statistics events to a signed request endpoint. When the reply carries
 * a URL, it hands that URL to StatisticsReporter. AppBootstrap registers this class in the ad
 * config as its third-party statistics class, so the SDK calls execUpload.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedRequestClient;

public class AdStatistics implements IThirdPartyStatistics {


    /**
     * Allow-list of event names; execUpload uploads only names found here.
     */
    private static final List<String> EVENTS =Arrays.asList(new String[]{
    });

    @Override
    public void execUpload(Context context, String eventName, JSONObject obj) {
        // Other events are dropped silently. A null obj makes obj.toString() throw, and the catch
        // prints that and posts nothing.
        if (EVENTS.contains(eventName)){
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),  eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString());

                SignedRequestClient.getInstance().postSigned(obj, response -> {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    // optString returns an empty string for a missing field, so the empty check
                    // skips the report.
                    String url = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(url)) {
                        StatisticsReporter.report(url);
                    }
                }, (error) -> {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
