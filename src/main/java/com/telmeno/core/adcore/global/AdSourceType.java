package com.telmeno.core.adcore.global;

/**
 * 广告形式（加载器据此上报、计算展示类型）
 */
public enum AdSourceType {
    SPLASH(1),
    REWARD_VIDEO(2),
    FULL_VIDEO(3),
    INTERACTION(4),
    FEED(5),
    BANNER(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
