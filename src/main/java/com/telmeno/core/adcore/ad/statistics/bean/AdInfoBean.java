/*
 * Read-only statistics holder for one ad position: strategy, module, placement and position ids,
 * plus fill, success, failure, timeout, total and remaining counts. The fields are private and no
 * method writes them, so only reflective access can give them values; otherwise they stay null or
 * 0.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个广告位（缓存池）的统计信息：策略、代码位、填充和计数
 */
public class AdInfoBean {

    private String adModule;
    private String adModuleName;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private long costTime;
    private String crowdId;
    private long expireTime;
    private String extra;
    /**
     * The counts are plain ints starting at 0; nothing here ties them to totalCount.
     */
    private int failCount;
    private int fillCount;
    private String message;
    private String placementId;
    private int remainCount;
    /**
     * result and the other ints default to 0, so an unassigned value cannot be told apart from a
     * stored 0.
     */
    private int result;
    private String sourceId;
    private String stgId;
    private String stgName;
    /**
     * stgType is an int here but a String in StatisticsAdBean, so copying between the two needs a
     * conversion.
     */
    private int stgType;
    private int successCount;
    private int timeoutCount;
    private int totalCount;
    private String vAdPosId;
    private String vAdPosName;
    private String showInfo;

    /**
     * Every getter returns its field directly with no defaulting or copying, so a null string
     * reaches the caller as null.
     */
    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtra() {
        return extra;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getFillCount() {
        return fillCount;
    }

    public String getMessage() {
        return message;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getResult() {
        return result;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public int getStgType() {
        return stgType;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public String getShowInfo() {
        return showInfo;
    }
}
