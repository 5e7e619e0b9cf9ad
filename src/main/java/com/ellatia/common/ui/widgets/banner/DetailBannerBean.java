package com.ellatia.common.ui.widgets.banner;

/**
 * One page of a product's banner: a picture (type 0) or a video (type 1, url its cover, subUrl the
 * video).
 */
public class DetailBannerBean {
    private int type;
    private String url;
    private String subUrl;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
