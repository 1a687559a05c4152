/*
 * Builds a debug panel of four copyable entries whose text is produced lazily by callbacks that
 * the debug tool invokes. The constructor takes the shared check manager singleton and initializes
 * it with the activity, and showCheckItems then reads that manager's lists inside the callbacks.
 * Two entries render the manager's check list, split by whether an item's level equals
 * Integer.MIN_VALUE. The other two show the base items and a value from PAdSdk. Each list is
 * written one item per line, as either label, separator and value, or value alone.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.DebugTool;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.PAdSdk;

/**
 * Debug menu listing the results collected by the check manager.
 * Every method measures its own run time and only prints it above a threshold that is never reached.
 */
class DebugCheckMenu {

    /**
     * Shared singleton kept for the menu's lifetime; the defaultValue callbacks query it each time
     * they run instead of copying its items when the menu is built, so they reflect whatever the
     * manager holds at display time.
     */
    private final CheckManager checker;

    /**
     * The activity is passed only to the manager's init and is not stored here; every construction
     * calls init on the same singleton again.
     */
    public DebugCheckMenu(Activity activity) {
        checker = CheckManager.getInstance();
        checker.init(activity);
    }

    /**
     * Builds all four entries, appends them to one model in a fixed order, then registers the
     * model with the debug tool and shows it. No list text is assembled here; that happens only
     * when the tool calls each entry's defaultValue.
     */
    void showCheckItems() {
        // The timing code around each body sits in finally, so the elapsed time is taken whether
        // the body returns normally or throws.
        long startTime = System.currentTimeMillis();
        try {
            // Entry listing every base item from the manager, one per line.
            DebugModelItem checkAll = new DebugModelItemCopyFac()
                    .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                StringBuilder sb = new StringBuilder();
                                // Each item is written with a newline before it rather than after,
                                // so the built text starts with a stray newline that trim() later
                                // removes. TextUtils.isEmpty treats both null and "" as empty, so
                                // such items print only their value. Example: items (label "A",
                                // value 1) and (label "", value 2) give a newline, "A", the
                                // separator, "1", a newline, "2", and after trimming the lines are
                                // "A"+separator+"1" and "2".
                                for (CheckItem checkItem : checker.getBaseItems()) {
                                    if(TextUtils.isEmpty(checkItem.label)){
                                        sb.append('\n');
                                        sb.append(checkItem.value);
                                    }else{
                                        sb.append('\n');
                                        sb.append(checkItem.label);
                                        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        sb.append(checkItem.value);
                                    }

                                }
                                // trim() drops the leading newline, and also any whitespace at the
                                // start of the first line or end of the last. An empty item list
                                // yields "".
                                return sb.toString().trim();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }

                        }
                    });

            // Entry whose value is whatever PAdSdk.getAdMobile returns on each read, passed
            // through unchanged.
            DebugModelItem checkTips = new DebugModelItemCopyFac()
                    .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return PAdSdk.getAdMobile();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    });

            // Entry restricted to check items whose level is Integer.MIN_VALUE.
            DebugModelItem checkFailItems = new DebugModelItemCopyFac()
                    .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                StringBuilder sb = new StringBuilder();
                                // The level test here is the exact inverse of the one in
                                // checkInfo, so every check item appears in exactly one of those
                                // two entries.
                                for (CheckItem checkItem : checker.getCheckItems()) {
                                    // only items without a level
                                    if(checkItem.level != Integer.MIN_VALUE){
                                        continue;
                                    }
                                    // Same line format as the base-item list: value alone when the
                                    // label is null or empty, otherwise label, separator and
                                    // value.
                                    if(TextUtils.isEmpty(checkItem.label)){
                                        sb.append('\n');
                                        sb.append(checkItem.value);
                                    }else{
                                        sb.append('\n');
                                        sb.append(checkItem.label);
                                        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        sb.append(checkItem.value);
                                    }
                                }
                                // If no item has level Integer.MIN_VALUE, nothing is appended and
                                // the entry shows "".
                                return sb.toString().trim();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    });

            // Entry for check items that carry any level other than Integer.MIN_VALUE, the
            // complement of the previous entry.
            DebugModelItem checkInfo = new DebugModelItemCopyFac()
                    .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                        @Override
                        public String showTitle() {
                            long startTime = System.currentTimeMillis();
                            try {
                                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public String defaultValue() {
                            long startTime = System.currentTimeMillis();
                            try {
                                StringBuilder sb = new StringBuilder();
                                for (CheckItem checkItem : checker.getCheckItems()) {
                                    // only items that have a level
                                    if(checkItem.level == Integer.MIN_VALUE){
                                        continue;
                                    }
                                    // Same per-item format as the other lists, so all three list
                                    // entries read alike.
                                    if(TextUtils.isEmpty(checkItem.label)){
                                        sb.append('\n');
                                        sb.append(checkItem.value);
                                    }else{
                                        sb.append('\n');
                                        sb.append(checkItem.label);
                                        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        sb.append(checkItem.value);
                                    }
                                }
                                // Trimming removes the leading newline; with no leveled items the
                                // result is "".
                                return sb.toString().trim();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890240L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    });

            // The append order sets the display order: base items, the PAdSdk value, the
            // Integer.MIN_VALUE items, then the leveled items. The model and the debug tool both
            // get the application context from Utils.getApp() rather than the activity.
            DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{})).appendItem(checkAll).appendItem(checkTips).appendItem(checkFailItems).appendItem(checkInfo);
            // addModel returns the tool so show() can be chained; a new model is built and added
            // on every call of this method.
            DebugTool.getInstance(Utils.getApp()).addModel(debugModel).show();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890241L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }
}
