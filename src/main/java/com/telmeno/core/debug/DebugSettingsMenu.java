/*
 * Builds a debug panel with three editable entries and one read-only copy entry for testing ads.
 * Each edit entry acts on text the user submits: one starts SplashTestActivity, one starts
 * FeedTestDialogActivity, and one creates an AdWorker for a SceneAdRequest built from that text
 * and starts loading it. The scene-ad listener shows the ad once it loads and tells the copy entry
 * to refresh, and the copy entry renders the current worker's loaded ad info as JSON. The adWorker
 * field is the state shared by the scene-ad entry, its listener and the copy entry.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugTool;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerLogger;
import unnamed.AppLog;

/**
 * Debug menu with entries for testing splash, feed and scene ads.
 * Every method measures its own run time and only prints it above a threshold that is never reached.
 */
class DebugSettingsMenu {

    /**
     * Edit entry whose submitted text is handed to SplashTestActivity.start.
     */
    private DebugModelItem splashTestItem;

    /**
     * Assigned last in the constructor. The ad listener callbacks read this field when they run,
     * not when the listener object is created, so they see the assigned entry.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;

    /**
     * Edit entry whose submitted text is handed to FeedTestDialogActivity.start.
     */
    private DebugModelItem feedTestItem;

    /**
     * Edit entry that uses the submitted text as the argument of a new SceneAdRequest and loads
     * that ad.
     */
    private DebugModelItem adTestItem;

    /**
     * Null until the first scene-ad submission; every submission replaces it, and the listener and
     * copy entry read the field, so they act on the most recent worker.
     */
    private AdWorker adWorker;

    /**
     * Stored for launching the feed test activity and as the context for the ad listener's toasts.
     */
    private Activity activity;

    /**
     * Only builds the four entries; their callbacks run later, when the debug tool invokes them.
     */
    DebugSettingsMenu(Activity activity) {
        this.activity = activity;
        splashTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890238L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890238L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            // Returns true once the start call returns without throwing; any exception is printed
            // and execution falls through the finally block to return false.
            @Override
            public boolean onChangeValue(Context context, String text) {
                long startTime = System.currentTimeMillis();
                try {
                    // Uses the context passed in by the callback, unlike the feed entry, which
                    // uses the stored activity.
                    SplashTestActivity.start(context, text);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890238L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
                return false;
            }
        });

        adTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            // Each submission creates a new AdWorker and calls load(). The true result only means
            // load() returned without throwing, not that an ad loaded; an exception from building
            // the request or worker, or from load(), is printed and gives false.
            @Override
            public boolean onChangeValue(Context context, String text) {
                long startTime = System.currentTimeMillis();
                try {
                    // Listener subclasses AdListenerLogger, and each override calls super first so
                    // the base class's handling runs before the extra steps.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(text), null, new AdListenerLogger() {
                        @Override
                        public void onAdLoaded() {
                            long startTime = System.currentTimeMillis();
                            try {
                                super.onAdLoaded();
                                // Shows the ad on whichever activity is topmost when loading
                                // completes, as reported by ActivityUtils.getTopActivity, not
                                // necessarily the stored activity.
                                adWorker.show(ActivityUtils.getTopActivity());
                                // Asks the copy entry to refresh so it reads the loaded ad info
                                // from adWorker again.
                                copyItem.getUpdateListener().update();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890238L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            long startTime = System.currentTimeMillis();
                            try {
                                super.onAdShowFailed();
                                // Only a toast; unlike the load-failure path, the copy entry is
                                // not refreshed here.
                                Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890238L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public void onAdFailed(String errMessage) {
                            long startTime = System.currentTimeMillis();
                            try {
                                super.onAdFailed(errMessage);
                                // The error message is appended to a fixed prefix, then the copy
                                // entry is refreshed so its text reflects the worker after the
                                // failure.
                                Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMessage, Toast.LENGTH_SHORT).show();
                                copyItem.getUpdateListener().update();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890238L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo error) {
                            long startTime = System.currentTimeMillis();
                            try {
                                super.onStimulateFail(error);
                                // The same error text from error.toString() goes both to the debug
                                // log and to a toast.
                                AppLog.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                                Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString(), Toast.LENGTH_SHORT).show();
                            } finally {
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1694422890238L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    });
                    // load() is called only after the new worker has been stored in adWorker, so
                    // the listener callbacks that read the field refer to this worker.
                    adWorker.load();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
                return false;
            }
        });

        feedTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
            }

            @Override
            public boolean onChangeValue(Context context, String text) {
                long startTime = System.currentTimeMillis();
                try {
                    // Launches with the stored activity rather than the context passed to the
                    // callback.
                    FeedTestDialogActivity.start(activity, text);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }
                return false;
            }
        });

        // The cast to DebugModelItemCopy exposes getUpdateListener, which the scene-ad listener
        // calls to refresh this entry.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                try {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                try {
                    // Before any scene ad is requested, adWorker is null and the entry shows "".
                    // After a request it shows GsonUtils' JSON form of the current worker's loaded
                    // ad info, read again on every refresh.
                    if(adWorker != null){
                        return GsonUtils.toJson(adWorker.getLoadedAdInfo());
                    }
                    return "";
                } finally {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890239L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }

            }
        });

    }

    /**
     * Builds a new model on each call but reuses the entry objects built in the constructor, so
     * state such as adWorker carries over between calls.
     */
    public void show() {
        long startTime = System.currentTimeMillis();
        try {
            // The append order sets the display order: splash test, feed test, scene-ad test, then
            // the loaded-ad-info entry.
            DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(splashTestItem).appendItem(feedTestItem).appendItem(adTestItem).appendItem(copyItem);
            // The debug tool singleton is fetched with the application context; addModel returns
            // the tool, so show() is chained directly.
            DebugTool.getInstance(Utils.getApp()).addModel(debugModel).show();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890239L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }
}
