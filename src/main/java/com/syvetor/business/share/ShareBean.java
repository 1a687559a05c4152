/*
 * Four private string fields with getters and setters. fastjson fills them by property name, so
 * renaming a getter or setter changes which JSON key it reads.
 */
package com.syvetor.business.share;

/**
 * 分享内容，由 fastjson 从分享 json 解析而来
 */
public class ShareBean {
    /**
     * Any key missing from the JSON leaves its field null.
     */
    private String webUrl;
    private String content;
    private String title;
    private String iconUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
