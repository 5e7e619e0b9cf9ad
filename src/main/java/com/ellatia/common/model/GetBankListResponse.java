/*
 * Describes one bank entry: id, bank code, display name, a second name field and an icon. Gson
 * maps it from JSON keys, and it exposes the values through getters and setters while implementing
 * IRequest.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

public class GetBankListResponse implements IRequest {

    /**
     * id : 1
     * bankCode : CMB
     * bankValue : 招商银行
     * bankValueS :
     */

    @SerializedName("id")
    private String id;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("bankValue")
    private String bankValue;
    @SerializedName("bankValueS")
    private String bankValueS;
    /**
     * icon is mapped like the other fields but has no entry in the sample above, so it is null
     * when the server omits it.
     */
    @SerializedName("icon")
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankValue() {
        return bankValue;
    }

    public void setBankValue(String bankValue) {
        this.bankValue = bankValue;
    }

    public String getBankValueS() {
        return bankValueS;
    }

    public void setBankValueS(String bankValueS) {
        this.bankValueS = bankValueS;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


}
