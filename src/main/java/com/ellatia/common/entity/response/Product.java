/*
 * Describes one product as shown in lists: id, name, picture, video, price, minimum order quantity
 * and unit. All fields are read-only Strings. TikTokBean extends it.
 */
package com.ellatia.common.entity.response;

public class Product {
    private String id;
    private String name;
    private String picUrl;
    private String videoUrl;
    private String price;
    /**
     * Price and minimum order quantity are text, so nothing here checks that they are numbers.
     */
    private String minOrderQuantity;
    private String prodUnit;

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

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public String getProdUnit() {
        return prodUnit;
    }
}
