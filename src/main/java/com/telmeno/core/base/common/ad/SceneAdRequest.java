package com.telmeno.core.base.common.ad;

import java.util.UUID;

/**
 * 一次广告位请求：广告位 ID 和本次请求的会话 ID（加载、展示、点击的上报以此关联）
 */
public class SceneAdRequest {

    private final String positionId;
    private final String sessionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * 广告位 ID
     */
    public String getPositionId() {
        return positionId;
    }

    /**
     * 本次请求的会话 ID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 场景 ID：本请求的场景就是它的广告位（统计按数字场景 ID 上报）
     */
    public String getSceneId() {
        return positionId;
    }
}
