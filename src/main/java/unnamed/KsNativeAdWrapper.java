/*
 * Adapts a KsNativeAd held in the inherited data field to the BaseAdView contract: the getters
 * read title, body, icon, images, button text, video flag and ad source straight from that ad, and
 * getAdView asks it for a muted video view. Views reach the ad through onAttachViews, which picks
 * an action view and registers everything with registerViewForInteraction. Click and show
 * callbacks from the ad are passed on to dispatchClicked and dispatchShown. onPrepareView is a
 * fallback path that calls onAttachViews itself with a one-item list when a reflective check on
 * BaseAdView finds no matching method.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Type argument KsNativeAd fixes the type of the inherited data field that every accessor below
 * reads.
 */
public class KsNativeAdWrapper extends BaseAdView<KsNativeAd> {
    public KsNativeAdWrapper(final KsNativeAd ksNativeAd, final IAdListener listener) {
        super(ksNativeAd, listener);
    }

    @Override
    protected void onPrepareView(final ViewGroup container, final View viewData) {
        long stamp_ = System.currentTimeMillis();
        try {
            boolean methodExist = false;
            try {
                // Looks up a method declared on BaseAdView itself (not inherited) whose name comes
                // from StringDecoder and whose parameters are (ViewGroup, List); getDeclaredMethod
                // throws rather than returning null, so methodExist stays false only through the
                // catch.
                methodExist = BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class) != null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // Fall back to attaching the single view as a list
            if (!methodExist) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final List<View> adViews = new ArrayList<>();
                adViews.add(viewData);
                // Example: viewData is a single Button, so onAttachViews receives [Button] and
                // registers it against container.
                onAttachViews(container, adViews);
            }
        } finally {
            // Runs on normal return and on exception alike; the elapsed time is printed only when
            // it exceeds the fixed threshold, and the same pattern ends every method in this
            // class.
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890508L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onAttachViews(final ViewGroup container, final List<View> adViews) {
        long stamp_ = System.currentTimeMillis();
        try {
            // Guard makes attaching a no-op when the ad is missing or there is nothing to
            // register, so get(0) below never sees an empty list.
            if (data == null || adViews == null || adViews.size() <= 0) {
                return; //不处理
            }
            // Order of fallbacks: the given container, else the first view if it is itself a
            // ViewGroup, else that view's parent, else null. Example: container is null and
            // adViews is [TextView inside a LinearLayout], so the LinearLayout becomes the action
            // view.
            ViewGroup actionView = container;
            if (actionView == null) {
                final View rootView = adViews.get(0);
                if (rootView instanceof ViewGroup) {
                    actionView = (ViewGroup) rootView;
                } else if (rootView.getParent() != null) {
                    actionView = (ViewGroup) rootView.getParent();
                } else {
                    actionView = null;
                }
            }
            // The listener is an anonymous inner class, so it holds this wrapper and forwards
            // events to it for as long as the ad keeps the listener.
            data.registerViewForInteraction(actionView, adViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(final View view, final KsNativeAd ksNativeAd) {
                    long stamp_ = System.currentTimeMillis();
                    try {
                        KsNativeAdWrapper.this.dispatchClicked();
                    } finally {
                        long timespan_ = System.currentTimeMillis() - stamp_;
                        if (timespan_ > 1694422890508L) {
                            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onAdShow(final KsNativeAd ksNativeAd) {
                    long stamp_ = System.currentTimeMillis();
                    try {
                        KsNativeAdWrapper.this.dispatchShown();
                    } finally {
                        long timespan_ = System.currentTimeMillis() - stamp_;
                        if (timespan_ > 1694422890508L) {
                            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public boolean handleDownloadDialog(final DialogInterface.OnClickListener dialogInterface) {
                    long stamp_ = System.currentTimeMillis();
                    try {
                        // Always false; the finally block runs after the return value is fixed and
                        // cannot change it.
                        return false;
                    } finally {
                        long timespan_ = System.currentTimeMillis() - stamp_;
                        if (timespan_ > 1694422890508L) {
                            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long stamp_ = System.currentTimeMillis();
                    try {
                    } finally {
                        long timespan_ = System.currentTimeMillis() - stamp_;
                        if (timespan_ > 1694422890508L) {
                            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long stamp_ = System.currentTimeMillis();
                    try {
                    } finally {
                        long timespan_ = System.currentTimeMillis() - stamp_;
                        if (timespan_ > 1694422890508L) {
                            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890508L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void render() {
        long stamp_ = System.currentTimeMillis();
        long timespan_ = System.currentTimeMillis() - stamp_;
        if (timespan_ > 1694422890509L) {
            System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long stamp_ = System.currentTimeMillis();
        try {
            // The value returned as the layout id is a drawable resource from the module's R
            // class.
            return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getTitle() {
        long stamp_ = System.currentTimeMillis();
        try {
            // Unlike onAttachViews, this and the getters below do not check data, so they need the
            // wrapper to be built with a non-null ad.
            return data.getAppName();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getBody() {
        long stamp_ = System.currentTimeMillis();
        try {
            return data.getAdDescription();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getIconUrl() {
        long stamp_ = System.currentTimeMillis();
        try {
            return data.getAppIconUrl();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<String> getImageUrls() {
        long stamp_ = System.currentTimeMillis();
        try {
            // Built once from the ad's image list and cached
            if (this.labels == null) {
                this.labels = new ArrayList<>();
                final List<KsImage> images = data.getImageList();
                if (images != null) {
                    for (final KsImage item : images) {
                        this.labels.add(item.getImageUrl());
                    }
                }
            }
            return this.labels;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getButtonText() {
        long stamp_ = System.currentTimeMillis();
        try {
            String actionDescription = data.getActionDescription();
            // Covers both null and "" from the ad, replacing them with a fixed decoded text.
            if (TextUtils.isEmpty(actionDescription)) {
                actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return actionDescription;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isVideo() {
        long stamp_ = System.currentTimeMillis();
        try {
            // True only when the ad reports material type 1.
            return data.getMaterialType() == 1;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdId() {
        long stamp_ = System.currentTimeMillis();
        try {
            return data.getAdSource();
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getSource() {
        long stamp_ = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getAdView() {
        long stamp_ = System.currentTimeMillis();
        try {
            // A new play config is built on each call with sound turned off, and the view is
            // created against the application context from SceneAdSdk rather than an activity.
            KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
            videoPlayConfig.setVideoSoundEnable(false);
            return data.getVideoView(com.telmeno.core.adcore.core.SceneAdSdk.getApplication(), videoPlayConfig);
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the wrapped ad unchanged and has no other effect.
     */
    public KsNativeAd notifyClosed() {
        long stamp_ = System.currentTimeMillis();
        try {
            return this.data;
        } finally {
            long timespan_ = System.currentTimeMillis() - stamp_;
            if (timespan_ > 1694422890509L) {
                System.out.println(timespan_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
