/*
 * VisitorAndFansResult holds four Gson-mapped flags whose JSON keys differ from the field names.
 * There are no setters, so values come only from deserialization, and any key missing from the
 * payload reads false.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

public class VisitorAndFansResult {

    @SerializedName("showFansAdd")
    private boolean fansAdd;

    @SerializedName("showVisitorsAdd")
    private boolean visitorsAdd;

    @SerializedName("newOrderAdd")
    private boolean newOrderAdd;

    @SerializedName("newBizAdd")
    private boolean newBizAdd;

    public boolean isFansAdd() {
        return fansAdd;
    }

    public boolean isVisitorsAdd() {
        return visitorsAdd;
    }

    public boolean isNewOrderAdd() {
        return newOrderAdd;
    }

    public boolean isNewBizAdd() {
        return newBizAdd;
    }
}
