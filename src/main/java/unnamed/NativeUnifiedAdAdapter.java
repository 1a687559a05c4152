/*
 * Adapts a NativeUnifiedADData ad to BaseAdView: the getters read title, body, images, icon and
 * video state from the SDK object, and onAttachViews binds the ad to a NativeAdContainer,
 * registers exposure, click and error callbacks and, when a MediaView already exists, binds video
 * playback. onPrepareView probes BaseAdView by reflection and only falls back to onAttachViews
 * with the rendered view when that probe fails. getAdView creates the MediaView that onAttachViews
 * checks, so for video ads it has to run before the views are attached or no video is bound. Every
 * method times itself and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇原生广告
 */

public class NativeUnifiedAdAdapter extends BaseAdView<NativeUnifiedADData> {
    /**
     * Derived from 15.0 through DensityConverter.dpToPx once per class load, and used as both the
     * width and the height of the placeholder view that onAttachViews creates.
     */
    private static final int CONTAINER_PADDING_PX = DensityConverter.dpToPx(15.0F);
    /**
     * The page, scene and slot ids are only read when onADError reports an SDK error to
     * AdStatistics.
     */
    private final String pageId;
    private final String sceneId;
    private final String slotId;
    /**
     * May be null; onAttachViews then builds a default VideoOption and stores it here, so later
     * video binds reuse that one.
     */
    private VideoOption videoOption;
    /**
     * Created lazily by getAdView, and only for video ads; onAttachViews binds video playback only
     * when this is non-null.
     */
    private MediaView mediaView;


    public NativeUnifiedAdAdapter(NativeUnifiedADData object, VideoOption videoOption, String pageId, String sceneId, String slotId, IAdListener adListener) {
        super(object, adListener);
        this.pageId = pageId;
        this.sceneId = sceneId;
        this.slotId = slotId;
        this.videoOption = videoOption;
    }

    /**
     * Passes a null VideoOption, so a default one is built when a MediaView is first bound.
     */
    public NativeUnifiedAdAdapter(NativeUnifiedADData object, String pageId, String sceneId, String slotId, IAdListener adListener) {
        this(object, null, pageId, sceneId, slotId, adListener);
    }

