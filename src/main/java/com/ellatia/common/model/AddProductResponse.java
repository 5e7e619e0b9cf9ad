/*
 * Gson-mapped reply to adding a product, holding a picture URL and an int flag named useWm. When a
 * key is missing, the URL reads null and the flag reads 0.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

public class AddProductResponse {

    @SerializedName("wmPicUrl")
    private String wmPicUrl;

    @SerializedName("useWm")
    private int useWm;

    public String getWmPicUrl() {
        return wmPicUrl;
    }

    public void setWmPicUrl(String wmPicUrl) {
        this.wmPicUrl = wmPicUrl;
    }

    public int getUseWm() {
        return useWm;
    }

    public void setUseWm(int useWm) {
        this.useWm = useWm;
    }
}
