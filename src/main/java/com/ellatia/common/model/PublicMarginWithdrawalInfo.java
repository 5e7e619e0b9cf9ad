/*
 * Carries a single fee value read from the JSON key fee, kept as text rather than a number.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

public class PublicMarginWithdrawalInfo {
    @SerializedName("fee")
    private String fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
