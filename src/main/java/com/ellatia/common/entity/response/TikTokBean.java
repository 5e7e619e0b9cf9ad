/*
 * Adds a shop id, a shop icon and two flags, isAttention and isCollection, to everything Product
 * holds. The two flags are the only writable fields, so they can change in place while the product
 * data stays as received. Being Strings, their values are not checked here.
 */
package com.ellatia.common.entity.response;

public class TikTokBean extends Product {
    private String shopId;
    private String shopIcon;
    private String isAttention;
    private String isCollection;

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