    @Override
    protected void onPrepareView(ViewGroup container, View renderedView) {
        long startTime = System.currentTimeMillis();

        boolean hasImplementation = true;
        // Looks up a method declared directly on BaseAdView that takes (ViewGroup, List); only
        // NoSuchMethodException clears the flag, and if the method is found this method binds
        // nothing itself.
        try {
            BaseAdView.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasImplementation = false;
        }
        // Fallback: the rendered view becomes the single click view, so onAttachViews can still
        // bind the ad, and with no NativeAdContainer ancestor it gets a click forwarder.
        if (!hasImplementation) {
            AppLog.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 反射查找失败时，改为以视图列表方式绑定
            List<View> clickViews = new ArrayList<>();
            clickViews.add(renderedView);
            onAttachViews(container, clickViews);
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892333L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onAttachViews(ViewGroup adContainer, List<View> clickViews) {
        long startTime = System.currentTimeMillis();

        // A null container or a null or empty click list binds nothing and registers no listeners;
        // only the timing runs.
        if (adContainer == null || clickViews == null || clickViews.size() == 0) {
        } else {
            Context context = adContainer.getContext();
            // Searches up to six ancestors of adContainer (not adContainer itself) for an existing
            // NativeAdContainer.
            NativeAdContainer nativeAdContainer = findAdContainer(adContainer);
            List<View> boundViews;
            // No ancestor container: a new one is added to fill adContainer, the ad is bound only
            // to a small square placeholder inside it, and the first click view forwards its
            // clicks to that placeholder. Any further views in clickViews get no listener in this
            // branch.
            if (nativeAdContainer == null) {
                nativeAdContainer = new NativeAdContainer(context);
                adContainer.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                View btn = new View(context);
                boundViews = new ArrayList<>();
                boundViews.add(btn);
                nativeAdContainer.addView(btn, CONTAINER_PADDING_PX, CONTAINER_PADDING_PX);
                clickViews.get(0).setOnClickListener(v -> performClickAndTrack(btn, v));
            } else {
                // An existing container already wraps the caller's views, so they are bound
                // directly as the clickable views.
                boundViews = clickViews;
            }
            AppLog.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
            data.bindAdToView(context, nativeAdContainer, null, boundViews);
            // Exposure and click are forwarded to the BaseAdView dispatch methods; errors are only
            // reported, with type 1 and this ad's ids; status changes do nothing beyond timing.
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();

                    NativeUnifiedAdAdapter.this.dispatchShown();

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1694422892333L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADClicked() {
                    long startTime = System.currentTimeMillis();

                    NativeUnifiedAdAdapter.this.dispatchClicked();

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1694422892333L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADError(AdError error) {
                    long startTime = System.currentTimeMillis();

                    // Joins the error code and the error message around a decoded separator
                    // string.
                    String msg = error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                    com.telmeno.core.statistics.AdStatistics.getInstance(AdCoreConfig.getContext()).reportAdError(1, pageId, sceneId, slotId, msg);

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1694422892333L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1694422892333L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

            // Video binding depends on call order: mediaView is set only if getAdView ran earlier
            // for a video ad, otherwise this block is skipped.
            if (mediaView != null) {
                if (videoOption == null) {
                    videoOption = new VideoOption.Builder().build();
                }
                // None of these media callbacks dispatch any event; each only times itself.
                data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoReady() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoResume() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoCompleted() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStop() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoClicked() {
                        long startTime = System.currentTimeMillis();

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1694422892333L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
            }

        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * In the new-container branch the placeholder is the only view bound to the ad, so clicking it
     * routes the tap into the SDK's click handling, and the original view is then reported to
     * SensorsDataAutoTrackHelper as clicked.
     */
    private static void performClickAndTrack(View btn, View v) {
        long startTime = System.currentTimeMillis();

        btn.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Walks the parent chain starting at adContainer's parent, checking at most six ancestors (i
     * from 0 to 5). Example: a NativeAdContainer grandparent is found when i is 1. Returns null
     * when the chain ends or after six ancestors without a match.
     */
    private NativeAdContainer findAdContainer(ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();

        ViewParent parent = adContainer.getParent();
        int i = 0;
        while (i <= 5) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer ans = (NativeAdContainer) parent;

                long l = System.currentTimeMillis() - startTime;
                if (l > 1694422892334L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return ans;
            }
            // The root's parent is null, so the search stops early rather than running all six
            // steps.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
            i++;
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }


    /**
     * Draws nothing: it calls destroy on the SDK data when data is present and ignores any
     * exception thrown by destroy.
     */
    @Override
    public void render() {
        long startTime = System.currentTimeMillis();

        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always returns 0.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    /**
     * Prefers the app name from getAppMiitInfo when that info exists and the name is non-empty;
     * otherwise returns data.getTitle(), which may itself be empty.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();

        if (data.getAppMiitInfo() != null) {
            if (!TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
                String appName = data.getAppMiitInfo().getAppName();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1694422892334L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return appName;
            }
        }

        String title = data.getTitle();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public String getBody() {
        long startTime = System.currentTimeMillis();

        String body = data.getDesc();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return body;
    }

    /**
     * A decoded constant that does not depend on the ad data.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();

        String buttonText = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return buttonText;
    }

    /**
     * Builds the list once into the inherited labels field, and later calls return that same list
     * object. Example: an ad with three entries in getImgList yields those three URLs, while a
     * null or empty list yields one element, getImgUrl(), even if that is null.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();

        if (this.labels == null) {
            this.labels = new ArrayList<>();
            NativeUnifiedADData mData = (NativeUnifiedADData) this.data;
            List<String> imgList = mData.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                labels.addAll(imgList);
            } else {
                labels.add(this.data.getImgUrl());
            }
        }

        List<String> urls = this.labels;

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return urls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();

        String iconUrl = data.getIconUrl();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();

        // Pattern type 2 is treated as video here and in getAdView, so the two methods always
        // agree on which ads get a MediaView.
        boolean video = this.data.getAdPatternType() == 2;

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return video;
    }

    /**
     * Uses the ad title as the identifier, so two ads with the same title return the same id.
     */
    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();

        String title = data.getTitle();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    /**
     * A decoded constant, the same for every ad.
     */
    @Override
    public String getSource() {
        long startTime = System.currentTimeMillis();

        String ttl = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ttl;
    }

    /**
     * Non-video ads get null. For video ads one MediaView is created with the context from
     * AdCoreConfig and reused on later calls, and creating it here is what lets onAttachViews bind
     * video playback.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();

        // 仅视频类型的广告提供 MediaView
        if (data.getAdPatternType() != 2) {

            long l = System.currentTimeMillis() - startTime;
            if (l > 1694422892334L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        if (mediaView == null) {
            mediaView = new MediaView(AdCoreConfig.getContext());
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1694422892334L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mediaView;
    }

}
