/*
 * Request body for store profile data: an id plus nine descriptive fields. Gson writes each field
 * under its SerializedName key. Every field is a String, so the class checks no types or formats.
 * Fields left unset stay null, and Gson omits null fields by default unless serializeNulls is
 * enabled, so only the fields that were set appear in the JSON.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

public class PostStoreMessageRequest implements IRequest {

    @SerializedName("id")
    private String id;
    /**
     * Held as a single string, so any structure inside it must be encoded by the caller.
     */
    @SerializedName("sysCates")
    private String sysCates;
    @SerializedName("mainSell")
    private String mainSell;
    @SerializedName("mainBrand")
    private String mainBrand;
    @SerializedName("mgrPeriod")
    private String mgrPeriod;
    @SerializedName("mgrType")
    private String mgrType;
    /**
     * No format is enforced here; whatever text the caller sets is sent as is.
     */
    @SerializedName("buildTime")
    private String buildTime;
    /**
     * A String rather than a number, so non-numeric text is accepted without error.
     */
    @SerializedName("employeeNum")
    private String employeeNum;
    @SerializedName("sellChannel")
    private String sellChannel;
    /**
     * Also a plain String; nothing here limits it to a fixed set of values.
     */
    @SerializedName("oemProduction")
    private String oemProduction;

    public String getOemProduction() {
        return oemProduction;
    }

    public void setOemProduction(String oemProduction) {
        this.oemProduction = oemProduction;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysCates() {
        return sysCates;
    }

    public void setSysCates(String sysCates) {
        this.sysCates = sysCates;
    }

    public String getMainSell() {
        return mainSell;
    }

    public void setMainSell(String mainSell) {
        this.mainSell = mainSell;
    }

    public String getMainBrand() {
        return mainBrand;
    }

    public void setMainBrand(String mainBrand) {
        this.mainBrand = mainBrand;
    }

    public String getMgrPeriod() {
        return mgrPeriod;
    }

    public void setMgrPeriod(String mgrPeriod) {
        this.mgrPeriod = mgrPeriod;
    }

    public String getMgrType() {
        return mgrType;
    }

    public void setMgrType(String mgrType) {
        this.mgrType = mgrType;
    }


    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }
}
