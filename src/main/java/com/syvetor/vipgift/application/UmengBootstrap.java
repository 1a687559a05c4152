/*
 * Pre-initialises Umeng and sets up error logging; AppBootstrap extends this class and calls
 * super.initSdk early in its own initSdk. It forces BuildFlags' debug value to false, so Umeng
 * logging is off and later isDebug reads in subclasses see false. Umeng gets only preInit here
 * with the manifest key and channel; full init is left to the subclass.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.BuildFlags;
import unnamed.ChannelReader;
import unnamed.ErrorFilter;
import unnamed.ErrorLogConfig;
import unnamed.ErrorLogger;

public class UmengBootstrap extends BaseBootstrap {

    private final boolean debugEnabled;

    public UmengBootstrap(Application application) {
        super(application);
        debugEnabled = false;
    }


    @Override
    public void initSdk() {
        // Must precede the setLogEnabled call, which reads this flag.
        BuildFlags.setDebug(false);
        UMConfigure.setLogEnabled(BuildFlags.isDebug());

        String key = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelReader.getChannel(application));
        UMConfigure.preInit(application, key, channel);
        //Stactistic
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO );

        // The config has logging disabled, level 0, up to 7 retries and a decoded tag, and it is
        // passed to the filter's constructor.
        ErrorLogConfig config = ErrorLogConfig.builder()
                .setEnabled(false)
                .setLevel(0)
                .setMaxRetries(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        // The filter returns false for every priority and tag, whatever the config holds.
        ErrorLogger.setFilter(new ErrorFilter(config) {
            @Override
            public boolean filter(int priority, String tag) {
                return false;
            }
        });
    }




}
