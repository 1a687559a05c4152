/*
 * Adapts a native advance ad (INativeAdvanceData) to BaseAdView. The constructor registers an
 * interaction listener that turns SDK clicks and shows into dispatchClicked and dispatchShown, and
 * reports SDK errors to AdStatistics. onPrepareView uses reflection to check whether BaseAdView
 * declares a list-based binding method. If it does not, onPrepareView calls onAttachViews with the
 * click view. onAttachViews searches up from the container for a NativeAdvanceContainer and binds
 * the ad data to it, plus a MediaView for creative type 13. The getters read text and file URLs
 * from the same data object, and render releases that object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.oppocore.R;
import com.telmeno.core.statistics.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAdapter extends BaseAdView<INativeAdvanceData> {
    /**
     * Created lazily by getAdView for creative type 13 and reused afterwards, so repeated calls
     * return the same MediaView.
     */
    private MediaView mediaView;
    /**
     * The ad, slot and scene ids are kept only to tag error reports sent from onError.
     */
    private final String adId;
    private final String slotId;
    private final String sceneId;

    public NativeAdvanceAdapter(INativeAdvanceData ad, String adId, String slotId, String sceneId, IAdListener listener) {
        super(ad, listener);
        this.adId = adId;
        this.slotId = slotId;
        this.sceneId = sceneId;

        // data is the ad handed to super. The listener is set in the constructor so SDK callbacks
        // reach this adapter's dispatch methods from the start.
        data.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                long thisTimer = System.currentTimeMillis();
                dispatchClicked();
                long loopTime = System.currentTimeMillis() - thisTimer;
                if (loopTime > 1694422890578L) {
                    System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onShow() {
                long thisTimer = System.currentTimeMillis();
                dispatchShown();
                long loopTime = System.currentTimeMillis() - thisTimer;
                if (loopTime > 1694422890578L) {
                    System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String msg) {
                long thisTimer = System.currentTimeMillis();
                // Logs the SDK error code and message, then reports them together with this
                // adapter's ad, slot and scene ids. The report text joins code and message around
                // a decoded separator.
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + msg);
                String sb = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AdStatistics.getInstance(AdCoreConfig.getContext())
                        .reportAdError(1, NativeAdvanceAdapter.this.adId, NativeAdvanceAdapter.this.slotId, NativeAdvanceAdapter.this.sceneId, sb);
                long loopTime = System.currentTimeMillis() - thisTimer;
                if (loopTime > 1694422890578L) {
                    System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void onPrepareView(ViewGroup container, View clickView) {
        long thisTimer = System.currentTimeMillis();
        int foundMethod = 0;
        // When the base class does not declare the list-based binding method, bind the click view here.
        try {
            // getDeclaredMethod sees only methods declared directly on BaseAdView, not inherited
            // ones. When the method is found the flag becomes 1 and this method binds nothing.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            foundMethod = 1;
        } catch (NoSuchMethodException e) {
            // A missing method is not an error here: the stack trace is printed and the flag stays
            // 0, which selects the manual binding below.
            e.printStackTrace();
        }
        if (foundMethod == 0) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            // The list holds only the click view, so that one view is passed on for binding.
            viewList.add(clickView);
            this.onAttachViews(container, viewList);
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttachViews(ViewGroup container, List<View> viewList) {
        long thisTimer = System.currentTimeMillis();
        // The early exit needs both a null container and a non-empty list. Any non-null container
        // always goes on to binding.
        if (container == null && viewList != null && viewList.size() > 0) {
            long loopTime = System.currentTimeMillis() - thisTimer;
            if (loopTime > 1694422890578L) {
                System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final Context context = container.getContext();
        // findAdContainer can return null when no NativeAdvanceContainer is found close enough
        // above the container. That null is passed to bindToView as it is.
        NativeAdvanceContainer adContainer = findAdContainer(container);
        // notifyClosed simply returns data, so this binds the ad data to the found container along
        // with the given views.
        notifyClosed().bindToView(context, adContainer, viewList);

        // Same creative-type check as getAdView, so for type 13 the cast gets the cached, non-null
        // MediaView.
        if (data.getCreativeType() == 13) {
            MediaView mediaView = (MediaView) getAdView();
            // The media listener callbacks do nothing apart from timing; video start, completion
            // and errors are not reported anywhere.
            notifyClosed().bindMediaView(context, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    long thisTimer = System.currentTimeMillis();
                    long loopTime = System.currentTimeMillis() - thisTimer;
                    if (loopTime > 1694422890578L) {
                        System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    long thisTimer = System.currentTimeMillis();
                    long loopTime = System.currentTimeMillis() - thisTimer;
                    if (loopTime > 1694422890578L) {
                        System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                    long thisTimer = System.currentTimeMillis();
                    long loopTime = System.currentTimeMillis() - thisTimer;
                    if (loopTime > 1694422890578L) {
                        System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private NativeAdvanceContainer findAdContainer(ViewGroup container) {
        long thisTimer = System.currentTimeMillis();
        // The search starts at the container's parent, so a container that is itself a
        // NativeAdvanceContainer is never matched.
        ViewParent parent = container.getParent();

        NativeAdvanceContainer adContainer;
        // tryCount runs from 5 down to 0 with one check each, so at most six ancestors are
        // examined. On the seventh pass tryCount is -1 and the method returns null. For example, a
        // wrapper that is the grandparent is found on the second pass.
        int tryCount = 5;
        while (true) {
            if (tryCount < 0) {
                long loopTime = System.currentTimeMillis() - thisTimer;
                if (loopTime > 1694422890578L) {
                    System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (parent instanceof NativeAdvanceContainer) {
                adContainer = (NativeAdvanceContainer) parent;
                break;
            }
            // Reaching the root without a match also yields null, before the count runs out.
            if (parent == null) {
                long loopTime = System.currentTimeMillis() - thisTimer;
                if (loopTime > 1694422890578L) {
                    System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            parent = parent.getParent();
            tryCount--;
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainer;
    }

    @Override
    public void render() {
        long thisTimer = System.currentTimeMillis();
        if (data != null) {
            try {
                // Any exception from release is swallowed, so render never fails because of it.
                data.release();
            } catch (Exception e) {
            }
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long thisTimer = System.currentTimeMillis();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the ad-tag drawable id from this module's R, not a layout resource.
        return R.drawable.ssdk_oppo_ad_tag;
    }

    @Override
    public String getCode() {
        long thisTimer = System.currentTimeMillis();
        // Uses the logo file's URL, or null when the ad has no logo file.
        if (data.getLogoFile() != null) {
            String url = data.getLogoFile().getUrl();
            long loopTime = System.currentTimeMillis() - thisTimer;
            if (loopTime > 1694422890578L) {
                System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getTitle() {
        long thisTimer = System.currentTimeMillis();
        String title = data.getTitle();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getBody() {
        long thisTimer = System.currentTimeMillis();
        String desc = data.getDesc();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long thisTimer = System.currentTimeMillis();
        // Only the first icon file counts. A null or empty icon list gives null.
        if (data.getIconFiles() != null && data.getIconFiles().size() > 0) {
            String fileUrl = data.getIconFiles().get(0).getUrl();
            long loopTime = System.currentTimeMillis() - thisTimer;
            if (loopTime > 1694422890578L) {
                System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileUrl;
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long thisTimer = System.currentTimeMillis();
        // labels is filled once on the first call and the same list is returned after that. For
        // creative type 3 the icon files replace the image files. A null file list leaves labels
        // empty rather than null.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            List<INativeAdFile> imgFiles = data.getImgFiles();

            if (data.getCreativeType() == 3) {
                imgFiles = data.getIconFiles();
            }

            if (imgFiles != null) {
                for (INativeAdFile file : imgFiles) {
                    this.labels.add(file.getUrl());
                }
            }
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.labels;
    }

    @Override
    public String getButtonText() {
        long thisTimer = System.currentTimeMillis();
        String buttonText = data.getClickBnText();
        // A null or empty button text from the ad is replaced by a fixed decoded default.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideo() {
        long thisTimer = System.currentTimeMillis();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true for every ad, whatever its creative type.
        return true;
    }

    @Override
    public String getAdId() {
        long thisTimer = System.currentTimeMillis();
        // The ad id reported here is the ad's title text.
        String title = data.getTitle();
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getSource() {
        long thisTimer = System.currentTimeMillis();
        String stub = StringDecoder.decode(new byte[]{}, new byte[]{});
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stub;
    }

    @Override
    public View getAdView() {
        long thisTimer = System.currentTimeMillis();
        // Every creative type other than 13 gets null, so callers must not assume a view is
        // returned.
        if (data.getCreativeType() == 13) {
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreConfig.getContext());
            }
            long loopTime = System.currentTimeMillis() - thisTimer;
            if (loopTime > 1694422890578L) {
                System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;
        }
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the wrapped ad data unchanged. onAttachViews calls it for both its binding calls.
     */
    public INativeAdvanceData notifyClosed() {
        long thisTimer = System.currentTimeMillis();
        INativeAdvanceData data = this.data;
        long loopTime = System.currentTimeMillis() - thisTimer;
        if (loopTime > 1694422890578L) {
            System.out.println(loopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
