/*
 * Gson-mapped category with an id, a name, a picture flag, a list of ProdCategoryValues and a
 * specificationPosition.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProdCategoryLists implements Serializable {
    @SerializedName("specificationPosition") //第几个有值的是规格,从0开始，-1代表没有规格
    private int specificationPosition = -1;
    /**
     * Returns -1 when the JSON lacks the key, because the class has only the implicit no-argument
     * constructor, so Gson runs the field initializers.
     */
    public int getSpecificationPosition() {
        return specificationPosition;
    }

    public void setSpecificationPosition(int specificationPosition) {
        this.specificationPosition = specificationPosition;
    }

    public int getProCateId() {
        return proCateId;
    }

    public void setProCateId(int proCateId) {
        this.proCateId = proCateId;
    }

    /**
     * Defaults to 0 when absent, since no initializer is given.
     */
    @SerializedName("proCateId")
    private int  proCateId;                  //id
    @SerializedName("name")
    private String name;                    //名字
    /**
     * Defaults to false through the same constructor path when the key is absent.
     */
    @SerializedName("isPic")
    private boolean isPic  = false;            //是否是图片,是图片的规格才有相关的店铺的商品关联
    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("values")
    private List<ProdCategoryValues> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setPic(boolean pic) {
        isPic = pic;
    }

    public List<ProdCategoryValues> getValues() {
        return values;
    }

    public void setValues(List<ProdCategoryValues> values) {
        this.values = values;
    }
}
