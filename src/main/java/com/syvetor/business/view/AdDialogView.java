/*
 * Full-screen overlay for a promotional dialog, filled from an AdDialogBean and optionally showing
 * a banner ad. attachTo adds the view over an Activity's content root; bind then fills the title,
 * gold amounts, buttons and tag, starts the animations, requests the banner and sets up the close
 * countdown before making the overlay visible. The Handler, canClose and the close/countdown views
 * share the countdown state, and dismiss clears it along with the banner-shown flags and
 * animations. Button taps go to the ButtonListener with the tapped text.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.LogUtil;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 活动弹框样式
 */
public class AdDialogView extends FrameLayout {

    /**
     * The only message type the handler uses; each one is a one-second tick of the close
     * countdown.
     */
    private static final int MSG_UPDATE_COUNT_DOWN = 1;

    private final int mode = 1;

    private FrameLayout bannerContainer;

    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView bgImageView;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashView;
    private TextView buttonView;
    private TextView tagView;
    private TextView subButtonView;
    private ImageView titleLogoView;
    private TextView countdownView;
    private ButtonListener buttonListener;
    private View closeView;
    private LinearLayout addBeanLayout;
    private TextView addBeanView;

    private RotateAnimation rotateAnimation;
    private ObjectAnimator scaleAnimator;

    private AdDialogBean adData;

    /**
     * True once the user may close the dialog; it gates both the close view and handleBackPress.
     */
    private boolean canClose = false;

    /**
     * adShown and shownAdKey record which ad position is already on screen, so repeat requests for
     * that position are skipped; adLoading blocks new requests while one is in flight.
     */
    private boolean adShown = false;
    private String shownAdKey = "";
    private boolean adLoading = false;

