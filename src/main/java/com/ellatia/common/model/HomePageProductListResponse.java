/*
 * Gson-mapped model of a product list response: the outer object holds a response id and a list of
 * HomePageProduct entries. Each entry carries display fields such as picture URL, name, price,
 * units, badge icon and link. An entry can instead wrap an ad View passed to the public
 * constructor, and its product fields stay null until setters fill them. Both classes implement
 * Serializable, but adView is transient and is dropped on that path. The type field tells callers
 * which kind of entry they have.
 */
package com.ellatia.common.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageProductListResponse implements Serializable {



    /**
     * Null when the JSON lacks "products" or sets it to null; Gson does not substitute an empty
     * list, so callers must check before iterating.
     */
    @SerializedName("products")
    private List<HomePageProduct> products;
    @SerializedName("responseId")
    private String responseId;


    public List<HomePageProduct> getProducts() {
        return products;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getProducts.
     */
    public void setProducts(List<HomePageProduct> products) {
        this.products = products;
    }

    /**
     * One entry in the list, either a product parsed from JSON or an ad slot built around a View.
     */
    public static class HomePageProduct implements Serializable{

        @SerializedName("id")
        private String id;

        @SerializedName("picUrl")
        private String picUrl;

        @SerializedName("name")
        private String name;

        @SerializedName("priceUnit")
        private String priceUnit;
        @SerializedName("prodUnit")
        private String prodUnit;

        /**
         * Price is kept as a String, so any numeric parsing or formatting is left to the caller.
         */
        @SerializedName("price")
        private String price;

        @SerializedName("sourceIcon")
        private BadgesIcon sourceIcon;

        @SerializedName("link")
        private String link;
        @SerializedName("deliveryTime")
        private String deliveryTime;
        /**
         * Also a String, so a value such as "10" must be parsed before it can be compared with a
         * quantity.
         */
        @SerializedName("minOrderQuantity")
        private String minOrderQuantity;

        @SerializedName("industryJoin")
        private String industryJoin;

        /**
         * Defaults to 2 when the JSON has no "type", because Gson keeps the field initializer only
         * if it builds the object with the no-argument path; a private no-argument constructor is
         * declared below for that.
         */
        @SerializedName("type")
        private int type = 2;
        /**
         * Picture URLs and links are kept apart from picUrl and link; nothing here ties the sizes
         * of the two lists together.
         */
        @SerializedName("picUrlArray")
        private List<String> picUrlArray;
        @SerializedName("linkArray")
        private List<String> linkArray;
        /**
         * Declared as Object so a View can be stored; a View is not Serializable, so the field is
         * transient and is not kept when an entry is serialized.
         */
        @SerializedName("adView")
        private transient Object adView;

        public String getProdUnit() {
            return prodUnit;
        }

        public void setProdUnit(String prodUnit) {
            this.prodUnit = prodUnit;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        /**
         * 榜单自定义类型名
         * */
        @SerializedName("rankName")
        private String rankName;
        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        /**
         * 榜单排序id
         * */
        @SerializedName("rankCateId")
        private int rankCateId;
        /**
         * Returns 0 when the JSON has no rankCateId, since an int field defaults to 0.
         */
        public int getRankCateId() {
            return rankCateId;
        }

        public void setRankCateId(int rankCateId) {
            this.rankCateId = rankCateId;
        }

        /**
         * The constructor used for ad entries; name, price and the other fields stay null
         * until set.
         */
        public HomePageProduct(View adView) {
            this.adView = adView;
        }

        /**
         * Private, so code outside this class must use the View constructor; Gson still reaches it
         * by reflection.
         */
        private HomePageProduct() {
        }

        public String getMinOrderQuantity() {
            return minOrderQuantity;
        }

        public void setMinOrderQuantity(String minOrderQuantity) {
            this.minOrderQuantity = minOrderQuantity;
        }

        public String getIndustryJoin() {
            return industryJoin;
        }

        public void setIndustryJoin(String industryJoin) {
            this.industryJoin = industryJoin;
        }

        public List<String> getPicUrlArray() {
            return picUrlArray;
        }

        public void setPicUrlArray(List<String> picUrlArray) {
            this.picUrlArray = picUrlArray;
        }

        public List<String> getLinkArray() {
            return linkArray;
        }

        public void setLinkArray(List<String> linkArray) {
            this.linkArray = linkArray;
        }

        /**
         * Returns Object, so callers cast it to View; it is null for parsed entries and after Java
         * deserialization.
         */
        public Object getAdView() {
            return adView;
        }

        /**
         * Gson skips transient fields by default, so an "adView" key in JSON is never read into
         * this field despite its annotation.
         */
        public void setAdView(Object adView) {
            this.adView = adView;
        }

        public int getType() {
            return type;
        }

        /**
         * No range check; any int is stored.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public BadgesIcon getSourceIcon() {
            return sourceIcon;
        }

        public void setSourceIcon(BadgesIcon sourceIcon) {
            this.sourceIcon = sourceIcon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
