/*
 * Manages the set of enabled log categories (LogConfigE constants), stored as a string set of
 * constant names in preferences, and shows a debug panel to toggle them. getEnabledLogConfigs
 * reads that set, writes a default set on first use, and turns the stored names into enum
 * constants. Each switch built by buildLogSwitchItem shows its state from LogUtils. A toggle edits
 * the stored set, then calls getEnabledLogConfigs and passes the result to LogUtils.setMatchers,
 * so the live logger follows the saved choice. showLogSwitchPanel lists a fixed set of categories.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchDebug {
    /**
     * Preference file name and key under which the enabled category names are stored as a string
     * set.
     */
    private static final String logSpFileName = StringDecoder.decode(
		new byte[]{},
		new byte[]{});
    private static final String logSwitchKey = StringDecoder.decode(
		new byte[]{},
		new byte[]{});

    /**
     * Returns the enabled categories. Stored names that no longer match a LogConfigE constant are
     * dropped.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long debug_startTime = System.currentTimeMillis();
try{
        Set<String> logConfigs = SPUtils.getInstance(logSpFileName).getStringSet(logSwitchKey,null);
        // First use, when nothing is stored yet: USER_TAG, AD_LOAD and AD_SOURCE are enabled and
        // saved. A stored empty set is not null, so it stays empty and is not reseeded.
        if(logConfigs == null){
            logConfigs = new HashSet<>();
            logConfigs.add(LogConfigE.USER_TAG.name());
            logConfigs.add(LogConfigE.AD_LOAD.name());
            logConfigs.add(LogConfigE.AD_SOURCE.name());
            // With the third argument true, SPUtils commits the write synchronously, so the
            // defaults are on disk before this method returns.
            SPUtils.getInstance(logSpFileName).put(logSwitchKey,logConfigs,true);
        }
        List<LogConfigE> enabledLogConfig = new ArrayList<>();
        // Each stored name is converted with valueOf. An unknown name throws
        // IllegalArgumentException and is skipped. For example, {"USER_TAG", "GONE_TAG"} with no
        // GONE_TAG constant yields only [USER_TAG].
        for(String logConfigName: logConfigs){
            LogConfigE logConfigE = null;
            try{
                logConfigE = LogConfigE.valueOf(logConfigName);
            } catch (IllegalArgumentException e) {
                //ignore
            }
            if(logConfigE != null){
                enabledLogConfig.add(logConfigE);
            }
        }
        // The array order follows the set's iteration order, not the enum's declaration order.
        return enabledLogConfig.toArray(new LogConfigE[0]);
        } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
    }

    public LogSwitchDebug(Activity activity) {

    }

    /**
     * Builds one switch for a category. The logConfigE captured by the callbacks sets its title,
     * its state and which name it adds or removes.
     */
    private DebugModelItem buildLogSwitchItem(LogConfigE logConfigE){

        long debug_startTime = System.currentTimeMillis();
try{
        DebugModelItemSwitchFac fac = new DebugModelItemSwitchFac();
        DebugModelItem item = fac.createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {

        long debug_startTime = System.currentTimeMillis();
try{
                // The title has two lines: the constant name, then its description.
                return logConfigE.name() +"\n" + logConfigE.getDesc();
                } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
            }

            @Override
            public boolean defaultValue() {

        long debug_startTime = System.currentTimeMillis();
try{
                // The shown state comes from LogUtils' live matcher state for the category's
                // value, not from the stored set.
                return LogUtils.getInstance().isEnabled(logConfigE.getValue());
                } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
            }

            @Override
            public boolean canClick() {

        long debug_startTime = System.currentTimeMillis();
try{
                return true;
                } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
            }

            @Override
            public void onChangeValue(Context context,boolean enabled) {

        long debug_startTime = System.currentTimeMillis();
try{
                // A missing set is treated as empty, so enabling a category before any defaults
                // exist stores just that one name.
                Set<String> logConfigs = SPUtils.getInstance(StringDecoder.decode(new byte[]{},
                        new byte[]{})).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),null);
                if(logConfigs == null){
                    logConfigs = new HashSet<>();
                }
                // The set returned by SharedPreferences must not be modified in place, so the
                // change is made on a copy that is then written back.
                Set<String> tmpConfigs = new HashSet<>(logConfigs);
                // Add and remove on a set do nothing when repeated, so toggling the same state
                // twice leaves the stored set unchanged.
                if(enabled){
                    tmpConfigs.add(logConfigE.name());
                }else {
                    tmpConfigs.remove(logConfigE.name());
                }
                SPUtils.getInstance(StringDecoder.decode(new byte[]{},
                        new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}),tmpConfigs,true);

                // Applies the change right away by reloading the enabled categories and replacing
                // LogUtils' matchers.
                LogUtils.getInstance().setMatchers(getEnabledLogConfigs());
                } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
            }
        });
        return item;
        } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
    }

    /**
     * Builds a new panel each time, with exactly sixteen category switches in the order listed. A
     * category left out of this chain gets no switch, even if it is stored as enabled.
     */
    void showLogSwitchPanel() {
        long debug_startTime = System.currentTimeMillis();
try{


        // appendItem returns the model, which allows the chain. The finished model is registered
        // with DebugTool and shown.
        com.telmeno.core.debugtools.DebugTool.getInstance(Utils.getApp()).addModel(
            DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(
																new byte[]{},
																new byte[]{})).
                appendItem(buildLogSwitchItem(LogConfigE.USER_TAG)).
                appendItem(buildLogSwitchItem(LogConfigE.AD_LOAD)).
                appendItem(buildLogSwitchItem(LogConfigE.AUTO_AD_LOAD)).
                appendItem(buildLogSwitchItem(LogConfigE.HIGH_ECPM)).
                appendItem(buildLogSwitchItem(LogConfigE.AD_SOURCE)).
                appendItem(buildLogSwitchItem(LogConfigE.NET_REQUEST)).
				appendItem(buildLogSwitchItem(LogConfigE.AD_STATIST_LOG)).
				appendItem(buildLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG)).
				appendItem(buildLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT)).
				appendItem(buildLogSwitchItem(LogConfigE.INNER_SENSORS_DATA)).
                appendItem(buildLogSwitchItem(LogConfigE.WIND_CONTROL)).
                appendItem(buildLogSwitchItem(LogConfigE.PUSH)).
                appendItem(buildLogSwitchItem(LogConfigE.BEHAVIOR)).
                    appendItem(buildLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT)).
                    appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY)).
                    appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_POOL))
                ).show();


        } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890237L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }

    }


}
