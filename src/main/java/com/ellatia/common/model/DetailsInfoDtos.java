/*
 * Per-SKU detail record that is Gson-mapped and Serializable. It holds an int SKU id, two category
 * value names, a picture, the price as a string, the weight as a double, a model, a unit and a
 * ShowPrice flag. The class has no no-arg constructor. Either constructor can build it in code,
 * and the shorter one leaves unit null and ShowPrice false.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsInfoDtos implements Serializable {

    /**
     * An int SKU id, so a missing key gives 0, and the JSON value must be numeric.
     */
    @SerializedName("proSkuId")
    private int proSkuId;
    @SerializedName("proCateValue1Name")
    private String proCateValue1Name;
    @SerializedName("proCateValue2Name")
    private String proCateValue2Name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("price")
    private String price;
    /**
     * Weight is the one numeric measure kept as a double, so a missing key yields 0.0 rather than
     * null.
     */
    @SerializedName("weight")
    private double weight;
    @SerializedName("model")
    private String model;
    @SerializedName("unit")
    private String unit;
    /**
     * The JSON key is capitalized as "ShowPrice". The initializer matches Java's default of false,
     * so an absent key gives false whether or not Gson runs field initializers.
     */
    @SerializedName("ShowPrice")
    private boolean ShowPrice = false;

    /**
     * Seven-argument form with no unit or ShowPrice parameter, so unit stays null and ShowPrice
     * stays false.
     */
    public DetailsInfoDtos(int proSkuId, String proCateValue1Name, String proCateValue2Name, String pic, String price, double weight, String model) {
        this.proSkuId = proSkuId;
        this.proCateValue1Name = proCateValue1Name;
        this.proCateValue2Name = proCateValue2Name;
        this.pic = pic;
        this.price = price;
        this.weight = weight;
        this.model = model;
    }

    /**
     * Nine-argument form where unit comes before weight in the parameter list. Callers must pass
     * arguments in that order rather than in field order.
     */
    public DetailsInfoDtos(int proSkuId, String proCateValue1Name, String proCateValue2Name, String pic, String price, String unit, double weight, String model, boolean ShowPrice) {
        this.proSkuId = proSkuId;
        this.proCateValue1Name = proCateValue1Name;
        this.proCateValue2Name = proCateValue2Name;
        this.pic = pic;
        this.price = price;
        this.unit = unit;
        this.weight = weight;
        this.model = model;
        this.ShowPrice = ShowPrice;
    }

    public int getProSkuId() {
        return proSkuId;
    }

    public void setProSkuId(int proSkuId) {
        this.proSkuId = proSkuId;
    }

    public String getProCateValue1Name() {
        return proCateValue1Name;
    }

    public void setProCateValue1Name(String proCateValue1Name) {
        this.proCateValue1Name = proCateValue1Name;
    }

    public String getProCateValue2Name() {
        return proCateValue2Name;
    }

    public void setProCateValue2Name(String proCateValue2Name) {
        this.proCateValue2Name = proCateValue2Name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isShowPrice() {
        return ShowPrice;
    }

    public void setShowPrice(boolean ShowPrice) {
        this.ShowPrice = ShowPrice;
    }
}
