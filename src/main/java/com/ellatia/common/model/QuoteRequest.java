/*
 * Holds the fields of a quote request, which Gson writes under the keys in its SerializedName
 * annotations and which Android can pass between components as a Parcelable. The accessors Sid,
 * Desc, St, P and Mq read and write subjectId, remark, sourceType, price and minQuantity, so the
 * Java accessor names differ from the JSON keys.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

public class QuoteRequest implements IRequest, Parcelable {
    /**
     * Values meant for sourceType; setSt accepts any int and nothing here checks it against these
     * two.
     */
    public static final int TYPE_IN_STOCK = 1;
    public static final int TYPE_CUSTOM = 2;
    public static final Creator<QuoteRequest> CREATOR = new Creator<QuoteRequest>() {
        @Override
        public QuoteRequest createFromParcel(Parcel in) {
            return new QuoteRequest(in);
        }

        @Override
        public QuoteRequest[] newArray(int size) {
            return new QuoteRequest[size];
        }
    };
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("remark")
    private String remark;
    /**
     * A new request starts with sourceType TYPE_IN_STOCK and price 0; Gson keeps these defaults
     * for keys absent from the JSON because it can build the object through the public no-arg
     * constructor.
     */
    @SerializedName("sourceType")
    private int sourceType = TYPE_IN_STOCK;
    @SerializedName("price")
    private double price = 0;
    @SerializedName("fileUrl")
    private String fileUrl;
    @SerializedName("minQuantity")
    private String minQuantity;
    @SerializedName("unitId")
    private String unitId;

    public QuoteRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: subjectId, remark, sourceType,
     * price, fileUrl, minQuantity, unitId; adding or moving a field on one side only shifts every
     * later read onto the wrong value.
     */
    protected QuoteRequest(Parcel in) {
        subjectId = in.readString();
        remark = in.readString();
        sourceType = in.readInt();
        price = in.readDouble();
        fileUrl = in.readString();
        minQuantity = in.readString();
        unitId = in.readString();
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSid() {
        return subjectId;
    }

    public void setSid(String sid) {
        this.subjectId = sid;
    }

    public String getDesc() {
        return remark;
    }

    public void setDesc(String desc) {
        this.remark = desc;
    }

    public int getSt() {
        return sourceType;
    }

    public void setSt(int st) {
        this.sourceType = st;
    }

    public double getP() {
        return price;
    }

    public void setP(double p) {
        this.price = p;
    }

    public String getMq() {
        return minQuantity;
    }

    public void setMq(String mq) {
        this.minQuantity = mq;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(remark);
        dest.writeInt(sourceType);
        dest.writeDouble(price);
        dest.writeString(fileUrl);
        dest.writeString(minQuantity);
        dest.writeString(unitId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
