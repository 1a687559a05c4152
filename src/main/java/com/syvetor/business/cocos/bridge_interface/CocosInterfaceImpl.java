/*
 * Implements the Java side of the Cocos bridge for one game page: each public method takes the
 * script's JSON argument and either returns a value directly or reports through a
 * CompletionHandler or a script evaluated on the GL thread. Most work is delegated to static
 * helpers on ICocosBridgeHandle, while UI work is posted to the main thread through
 * MainHandlerUtils. Two ad helpers are created lazily on first load and kept in fields. The show
 * and hide calls do nothing until the matching load call has created its helper, and destroy
 * releases whatever was created.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SettingsManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.GamePage;
import unnamed.LaunchStatusEvent;
import unnamed.MainHandlerUtils;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {

    /**
     * Resolved once in the constructor and used to evaluate result scripts from the ad callbacks.
     */
    private final ICocosService cocosService;
    /**
     * Banner helper created by loadAdView; showAdView and hideAdView are no-ops while it is null.
     */
    private FeedAdBannerManager mFeedAdDisplaySupport;
    /**
     * Controller created by loadAdSdk; showAd is a no-op while it is null.
     */
    private FeedAdController mVideoAdSupport;
    /**
     * Holds the dialog returned by the last showLoading so that hideLoading acts on that same
     * instance.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject jsonObject) {
        // Ignores its argument and returns the common request parameters, built from the
        // application context, as a string.
        return NetParamsBuilder.buildCommonParams(AppSystemUtils.getApplication(), true).toString();
    }

    public String getHost(JSONObject jsonObject) {
        // Chooses the server type from the debug build flag, and the JSON argument is not read.
        return NetParamsBuilder.getServerType(BuildFlags.isDebug());
    }

    @Override
    public void loadAdView(JSONObject jsonObject) {
        // Both guards return silently, so the script receives no result when the argument or the
        // page is missing.
        if (jsonObject == null) {
            return;
        }
        
        if (mGamePage == null) {
            return;
        }

        MainHandlerUtils.runOnUiThread(() -> {
            // Creation happens on the UI thread and only once; later calls reuse the helper with
            // the same container and activity.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerManager(mGamePage.getAdContainer(), getActivity());
            }

            try {
                mFeedAdDisplaySupport.loadAd(jsonObject, result -> {
                    if (mGamePage != null) {
                        // Embeds the load result between two decoded strings and evaluates the
                        // script on the GL thread, skipping it if the page has gone.
                        mGamePage.runOnGLThread(() -> cocosService.evalScript(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void showAdView(JSONObject jsonObject) {
        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }

        // Repositions the existing banner using the coordinates in the JSON.
        MainHandlerUtils.runOnUiThread(() -> mFeedAdDisplaySupport.updatePosition(jsonObject));
    }

    @Override
    public void hideAdView(JSONObject jsonObject) {
        if (mFeedAdDisplaySupport == null || jsonObject == null) {
            return;
        }

        MainHandlerUtils.runOnUiThread(() -> {
            try {
                // Delegates to the banner helper's show with the same JSON; exceptions are printed
                // and not reported back.
                mFeedAdDisplaySupport.show(jsonObject);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler completionHandler) {
        // Returns without creating the controller when no activity is available, so later showAd
        // calls stay no-ops.
        if (getActivity() == null || jsonObject == null) {
            return;
        }

        MainHandlerUtils.runOnUiThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }

            try {
                // The load result reaches the script through an evaluated script on the GL thread
                // rather than through the completionHandler; JSON errors are dropped silently.
                mVideoAdSupport.loadAd(jsonObject, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalScript(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(JSONObject jsonObject) {
        if (mVideoAdSupport == null || jsonObject == null) {
            return;
        }

        MainHandlerUtils.runOnUiThread(() -> {
            try {
                // JSON errors during display are dropped silently.
                mVideoAdSupport.displayAd(jsonObject);
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public String getNetworkState(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler completionHandler) {
        // Completes synchronously on the calling thread with the current network state.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), jsonObject, completionHandler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler completionHandler) {
        MainHandlerUtils.runOnUiThread(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completionHandler));
    }

    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler completionHandler) {
        // Delivers the handler through the event bus; whichever subscriber receives the event
        // decides when it completes.
        EventBus.getDefault().post(new LaunchStatusEvent(completionHandler));
    }

    @Override
    public void close(JSONObject jsonObject) {
        // Ignores its argument; launch passes null.
        MainHandlerUtils.runOnUiThread(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-boolean value counts as false, which disables the behaviour.
        boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandlerUtils.postOnUiThread(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandlerUtils.postOnUiThread(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    @Override
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    @Override
    public void launch(JSONObject jsonObject) {
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Runs only on successful navigation, so the current page stays open when the
                // launch fails.
                close(null); // 打开成功关闭当前页，失败不关闭
            }
        });
    }

    @Override
    public void showLoading(JSONObject jsonObject) {
        // Passes the previous dialog in and stores the returned one, so repeated calls keep a
        // single reference.
        MainHandlerUtils.runOnUiThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsonObject));
    }

    @Override
    public void hideLoading(JSONObject jsonObject) {
        // Hides whatever dialog the last showLoading stored; both steps are posted to the UI
        // thread.
        MainHandlerUtils.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @Override
    public double notchHeight(JSONObject jsonObject) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // Returns the first-launch flag from settings and does not read the argument.
        return SettingsManager.getInstance().isFirstLaunch();
    }

    @Override
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    public void track(JSONObject jsonObject) {
        // Sends an analytics event whose name and properties are read from two decoded keys; a
        // missing key yields an empty name or null properties, and a null argument throws.
        SensorsDataAPI.sharedInstance().track(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper is destroyed only if its load method had
        // created it.
        super.destroy();

        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }
}
