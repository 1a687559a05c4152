/*
 * Turns connectivity broadcasts into EventBus events. Each broadcast is reported to
 * PushAutoTrackHelper, the active network is read from ConnectivityManager, and a
 * NetworkChangeEvent is posted to the default bus: 0 when a network is available, 1 when not.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reported before any checks, so tracking sees every broadcast.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        //1.判断网络是否可用
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        // No active network and an active but unavailable one both count as disconnected.
        boolean hasNetwork = netInfo != null && netInfo.isAvailable();
        // An event is posted on every broadcast, even when the state has not changed since the
        // previous one.
        if (hasNetwork) {
            //网络连接
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            //网络断开
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
