/*
 * Request body with one field, the new head icon URL, which Gson writes under headIconNewUrl; it
 * stays null until set.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

public class ModifyPicRequest implements IRequest{
    @SerializedName("headIconNewUrl")
    private String headIconNewUrl;

    public String getHeadIconNewUrl() {
        return headIconNewUrl;
    }

    public void setHeadIconNewUrl(String headIconNewUrl) {
        this.headIconNewUrl = headIconNewUrl;
    }
}
