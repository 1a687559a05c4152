/*
 * Shared statistics base for ad loaders. It keeps one ecpmRatio value that parseEcpmRatio writes
 * and getEcpmState reads: -1 when no price was given, -2 when parsing failed, Double.MIN_VALUE
 * before any parse, and otherwise the parsed value divided by 100. Other helpers do the rest of
 * the reporting: they route show failures to the listener, build a map of eCPM and source-type
 * codes for a given loader, and add bid parameters to an ad request. One helper reads advertiser
 * fields from the SDK ad object by reflection into mStatisticsAdBean. Subclasses supply that ad
 * object by overriding loadAdObject.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 广告数据统计相关的公共逻辑
 */
abstract class StatisticsAdLoader extends AdLoader {

	private static final double NO_PRICE = -1;
	private static final double PARSE_ERROR = -2;
	/**
	 * Starts at Double.MIN_VALUE, the smallest positive double, which marks "not parsed yet" and
	 * cannot collide with the negative codes -1 and -2.
	 */
	private double ecpmRatio = Double.MIN_VALUE;
	private static final double MIN_VALUE_CONST = Double.MIN_VALUE;

	public StatisticsAdLoader(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String preIdea) {
		super(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);

	}

	/**
	 * True only when the inherited property field equals 5; it picks the label in getEcpmState and
	 * the parameter set in createBaiduRequestBuilder.
	 */
	final boolean isPropertyFive(){
		long start = System.currentTimeMillis();
		boolean ret = property == 5;
		long end = System.currentTimeMillis();
		if (end - start > 1694422891170L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}

	/**
	 * 解析ecpm字符串并除以100; 为空时记为-1, 解析失败时记为-2
	 */
	final double parseEcpmRatio(String ecpmRatioStr) {
		long start = System.currentTimeMillis();
		// A null or empty string stores -1 and returns early, without trying to parse.
		if (ecpmRatioStr == null || ecpmRatioStr.isEmpty()) {
			ecpmRatio = NO_PRICE;
			long end = System.currentTimeMillis();
			if (end - start > 1694422891170L) {
				System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return NO_PRICE;
		}
		try {
			ecpmRatio = Double.parseDouble(ecpmRatioStr);
			// Scales the parsed price down by 100, for example "250" becomes 2.5.
			ecpmRatio /= 100;
		} catch (Exception e) {
			// Any parse error, for example "abc", stores -2; callers can tell this apart from a
			// missing price, which stores -1.
			ecpmRatio = PARSE_ERROR;
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694422891170L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ecpmRatio;
	}

	/**
	 * Chooses a label from the last stored ratio. -1 gets its own label, and the untouched
	 * MIN_VALUE sentinel gets one of two labels by isPropertyFive. Everything else shares the last
	 * branch, both the -2 parse error and any real ratio.
	 */
	final String getEcpmState() {
		long start = System.currentTimeMillis();
		String state = "";
		if (ecpmRatio == NO_PRICE) {
			state = StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (ecpmRatio == MIN_VALUE_CONST) {
			if (isPropertyFive()) {
				state = StringDecoder.decode(new byte[]{}, new byte[]{});
			} else {
				state = StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		} else {
			state = StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return state;
	}

	/**
	 * 是否支持ecpm计算
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * 处理show失败的接口
	 */
	protected void notifyShowFailed(int errCode, String message) {
		long start = System.currentTimeMillis();
		// A null listener gets no callback; an IAdListener2 receives the code and message as an
		// ErrorInfo, while a plain IAdListener gets the no-argument callback and loses both.
		if (adListener != null) {
			if (adListener instanceof IAdListener2) {
				((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, message));
			} else {
				adListener.onAdShowFailed();
			}
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


	/**
	 * 广告数据统计, 记录给定广告的ecpm和来源类型
	 */
	protected HashMap<String, Object> buildStatisticsMap(AdLoader lastLoader) {
		// A null lastLoader yields an empty map; otherwise the loader's getSource() must be
		// non-null.
		long start = System.currentTimeMillis();
		HashMap<String, Object> map = new HashMap<>();
		if (lastLoader != null) {
			// Stores eCPM times 100, truncated toward zero by the int cast; for example 12.345
			// becomes 1234.
			map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int)(lastLoader.getEcpm() * 100.0));
			String type = lastLoader.getSource().getSourceType();
			// Branches are tested in order and the first match wins; a source type that matches
			// none is recorded as code 10.
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
			} else {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
			}
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return map;
	}

	/**
	 * Looks up bid parameters for this positionType and property flag from the BidRecordManager
	 * singleton. A null lookup returns a bare builder and leaves the request id untouched.
	 */
	protected RequestParameters.Builder createBaiduRequestBuilder() {
		long start = System.currentTimeMillis();
		RequestParameters.Builder builder = new RequestParameters.Builder();
		ArrayMap<String, String> map = BidRecordManager.getInstance().getBaiduParams(positionType, isPropertyFive());
		AppLog.verbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPropertyFive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (map != null ? map.toString() : ""));
		// Copies four entries from the map into the request as custom extensions, then stores the
		// whole map's text as the request id on the statistics bean.
		if (map != null) {
			builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{})
					,map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
					.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
					.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
					.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
			mStatisticsAdBean.setCsjRequestId(map.toString());
		}
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return builder;
	}

	/**
	 * 返回用于读取广告信息的广告对象, 默认为null
	 */
	protected Object loadAdObject() throws Throwable {
		// Returns null by default, which makes setAdvertisersEvent write nulls for all five
		// fields; subclasses override this to return the SDK ad object.
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	@Override
	protected void setAdvertisersEvent() {
		long start = System.currentTimeMillis();
		String title = null;
		String desc = null;
		String appName = null;
		String packageName = null;
		String developerName = null;
		Object object = null;

		try {
			// A throwing loadAdObject is caught and only logged, leaving object null.
			object = loadAdObject();
		} catch (Throwable e) {
			AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		if (object != null) {
			ReflectUtils fields = ReflectUtils.reflect(object);
			Object titleObject = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			Object descObject = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			Object appNameObject = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			Object packageNameObject = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			Object developerNameObject = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			Object extraValue = fields.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
			// Only String values are kept; a missing or non-String field leaves that entry null,
			// and extraValue is only logged.
			if (titleObject instanceof String) {
				title = (String) titleObject;
			}
			if (descObject instanceof String) {
				desc = (String) descObject;
			}
			if (appNameObject instanceof String) {
				appName = (String) appNameObject;
			}
			if (packageNameObject instanceof String) {
				packageName = (String) packageNameObject;
			}
			if (developerNameObject instanceof String) {
				developerName = (String) developerNameObject;
			}
			AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);
		}
		// The setters run even when object is null, so earlier values on the bean are replaced
		// with nulls.
		mStatisticsAdBean.setAdAppName(appName);
		mStatisticsAdBean.setAdAppDeveloperName(developerName);
		mStatisticsAdBean.setAdAppPackageName(packageName);
		mStatisticsAdBean.setAdDesc(desc);
		mStatisticsAdBean.setAdTitle(title);
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 通过反射输出对象所有声明字段的名称和值
	 */
	protected String dumpFields(Object object) {
		// The object must be non-null because of getClass(). Only fields declared on its own class
		// are listed, not inherited ones, and each name/value pair ends with the value of a system
		// property used as a separator.
		long start = System.currentTimeMillis();
		Class cls = object.getClass();
		StringBuilder sb = new StringBuilder();
		String systemProperty = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
		sb.append(cls.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(systemProperty);
		Field[] fields = cls.getDeclaredFields();

		for(Field f : fields) {
			f.setAccessible(true);
			sb.append("  ").append(f.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			Object v = null;

			// A field that still cannot be read is written as "null" instead of aborting the dump.
			try {
				v = f.get(object);
			} catch (IllegalAccessException ignored) {
				// 无法读取时保留null
			}

			sb.append(v).append(systemProperty);
		}

		sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String ret = sb.toString();
		long end = System.currentTimeMillis();
		if (end - start > 1694422891171L) {
			System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}
}
