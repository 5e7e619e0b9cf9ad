package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the full view of one opportunity, with an extra price, minimum quantity, replyUnitName,
 * remark and replyFileUrl. It also holds the buyer's info as a nested Parcelable. It implements
 * Parcelable, so the Parcel constructor and writeToParcel must list the same fields in the same
 * order with matching types: fifteen values, with withinDays as an int in the ninth place,
 * followed by buyerInfo.
 */
public class OpportunityDetail implements Parcelable {
    private String id;
    private String buyerId;
    private String prodName;
    private String desc;
    private String quantity;
    private String unitName;
    private String fileUrl;
    private String createTime;
    /**
     * withinDays is the only primitive field. It defaults to 0 and goes through writeInt and
     * readInt, not the String calls.
     */
    private int withinDays;
    private String sourceType;
    private String price;
    private String minQuantity;
    private String replyUnitName;
    private String remark;
    private String replyFileUrl;
    private OppotunityBuyerInfo buyerInfo;

    public String getId() {
        return id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getDesc() {
        return desc;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getWithinDays() {
        return withinDays;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getPrice() {
        return price;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public String getReplyUnitName() {
        return replyUnitName;
    }

    public String getRemark() {
        return remark;
    }

    public String getReplyFileUrl() {
        return replyFileUrl;
    }

    /**
     * Leaves every String null and withinDays 0, for code that fills the object reflectively.
     */
    public OpportunityDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one read is moved, every later value
     * shifts into the wrong field.
     */
    protected OpportunityDetail(Parcel in) {
        id = in.readString();
        buyerId = in.readString();
        prodName = in.readString();
        desc = in.readString();
        quantity = in.readString();
        unitName = in.readString();
        fileUrl = in.readString();
        createTime = in.readString();
        // This readInt must line up with the writeInt at the same position on the write side.
        withinDays = in.readInt();
        sourceType = in.readString();
        price = in.readString();
        minQuantity = in.readString();
        replyUnitName = in.readString();
        remark = in.readString();
        replyFileUrl = in.readString();
        // The class loader of OppotunityBuyerInfo is passed so that its CREATOR can be found. A
        // null buyerInfo written by writeParcelable reads back as null.
        buyerInfo = in.readParcelable(OppotunityBuyerInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<OpportunityDetail> CREATOR = new Creator<OpportunityDetail>() {
        @Override
        public OpportunityDetail createFromParcel(Parcel in) {
            return new OpportunityDetail(in);
        }

        @Override
        public OpportunityDetail[] newArray(int size) {
            return new OpportunityDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means neither this object nor its nested buyer info holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(buyerId);
        dest.writeString(prodName);
        dest.writeString(desc);
        dest.writeString(quantity);
        dest.writeString(unitName);
        dest.writeString(fileUrl);
        dest.writeString(createTime);
        dest.writeInt(withinDays);
        dest.writeString(sourceType);
        dest.writeString(price);
        dest.writeString(minQuantity);
        dest.writeString(replyUnitName);
        dest.writeString(remark);
        dest.writeString(replyFileUrl);
        // The same flags are passed on, so the nested buyer info is written under the same
        // conditions as its parent.
        dest.writeParcelable(buyerInfo, flags);
    }

    public OppotunityBuyerInfo getBuyerInfo(OpportunityDetail detail) {
        return detail.buyerInfo;
    }
}
