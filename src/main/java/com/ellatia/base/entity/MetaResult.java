/*
 * Holds the meta block of a response envelope. Gson fills it from the JSON keys named in each
 * @SerializedName, and it can be passed between Android components as a Parcelable. Its mat value
 * is what HttpResultFunc stores as the token. Parceling goes through writeToParcel and the Parcel
 * constructor, which CREATOR calls.
 */
package com.ellatia.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MetaResult implements Parcelable {

    /**
     * Gson matches JSON keys by these annotations, so renaming a Java field leaves the wire key
     * unchanged.
     */
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("api")
    private String api;
    @SerializedName("v")
    private String v;
    @SerializedName("ttid")
    private String ttid;
    @SerializedName("mat")
    private String mat;
    @SerializedName("lang")
    private String lang;
    @SerializedName("currency")
    private String currency;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public String getMat() {
        return mat;
    }

    public void setMat(String mat) {
        this.mat = mat;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no keys and are read back by position, so this write order must
        // exactly match the read order in the Parcel constructor.
        dest.writeString(this.terminal);
        dest.writeString(this.api);
        dest.writeString(this.v);
        dest.writeString(this.ttid);
        dest.writeString(this.mat);
    }

    public MetaResult() {
    }

    /**
     * CREATOR calls this to rebuild an instance. Any field not read here keeps its default null.
     */
    protected MetaResult(Parcel in) {
        this.terminal = in.readString();
        this.api = in.readString();
        this.v = in.readString();
        this.ttid = in.readString();
        this.mat = in.readString();
    }

    public static final Creator<MetaResult> CREATOR = new Creator<MetaResult>() {
        @Override
        public MetaResult createFromParcel(Parcel source) {
            return new MetaResult(source);
        }

        @Override
        public MetaResult[] newArray(int size) {
            return new MetaResult[size];
        }
    };
}
