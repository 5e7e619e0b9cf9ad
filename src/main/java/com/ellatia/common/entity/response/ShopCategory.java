/*
 * Serializable id-and-name pair, both Strings, that Gson fills from the sysCateId and sysCateName
 * JSON keys; an absent key leaves its field null, and the accessors pass values through unchanged.
 */
package com.ellatia.common.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCategory implements Serializable {

    @SerializedName("sysCateId")
    private String sysCateId;

    @SerializedName("sysCateName")
    private String sysCateName;


    public String getSysCateId() {
        return sysCateId;
    }

    public void setSysCateId(String sysCateId) {
        this.sysCateId = sysCateId;
    }

    public String getSysCateName() {
        return sysCateName;
    }

    public void setSysCateName(String sysCateName) {
        this.sysCateName = sysCateName;
    }
}
