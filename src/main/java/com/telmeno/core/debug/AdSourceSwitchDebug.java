/*
 * Shows a debug panel with one on/off switch per ad source name from AdSourceManager, and saves
 * each switch in a key-value store. showAdSourcePanel builds the panel, and buildAdSourceItem
 * turns each name into a switch item. Each item's callbacks read from and write to SwitchStore
 * under that source's name, so the store is the only state the switches share. In the code shown,
 * toggling a switch only updates the store. Any effect on ad loading depends on code that reads
 * the same keys.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.KvStorageProvider;

public class AdSourceSwitchDebug {
    /**
     * Holds one boolean per ad source, keyed by the source name, in the single store named by
     * switchSpName.
     */
    private static final class SwitchStore{
        private static final String switchSpName = StringDecoder.decode(
				new byte[]{},
				new byte[]{});
        /**
         * Returns true when no value has been saved for the name, so a source that was never
         * toggled shows as switched on.
         */
        private static boolean  readSwitch(String sourceName){
        long debug_startTime = System.currentTimeMillis();
try{
            return KvStorageProvider.getStorage(switchSpName).getBoolean(sourceName,true);
            } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890238L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
        }

        /**
         * Overwrites any earlier value for the same source name, so the last toggle wins.
         */
        private static void  writeSwitch(String sourceName,boolean on){
        long debug_startTime = System.currentTimeMillis();
try{
            KvStorageProvider.getStorage(switchSpName).putBoolean(sourceName, on);
            } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890238L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
        }
    }

    public AdSourceSwitchDebug(Activity activity) {

    }

    /**
     * Every callback captures adSourceName, which keeps an item's title, current state and writes
     * tied to a single source.
     */
    private DebugModelItem buildAdSourceItem(String adSourceName){

        long debug_startTime = System.currentTimeMillis();
try{
        DebugModelItemSwitchFac fac = new DebugModelItemSwitchFac();
        DebugModelItem item = fac.createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {

        long debug_startTime = System.currentTimeMillis();
try{
                return adSourceName;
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
                // Reads the store again on each call rather than caching a value, so the switch
                // reflects the latest saved choice.
                return SwitchStore.readSwitch(adSourceName);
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
                // Every ad source switch can be toggled, with no condition checked.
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
                // Saves the new state only, with no further action taken here.
                SwitchStore.writeSwitch(adSourceName,enabled);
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
       if(debug_costTime > 1694422890238L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
    }

    /**
     * Rebuilds the panel from the current list of source names each time it is called, then
     * registers it with DebugTool and displays it.
     */
    void showAdSourcePanel() {
        long debug_startTime = System.currentTimeMillis();
try{
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),
				StringDecoder.decode(new byte[]{},
									new byte[]{}));
        for(String adSource: AdSourceManager.getInstance().getAdSourceNames()){
            // A source whose name equals this decoded string, ignoring case, is skipped and gets
            // no switch.
            if(StringDecoder.decode(new byte[]{},
												new byte[]{}).equalsIgnoreCase(adSource)){
                continue;
            }
            debugModel.appendItem(buildAdSourceItem(adSource));
        }
        com.telmeno.core.debugtools.DebugTool.getInstance(Utils.getApp()).addModel(debugModel).show();




        } finally {
       long debug_endTime = System.currentTimeMillis();
       long debug_costTime = debug_endTime - debug_startTime;
       if(debug_costTime > 1694422890238L){
           System.out.println(debug_costTime + StringDecoder.decode(
												new byte[]{},
												new byte[]{}));
       }
    }
    }
}
