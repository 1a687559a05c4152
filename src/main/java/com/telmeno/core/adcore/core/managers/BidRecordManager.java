package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞价记录：按广告位类型（区分实时竞价与否）保存的竞价参数，百度请求时作为自定义参数带上。
 * 没有记录时为 null（请求不带这些参数）。
 */
public class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<String, ArrayMap<String, String>> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 该广告位类型的竞价参数的副本，没有记录时为 null
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> record = records.get(positionType + "/" + bidding);
        return record != null ? new ArrayMap<>(record) : null;
    }
}
