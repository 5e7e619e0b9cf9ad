/*
 * Gson-mapped capacity of a store's on-sale products: the allowed maximum, the current on-sale
 * count and a link for buying VIP.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 店铺在售商品容量(动态)
 */
public class ProductCapacityResponse implements Serializable {
    /**
     * 可用最大商品数量
     */
    @SerializedName("prodCapacity")
    private int prodCapacity;
    /**
     * 在售商品数量
     */
    @SerializedName("sellingProdCount")
    private int sellingProdCount;
    /**
     * vip购买链接
     */
    @SerializedName("buyVIPLink")
    private String buyVIPLink;

    /**
     * Both counts default to 0 when absent, and this class does not compare them, so the caller
     * must work out remaining room, such as 50 - 48 = 2.
     */
    public int getProdCapacity() {
        return prodCapacity;
    }

    public void setProdCapacity(int prodCapacity) {
        this.prodCapacity = prodCapacity;
    }

    public int getSellingProdCount() {
        return sellingProdCount;
    }

    public void setSellingProdCount(int sellingProdCount) {
        this.sellingProdCount = sellingProdCount;
    }

    public String getBuyVIPLink() {
        return buyVIPLink;
    }

    public void setBuyVIPLink(String buyVIPLink) {
        this.buyVIPLink = buyVIPLink;
    }
}
