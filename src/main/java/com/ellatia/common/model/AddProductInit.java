/*
 * Gson-mapped setup data for adding a product. It holds a picture limit, labels, a default system
 * category id and name, a radio display flag, remaining and total counts, and recently used
 * categories. Each field's JSON key comes from its @SerializedName value, so a Java field can be
 * renamed freely but changing an annotation value breaks mapping. Keys missing from the JSON leave
 * the field at its Java default.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddProductInit {

    /**
     * Plain int, so a response without this key yields 0.
     */
    @SerializedName("picLimit")
    private int picLimit;

    @SerializedName("labels")
    private List<String> labels;


    @SerializedName("sysCateId")
    private String sysCateId;
    @SerializedName("sysCateName")
    private String sysCateName;
    @SerializedName("ifRadioDisplay")
    private boolean ifRadioDisplay;
    /**
     * timesLeft and totalTimes are ints, so both read 0 when the key is absent.
     */
    @SerializedName("timesLeft")
    private int timesLeft;
    @SerializedName("totalTimes")
    private int totalTimes;

    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("latestSysCates")
    private ArrayList<CategoryResponse> latestSysCates;



    public int getPicLimit() {
        return picLimit;
    }

    public void setPicLimit(int picLimit) {
        this.picLimit = picLimit;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }


    public String getSysCateId() {
        return sysCateId;
    }

    public void setSysCateId(String sysCateId) {
        this.sysCateId = sysCateId;
    }

    public boolean isIfRadioDisplay() {
        return ifRadioDisplay;
    }

    public void setIfRadioDisplay(boolean radioDisplay) {
        this.ifRadioDisplay = radioDisplay;
    }

    public int getTimesLeft() {
        return timesLeft;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setTimesLeft(int timesLeft) {
        this.timesLeft = timesLeft;
    }

    public String getSysCateName() {
        return sysCateName;
    }

    public void setSysCateName(String sysCateName) {
        this.sysCateName = sysCateName;
    }

    public ArrayList<CategoryResponse> getLatestSysCates() {
        return latestSysCates;
    }

    public void setLatestSysCates(ArrayList<CategoryResponse> latestSysCates) {
        this.latestSysCates = latestSysCates;
    }
}
