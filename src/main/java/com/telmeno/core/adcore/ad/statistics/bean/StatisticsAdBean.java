package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个代码位的广告统计信息：加载器填入请求 ID、广告主信息和展示时的行为标记
 */
public class StatisticsAdBean {

    /** 广告应用名 */
    private String adAppName;
    /** 广告应用开发者 */
    private String adAppDeveloperName;
    /** 广告应用包名 */
    private String adAppPackageName;
    /** 广告标题 */
    private String adTitle;
    /** 广告描述 */
    private String adDesc;
    /** 读取广告主信息失败的广告对象类名 */
    private String adReflectionAbnormalClassName;
    /** 广告主 ID */
    private String aderIds;
    /** 代码位请求 ID */
    private String placementRequestId;
    /** 穿山甲请求 ID */
    private String csjRequestId;
    /** 代码位 */
    private String placementId;
    /** 广告源的代码位 */
    private String adPosId;
    /** 广告源 */
    private String sourceId;
    /** 广告位类型 */
    private int adPositionType;
    /** 实际 eCPM */
    private double trueEcpm;
    /** 广告应用已安装 */
    private boolean install;
    /** 快速重复点击 */
    private boolean isCilckSame;
    /** 与上次展示的素材相同 */
    private boolean isSameResource;
    /** 展示时带视图 */
    private boolean isShowWithView;

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }
}
