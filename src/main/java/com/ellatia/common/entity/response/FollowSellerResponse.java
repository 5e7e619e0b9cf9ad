/*
 * Serializable wrapper that Gson fills from a JSON object whose shops key holds a FollowSeller
 * array; an absent key leaves the list null.
 */
package com.ellatia.common.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FollowSellerResponse implements Serializable {

    @SerializedName("shops")
    private List<FollowSeller> shops;

    public List<FollowSeller> getShops() {
        return shops;
    }

    public void setShops(List<FollowSeller> shops) {
        this.shops = shops;
    }
}
