/*
 * One value inside a category: an id, a name, a corner-mark picture and a flag for linked store
 * products, set through the four-argument constructor or the setters.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProdCategoryValues implements Serializable {
    @SerializedName("prodCateValueId")
    private int prodCateValueId;
    @SerializedName("name")
    private String name;  //名字
    @SerializedName("pic")
    private String pic;//自己添加的角标
    /**
     * The JSON key is ShowPic with a capital S, so a lowercase "showPic" key in the response would
     * not be read into this field.
     */
    @SerializedName("ShowPic") //该规格值是都关联相应的店铺商品
    private boolean ShowPic;

    /**
     * The only constructor takes every field, so there is no no-argument constructor; Gson then
     * creates instances without running any constructor, and fields missing from the JSON stay
     * null, 0 or false.
     */
    public ProdCategoryValues(int prodCateValueId, String name, String pic, boolean showPic) {
        this.prodCateValueId = prodCateValueId;
        this.name = name;
        this.pic = pic;
        ShowPic = showPic;
    }

    public int getProdCateValueId() {
        return prodCateValueId;
    }

    public void setProdCateValueId(int prodCateValueId) {
        this.prodCateValueId = prodCateValueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isShowPic() {
        return ShowPic;
    }

    public void setShowPic(boolean showPic) {
        ShowPic = showPic;
    }
}
