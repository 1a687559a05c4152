/*
 * Draws a covering action bar that fades in as the page scrolls and reports status-bar and
 * host-bar changes through ActionBarListener. The host must first call bindTitleAndListener so
 * styleListener is set, then call bindConfig with a JSONObject. bindConfig sets the visibility,
 * title, background and scroll range, and for style 1 it calls applyStyle to fix the flags
 * isInverted and isAdaptive. Each onScroll call then turns the scroll offset into the view's alpha
 * and, when isAdaptive is set, flips the status-bar light mode at the 0.6 threshold.
 * refreshScrollState repeats that last decision.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;
    private ActionBarListener styleListener;
    private float currentAlpha;
    /**
     * Scroll distance over which alpha goes from 0 to 1. It starts at 200 px and bindConfig
     * replaces it only when the configured content height exceeds actionBarHeight.
     */
    private int maxScrollDistance;
    private int actionBarHeight;
    /**
     * isInverted and isAdaptive are set together in applyStyle and read by updateStatusBarMode.
     * Until applyStyle runs both stay false, so scrolling changes no mode.
     */
    private boolean isInverted;
    private boolean isAdaptive;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfo.adjustViewHeight(AppSystemUtils.getApplication(), statusBarView);
        // The bar starts fully transparent and becomes visible only as onScroll raises the alpha.
        setAlpha(0f);
        maxScrollDistance = 200;
        // Pixel height used to size the background image, and subtracted from the content height
        // in bindConfig.
        actionBarHeight = DeviceInfo.getCachedReflectedDimension(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void hideBackButton() {
        ViewVisibilityHelper.hide(backButton);
    }

    private void showBackButton() {
        ViewVisibilityHelper.show(backButton);
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String imageUrl) {
        // The image view is sized to actionBarHeight before the asynchronous Glide load, so the
        // picture covers the bar area.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext()).load(imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void bindTitleAndListener(String title, ActionBarListener listener) {
        setTitle(title);
        styleListener = listener;
    }

    public void bindConfig(JSONObject config) {
        // Each key is decoded at call time. Missing keys fall back to the optInt/optString
        // defaults given here, such as bgColor -1 (opaque white as an ARGB int) and titleColor 0.
        int style = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String bgImage = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read into barHeight but passed to applyStyle as the style code. The default of 1 falls
        // into applyStyle's default case.
        int barHeight = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int contentHeight = DisplayUtils.dipToPx((float) config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        // Example: a 300 dp content height at 3x density is 900 px; with actionBarHeight 200 px
        // the fade range becomes 700 px. A result of zero or below keeps the previous range.
        int scrollDistance = contentHeight - actionBarHeight;
        if (scrollDistance > 0) {
            maxScrollDistance = scrollDistance;
        }
        switch (style) {
            // Style 1 hides the host's own bar and shows this one. styleListener must already be
            // bound, or this throws a NullPointerException.
            case 1:
                styleListener.setBarVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                applyStyle(barHeight);
                break;
            // Style 2 keeps the host bar but makes it transparent, and this bar stays hidden, as
            // it does for any other value.
            case 2:
                styleListener.setBarColor(Color.TRANSPARENT);
                setVisibility(View.GONE);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
        setTitle(title);
        // A titleColor of 0 keeps the color set by applyStyle or by the layout.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // A background image takes precedence over the color; bgColor is applied only when no
        // image URL is given.
        if (TextUtils.isEmpty(bgImage)) {
            setContentBackgroundColor(bgColor);
        } else {
            loadBackgroundImage(bgImage);
        }
    }

    private void applyStyle(int barStyle) {
        boolean isLight = false;
        // Case 2: white title, not inverted, no scroll-driven switching. Case 3: white title,
        // inverted, adaptive. Case 4: dark title, inverted, fixed. Any other value: dark title,
        // not inverted, adaptive.
        switch (barStyle) {
            case 2:
                isInverted = false;
                isAdaptive = false;
                isLight = true;
                break;
            case 3:
                isInverted = true;
                isAdaptive = true;
                isLight = true;
                break;
            case 4:
                isInverted = true;
                isAdaptive = false;
                break;
            default:
                isInverted = false;
                isAdaptive = true;
                break;
        }
        // The initial mode is light unless the style is inverted. updateStatusBarMode later
        // overrides it, but only for adaptive styles.
        styleListener.setLightMode(!isInverted);
        setTitleColor(isLight ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The back icon is swapped only while the button is visible, so a hidden button keeps its
        // previous icon if it is shown later.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setImageResource(isLight ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScroll(int scrollY) {
        // Alpha is the scroll offset divided by maxScrollDistance. With a 700 px range, scrollY
        // 350 gives 0.5; offsets past the range give values above 1.
        currentAlpha = scrollY * 1.0f / maxScrollDistance;
        setAlpha(currentAlpha);
        updateStatusBarMode(currentAlpha);
    }

    // Switches the status bar mode once the bar is more than 60% opaque
    private void updateStatusBarMode(float alpha) {
        // Non-inverted styles stay light until the bar passes 0.6 alpha and then go dark; inverted
        // styles do the reverse.
        if (isAdaptive) {
            if (isInverted) {
                if (alpha > 0.6f) {
                    styleListener.setLightMode(true);
                } else {
                    styleListener.setLightMode(false);
                }
            } else {
                if (alpha > 0.6f) {
                    styleListener.setLightMode(false);
                } else {
                    styleListener.setLightMode(true);
                }
            }
        }
    }

    /**
     * Re-sends the mode for the last scroll alpha without needing a new scroll event.
     */
    public void refreshScrollState() {
        updateStatusBarMode(currentAlpha);
    }

    public interface ActionBarListener {
        void setBarVisibility(int visibility);

        void setLightMode(boolean isLight);

        void setBarColor(int color);
    }

}
