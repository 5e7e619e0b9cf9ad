package com.ellatia.common.entity.response;

public class TikTokBean {
    private String id;
    private String name;
    private String picUrl;
    private String videoUrl;
    private String price;
    private String shopId;
    private String shopIcon;
    private String isAttention;
    private String isCollection;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }
}
