/*
 * Reads its settings from the arguments in onCreate, finds the web view in onViewCreated and loads
 * the page straight away, then serves as the WebActivityCallback through which the page's script
 * sets the fragment's flags and drives the web view. It stays registered with EventBus from
 * onCreate to onDestroy, longer than the view lives, so most hooks check quanWebView for null,
 * which it is after onDestroyView. Calls into the page go through WebViewHelper.evaluateJs with a
 * decoded script string.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebActivityCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A web page in a {@link QuanWebView}: loads the page its arguments name (GET with the common params in
 * a header, or POST with them in the body), answers the page's JS object, reloads on login when the page
 * asks, and hands the page's action-bar and close requests to the hosting {@link CommonWebViewActivity}.
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements WebActivityCallback {

    /**
     * Argument keys decoded once at class load; whoever fills the Bundle for newInstance must use
     * these same constants.
     */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private QuanWebView quanWebView;
    private String url;
    private String title;
    private boolean usePost;
    /**
     * Starts true, like the default read in onCreate, so a fragment made with no arguments still
     * loads with the head flag set.
     */
    private boolean withHead = true;
    private String data;
    /**
     * These three flags start false, are switched only by the page through the enable callbacks,
     * and are not saved, so a recreated fragment starts with them all off.
     */
    private boolean takeOverBackPressed;
    private boolean callbackWhenResumAndPause;
    private boolean reloadWhenLogin;

    public static CommonWebViewFragment newInstance(Bundle args) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(KEY_URL);
            title = args.getString(KEY_TITLE);
            // Missing keys fall back to a plain GET with the head flag on.
            usePost = args.getBoolean(KEY_USE_POST, false);
            withHead = args.getBoolean(KEY_WITH_HEAD, true);
            data = args.getString(KEY_DATA);
        }
        // Registered here and unregistered in onDestroy, so events still arrive after the view is
        // gone and handlers must cope with quanWebView being null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_fragment_common_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quanWebView = view.findViewById(R.id.quan_webview);
        quanWebView.setWebActivityCallback(this);
        // The callback is set before the first load, so the page can call back into this fragment
        // from its first script.
        loadPage();
    }

    private void loadPage() {
        // With usePost the data goes as the request body; without it data is not sent at all.
        if (usePost) {
            quanWebView.loadUrlWithParams(url, data, withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
    }

    public QuanWebView getQuanWebView() {
        return quanWebView;
    }

    public BaseWebView getWebView() {
        // Null once the view is gone; otherwise the inner web view cast to BaseWebView, the type
        // the button controller and evaluateJs take.
        return quanWebView == null ? null : (BaseWebView) quanWebView.getWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        // Reloads only when the page opted in and the view still exists; it goes through loadPage,
        // so a POST page is posted again with the same data.
        if (reloadWhenLogin && quanWebView != null) {
            loadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        // Runs on every push event, whatever the page opted into.
        WebViewHelper.evaluateJs(getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause always reach the web view; the page's script is told only when it asked
        // through enableOnResumeOnPause.
        if (quanWebView != null) {
            quanWebView.resumeWebView();
            if (callbackWhenResumAndPause) {
                WebViewHelper.evaluateJs(getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quanWebView != null) {
            quanWebView.pauseWebView();
            if (callbackWhenResumAndPause) {
                WebViewHelper.evaluateJs(getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /** Back goes to the page's script when it asked for it, else back in the page's history. */
    @Override
    public boolean onBackPressed() {
        // Order: no view means not handled; a page that took over back gets a script call and the
        // press counts as handled; otherwise back in history; with no history left the host
        // handles the press.
        if (quanWebView == null) {
            return false;
        }
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJs(getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released and nulled so callbacks that arrive while the fragment lives on find no web
        // view.
        if (quanWebView != null) {
            quanWebView.release();
            quanWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with register in onCreate; without it EventBus would keep a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private CommonWebViewActivity host() {
        Activity activity = getActivity();
        // Null under any other host, where setActionButtons does nothing.
        return activity instanceof CommonWebViewActivity ? (CommonWebViewActivity) activity : null;
    }

    @Override
    public void close() {
        // Closing from the page finishes the whole hosting activity, not only this fragment.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        if (quanWebView != null) {
            quanWebView.pullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (quanWebView != null) {
            quanWebView.onRefreshComplete();
        }
    }

    @Override
    public void showLoadingPage() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void showLoadingDialog() {
        Activity activity = getActivity();
        // Only a BaseLoadingActivity host can show the loading dialog; other hosts ignore the
        // request.
        if (activity instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) activity).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) activity).hideLoadingDialog();
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
    }

    @Override
    public void setActionButtons(String buttons) {
        CommonWebViewActivity host = host();
        if (host != null) {
            host.setActionButtons(buttons);
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once the view is gone.
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        // The title from the arguments, not the title of the loaded document.
        return title;
    }
}