    /**
     * One AdWorker per ad position, created on first use and reused for later loads of the same
     * position.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();

    /**
     * Seconds left before the close view appears; startCountdown sets it and the handler lowers
     * it.
     */
    private int countdownSeconds = 0;
    /**
     * Each tick lowers the counter by one. At zero it stops ticking and swaps the countdown text
     * for the close view; otherwise it shows the new value and queues the next tick one second
     * later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_COUNT_DOWN) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    handler.removeMessages(MSG_UPDATE_COUNT_DOWN);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_COUNT_DOWN, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The layout is inflated into this view before bindViews looks up
     * the children, and the overlay starts hidden until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setListeners();
        setVisibility(GONE);
    }

    private Context mContext;

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);

        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImageView = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = findViewById(R.id.tv_bean_and_cash);
        buttonView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButtonView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    private void setListeners() {
        // A click listener makes the overlay clickable, so taps on the dimmed area are used up
        // here and never reach views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Closing hides the dialog first and then tells the listener with a fixed label rather
        // than the view's text.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both buttons pass their current visible text, so the listener tells them apart by text.
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(buttonView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(subButtonView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Resetting adShown and shownAdKey makes the next bind request the banner again, even for the
     * same ad position.
     */
    public void dismiss() {
        adShown = false;
        shownAdKey = "";
        setVisibility(GONE);
        cancelAnimations();
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever the overlay is visible, so back presses are used up even while closing
     * is locked; it dismisses only when canClose is set. Returns false when hidden so the caller
     * can handle back itself.
     */
    public boolean handleBackPress() {
        if (getVisibility() == View.VISIBLE) {
            if (canClose) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Only running animations are cancelled; the animation objects are kept so they can be
     * restarted later.
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    /**
     * The class name is used as the view tag so that an earlier instance in the same content root
     * can be found. Adding the view is posted to the content view's message queue, so it happens
     * after the current layout pass.
     */
    public void attachTo(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        final String tag = getClass().getName();
        if (content instanceof ViewGroup) {
            content.post(() -> attachToView(content, tag));
        }
    }

    private void attachToView(View content, String tag) {
        // At most one AdDialogView stays in a content root. An older instance is removed, while
        // this same instance already attached returns without being added twice.
        final AdDialogView reminderView = content.findViewWithTag(tag);

        if (reminderView == null) {
            // 没有被attach过
        } else if (reminderView == AdDialogView.this) {
            return;
        } else {
            // 从当前view的view tree移除旧的被attach过的
            ((ViewGroup) content).removeView(reminderView);
        }
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The tag is set before adding, so a later attach call can find this view.
        setTag(tag);
        ((ViewGroup) content).addView(AdDialogView.this, lp);
        bringToFront();
    }

    /**
     * Requests a banner for a position on its own, using the same guards as bind.
     */
    public void loadBanner(String adPosition) {
        loadBannerAd(adPosition);
    }

    /**
     * The order of the steps matters: updateBgImage can cancel every animation, so setTagText runs
     * after it to restart the tag's scale animation. The banner is requested and the close state
     * is set before show makes the overlay visible.
     */
    public void bind(AdDialogBean adData, ButtonListener buttonListener) {
        this.adData = adData;
        this.buttonListener = buttonListener;

        setTitleLogo(adData.getTitleLogo());
        updateBgImage(adData.getTitleLogoAnim());
        setTitle(adData.getTitle());
        setSubTitle(adData.getSubTitle());
        setAddBean(adData.getAddGold());
        setBeanAndCash(adData.getCurrentGold(), adData.getCurrentGoldToMoney());
        setButtonText(adData.getBtnTopText());
        setButtonColor(adData.getBtnTopColor());
        setTagText(adData.getBtnTopTagText());
        setSubButtonText(adData.getBtnBottomText());
        loadBannerAd(adData.getAdPosition());
        setCloseState(adData.getCanClose(), adData.getDelayCloseSecond());

        show();
    }

    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            MediaLoader.loadImage(mContext, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    private void updateBgImage(int titleLogoAnim) {
        // Only the value 1 turns the rotating background on. Any other value stops it, and
        // rotateAnimation is set to null so the next startRotate builds and attaches a fresh
        // animation.
        if (titleLogoAnim != 1) {
            cancelAnimations();
            if (rotateAnimation != null) {
                bgImageView.clearAnimation();
                rotateAnimation = null;
            }
            bgImageView.setVisibility(GONE);
        } else {
            bgImageView.setVisibility(VISIBLE);
            startRotate(bgImageView);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * The gold line appears only for positive amounts; zero or less hides the whole row.
     */
    private void setAddBean(int addBean) {
        if (addBean > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addBean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * The text is the bean count, a separator, then s2. The span covers exactly the last
     * s2.length() characters, so only the cash part is coloured. For example, a 3-character s2 in
     * a 10-character string colours characters 7 to 9. A count of zero or less hides the row.
     */
    private void setBeanAndCash(int bean, String cash) {
        if (bean > 0) {
            String s2 = cash+StringDecoder.decode(new byte[]{}, new byte[]{});
            String s = bean+StringDecoder.decode(new byte[]{}, new byte[]{})+s2;
            SpannableString spannableString = new SpannableString(s);

            // Fully opaque ARGB colour used for the cash part.
            ForegroundColorSpan bigColor = new ForegroundColorSpan(0xffffef00);
            spannableString.setSpan(bigColor, s.length()-s2.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashView.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
            buttonView.setVisibility(VISIBLE);
        } else {
            buttonView.setVisibility(GONE);
        }
    }

    private void setTagText(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(VISIBLE);
            startScale(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * A value containing the separator becomes a left-to-right gradient with one colour per part
     * and 21dp rounded corners. Any other value becomes a solid background. An empty value leaves
     * the current background unchanged, and any part that Color.parseColor cannot read makes it
     * throw.
     */
    private void setButtonColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        if (color.contains(StringDecoder.decode(new byte[]{-11}, new byte[]{}))) {
            String[] colorsStr = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[colorsStr.length];
            for (int i=0;i<colorsStr.length;i++) {
                colors[i] = Color.parseColor(colorsStr[i]);
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setCornerRadius(SizeUtils.dp2px(21f));
            buttonView.setBackground(drawable);
        } else {
            int colorInt = Color.parseColor(color);
            buttonView.setBackgroundColor(colorInt);
        }
    }

    private void setSubButtonText(String subButtonText) {
        if (!TextUtils.isEmpty(subButtonText)) {
            subButtonView.setText(subButtonText);
            subButtonView.setVisibility(VISIBLE);
        } else {
            subButtonView.setVisibility(GONE);
        }
    }

    /**
     * Closing is allowed only when the flag equals 1. With a positive delay, closing is locked and
     * a countdown runs first. For example, a delay of 3 shows 3, 2 and 1 at one-second steps, and
     * the close view appears about 3 seconds after bind.
     */
    private void setCloseState(int canClose, int delaySeconds) {
        this.canClose = (canClose == 1);
        if (this.canClose && delaySeconds > 0) {
            this.canClose = false;
            startCountdown(delaySeconds);
        }
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    private void startCountdown(int second) {
        countdownSeconds = second;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        // The first tick is queued one second out, so the starting value stays on screen for a
        // full second.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_COUNT_DOWN, 1000);
        countdownView.setText(countdownSeconds+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests are skipped when the feature is disabled, when this position is already shown, or
     * when another load is in flight. An empty position hides the banner area instead.
     */
    private void loadBannerAd(String adPosition) {
        if (SettingsManager.getInstance().isFeatureDisabled()) return;

        if (adShown && shownAdKey.equals(adPosition)) return;
        if (adLoading) return;
        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }

        // The old banner is removed and the container collapsed to zero height, so nothing shows
        // until a new ad loads.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        AdWorker adWorker = adWorkers.get(adPosition);
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The worker draws into bannerContainer. The cast to Activity below means this view
            // must be built with an Activity context.
            params.setBannerContainer(bannerContainer);
            //参数封装为一个请求对象
            SceneAdRequest posAdRequest = new SceneAdRequest(adPosition);
            //创建adworker
            adWorker = new AdWorker((Activity) mContext, posAdRequest, params, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the cached worker for this position, records it as shown, and restores
                    // the container height so the banner becomes visible.
                    if (adWorkers != null && adWorkers.get(adPosition) != null) {
                        adWorkers.get(adPosition).show((Activity) mContext);
                        adShown = true;
                        shownAdKey = adPosition;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        adLoading = false;
                    }
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                @Override
                public void onAdFailed(String s) {
                    // Every path that ends a load attempt clears adLoading, so later requests are
                    // no longer blocked.
                    adLoading = false;
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }
                @Override
                public void onAdClicked() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    adLoading = false;
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    adLoading = false;
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    LogUtil.logError( StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Caching the worker makes later calls for this position reuse it instead of building
            // a new one.
            if (adWorkers != null) {
                adWorkers.put(adPosition, adWorker);
            }
        }
        adWorker.load();
        // adLoading is set after load(), so it stays true until one of the listener callbacks
        // clears it.
        adLoading = true;
    }

    /** 旋转起来的动画 */
    private void startRotate(View v) {
        // Built once and attached to the view. It gives one full turn about the view's centre
        // every 2000 ms and repeats without end.
        if (rotateAnimation == null) {
            //初始化
            rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //设置匀速旋转
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            //某次旋转动画执行时间
            rotateAnimation.setDuration(2000);
            //设置重复次数
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            //动画执行完后的状态
            rotateAnimation.setFillAfter(true);
            //启动延迟
            rotateAnimation.setStartOffset(10);
            v.setAnimation(rotateAnimation);
        }
        //未开始或已结束时才启动，避免重复执行
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            //执行
            rotateAnimation.start();
        }
    }

    private void startScale(View v) {
        if (scaleAnimator == null) {
            scaleAnimator = createScaleAnimator(v);
            scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleAnimator.setStartDelay(100);
        }
        // Starts the animator whenever it is not running. It repeats without end, and its 100 ms
        // start delay is set once when it is created.
        if (!scaleAnimator.isStarted() || !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    /**
     * Over 1000 ms the view holds at normal size for 300 ms, grows linearly to 1.15× by 700 ms,
     * then returns to 1× by the end. Rotation stays at 0 the whole time.
     */
    private ObjectAnimator createScaleAnimator(View v) {
        Keyframe keyframe1 = Keyframe.ofFloat(0, 1f);
        Keyframe keyframe2 = Keyframe.ofFloat(0.3f, 1f);
        keyframe2.setInterpolator(new LinearInterpolator());
        Keyframe keyframe3 = Keyframe.ofFloat(0.7f, 1.15f);
        keyframe3.setInterpolator(new LinearInterpolator());
        Keyframe keyframe4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder h1 = PropertyValuesHolder.ofKeyframe(SCALE_X, keyframe1, keyframe2, keyframe3, keyframe4);
        PropertyValuesHolder h2 = PropertyValuesHolder.ofKeyframe(SCALE_Y, keyframe1, keyframe2, keyframe3, keyframe4);
        PropertyValuesHolder h3 = PropertyValuesHolder.ofKeyframe(ROTATION, Keyframe.ofFloat(0, 0), Keyframe.ofFloat(1f, 0f));

        // The pivot is the left edge, 20dp down, so the tag grows to the right from that point
        // instead of from its centre.
        v.setPivotX(0);
        v.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator.ofPropertyValuesHolder(v, h1,  h2, h3).setDuration(1000);
    }

    /**
     * Receives the text of the tapped control, or a fixed label when the close view is tapped.
     */
    public interface ButtonListener {
        void onButtonClick(String clickText);
    }
}
