/*
 * A DWebView that passes each scroll change to an optional ScrollListener. It also wraps
 * evaluateJavascript: after running the given script, it runs one extra fixed script, but only
 * when the build flag is on and a stored property equals an expected value. The property is read
 * once and cached.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BuildFlags;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    private ScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * Null until the first check; after that it holds the cached result, so the property store is
     * read only once per instance.
     */
    private Boolean enabled;
    @Override
    public void evaluateJavascript(String script) {
        // The caller's script always runs first; the extra script is added after it.
        super.evaluateJavascript(script);
        if (BuildFlags.isEnabled()) {
            // 配置结果只读取一次并缓存
            if (enabled == null) {
                enabled = checkConfigEnabled();
            }

            if (enabled) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True only when the stored property, with its default value, equals the expected string.
     */
    private boolean checkConfigEnabled() {
        return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
