package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 埋点属性名
 */
public class StatisticsConstants {
    // 场景广告的场景
    public static final String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 分享的平台
    public static final String SHARE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
