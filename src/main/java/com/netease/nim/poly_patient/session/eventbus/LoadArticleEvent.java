package com.netease.nim.poly_patient.session.eventbus;

/**
 * Posted when an article card in a chat is tapped; MainActivity opens the article page from it.
 */
public class LoadArticleEvent {
    private String h5Url;
    private String title;
    private String desc;
    private String image;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
