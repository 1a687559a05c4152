/*
 * Stands in the loader chain as a banner loader that never loads. Its load step records a failure
 * with code -100 and passes control to the next loader, and it opts out of caching. Its show path
 * only makes the params' banner container visible. A private helper can attach adView to that
 * container while keeping it hidden, so showing and attaching are split across two calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 横幅广告
 */
@Deprecated
public class BannerAdLoader extends AdLoader {

	/**
	 * Banner view placed by attachBannerView; it is not assigned in this class.
	 */
	private AdView adView;

	private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

	public BannerAdLoader(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
						  AdWorkerParams params, String preIdea) {
		super(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);

	}

	/**
	 * Records the failure before calling loadNext, so the statistics for this loader are written
	 * before the next loader starts.
	 */
	@Override
	protected void loadAfterInit() {
		long start = System.currentTimeMillis();
		// 不再加载, 直接上报失败并加载下一个
		loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
		loadNext();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891169L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Adds adView to fill the container and hides the container with GONE, so nothing appears
	 * until doShow sets it to VISIBLE; getBannerContainer() must return a non-null ViewGroup.
	 */
	private void attachBannerView() {
		long start = System.currentTimeMillis();
		params.getBannerContainer().setVisibility(View.GONE);
		params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		long end = System.currentTimeMillis();
		if (end - start > 1694422891169L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Changes only visibility; it shows whatever the container already holds, so the view must
	 * have been attached first.
	 */
	@Override
	protected void doShow(Activity activity) {
		long start = System.currentTimeMillis();
		params.getBannerContainer().setVisibility(View.VISIBLE);
		long end = System.currentTimeMillis();
		if (end - start > 1694422891169L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns false, so this loader is not offered for caching.
	 */
	@Override
	public boolean isSupportCache() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891169L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
	}

	@Override
	public void destroy() {
		long start = System.currentTimeMillis();
		super.destroy();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891169L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
