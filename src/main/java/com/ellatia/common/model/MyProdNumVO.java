/*
 * Gson-mapped counts of products on sale and products taken off sale, both plain ints.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyProdNumVO  implements Serializable {


    @SerializedName("sellingNum") //在售商品数量
    private int sellingNum;

    public int getSellingNum() {
        return sellingNum;
    }

    public void setSellingNum(int sellingNum) {
        this.sellingNum = sellingNum;
    }

    /**
     * Both counts default to 0 when their key is missing from the JSON, so a zero cannot be told
     * apart from an absent value.
     */
    public int getOffSellNum() {
        return offSellNum;
    }

    public void setOffSellNum(int offSellNum) {
        this.offSellNum = offSellNum;
    }

    @SerializedName("offSellNum")//已下架商品数量
    private int offSellNum;
}
