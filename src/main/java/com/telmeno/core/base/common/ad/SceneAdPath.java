package com.telmeno.core.base.common.ad;

/**
 * 场景入口：场景路径和场景 ID
 */
public class SceneAdPath {

    private final String path;
    private final String sceneId;

    public SceneAdPath(String path, String sceneId) {
        this.path = path;
        this.sceneId = sceneId;
    }

    public String getPath() {
        return path;
    }

    public String getSceneId() {
        return sceneId;
    }
}
