package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsManager;

/**
 * 按广告位获取配置，并进行加载广告
 */
public final class PositionAdLoader implements PositionAdCallback {
    private final String position;
    private String tag;
    private String fallbackAdId;
    private final AbstractAdLoadCallback loadListener;

    public PositionAdLoader(String position, AbstractAdLoadCallback loadListener) {
        this.position = position;
        this.loadListener = loadListener;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean adPositionData) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adPositionData == null || adPositionData.getAdConfig() == null || adPositionData.getAdConfig().isEmpty()) {
            AppLog.error(tag, position + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(tag, position + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String adId = adPositionData.getAdConfig().get(0).getAdId();
        if (loadListener != null) {
            AsyncRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    loadListener.loadAd(adId);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
                        System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694422890014L) {
            System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, final String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.error(tag, position + msg);
        StatisticsManager.getInstance(AdCoreConfig.getContext()).recordEvent(3, position, "", "", msg);
        notifyFailed(code, msg);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyFailed(final int code, final String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loadListener == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AsyncRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                if (TextUtils.isEmpty(fallbackAdId)) {
                    loadListener.onError(code, msg);
                } else {
                    final String fallbackId = fallbackAdId;
                    loadListener.loadAd(fallbackId);
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694422890014L) {
            System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tag = tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 如果获取广告配置和广告位广告加载失败的，改为加载此广告id
     */
    public void setFallbackAdId(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.fallbackAdId = adId;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static abstract class AbstractAdLoadCallback implements PositionAdCallback {
        public abstract void loadAd(String newAdId);

        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean adPositionData) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onError(int code, String msg) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694422890014L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
