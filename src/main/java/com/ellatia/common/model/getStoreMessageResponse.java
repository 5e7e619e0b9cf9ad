/*
 * getStoreMessageResponse is a Gson-mapped store profile response. Most values arrive as plain
 * strings, while sysCates is a list of label pairs held in the nested sysCates type. Several Java
 * names differ from their JSON keys, so renaming a field is safe but changing an annotation
 * changes the wire mapping. Missing keys leave the matching field null.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class getStoreMessageResponse {

    @SerializedName("buildTime")
    private String buildTime;

    @SerializedName("employeeNum")
    private String employeeNum;

    /**
     * Mapped from the JSON key sysCates into a field named sysCate. The field is null rather than
     * an empty list when the key is absent, so callers of getSysCate must check for null before
     * iterating.
     */
    @SerializedName("sysCates")
    private List<sysCates> sysCate;

    @SerializedName("mainSell")
    private String mainSell;

    @SerializedName("mainBrand")
    private String mainBrand;

    @SerializedName("mgrPeriod")
    private String mgrPeriod;

    @SerializedName("mgrType")
    private String mgrType;

    @SerializedName("factoryPics")
    private String factoryPics;

    @SerializedName("oemProduction")
    private String oemProduction;

    @SerializedName("sellChannel")
    private String sellChannel;

    public String getOemProduction() {
        return oemProduction;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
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

    public List<sysCates> getSysCate() {
        return sysCate;
    }

    public void setSysCate(List<sysCates> sysCate) {
        this.sysCate = sysCate;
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

    public String getFactoryPics() {
        return factoryPics;
    }

    public void setFactoryPics(String factoryPics) {
        this.factoryPics = factoryPics;
    }

    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    /**
     * sysCates is a non-static inner class of the response, used only as the element type of the
     * sysCate list. Each element carries one label value and its code.
     */
    public class sysCates {

        /**
         * The short JSON key n fills labelValue.
         */
        @SerializedName("n")
        private String labelValue;

        /**
         * The short JSON key v fills labelCode; renaming these annotation values would stop both
         * labels from being filled.
         */
        @SerializedName("v")
        private String labelCode;

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }
    }

}
