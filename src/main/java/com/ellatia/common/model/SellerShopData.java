/*
 * Holds the seller's shop summary that SellerHomeModel requests: id, icon, name, status, an auth
 * type and two nested objects, one of three int counters and one of four boolean values. It can be
 * passed as a Parcelable or through Java serialization, and the two paths do not carry the same
 * fields. No SerializedName annotations are present, so a default Gson mapping uses the field
 * names themselves as JSON keys.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SellerShopData implements Parcelable, Serializable {

    private String shopId;
    private String shopIcon;
    private String shopName;
    private FansAndVisitorsBean fansAndVisitors;
    private ShopInfoFinishTag shopInfoFinishTag;
    /**
     * Stored as a double and parceled with writeDouble and readDouble, so a whole number such as 2
     * is held as 2.0 and comparisons with int codes need care.
     */
    private double authType;
    private String status;

    /**
     * Reads shopId, shopIcon, shopName, authType and status in the order writeToParcel writes
     * them; fansAndVisitors and shopInfoFinishTag are not read, so they are null in an object
     * rebuilt from a Parcel.
     */
    protected SellerShopData(Parcel in) {
        shopId = in.readString();
        shopIcon = in.readString();
        shopName = in.readString();
        authType =  in.readDouble();
        status = in.readString();
    }

    public static final Creator<SellerShopData> CREATOR = new Creator<SellerShopData>() {
        @Override
        public SellerShopData createFromParcel(Parcel in) {
            return new SellerShopData(in);
        }

        @Override
        public SellerShopData[] newArray(int size) {
            return new SellerShopData[size];
        }
    };

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public FansAndVisitorsBean getFansAndVisitors() {
        return fansAndVisitors;
    }

    public void setFansAndVisitors(FansAndVisitorsBean fansAndVisitors) {
        this.fansAndVisitors = fansAndVisitors;
    }

    public ShopInfoFinishTag getShopInfoFinishTag() {
        return shopInfoFinishTag;
    }

    public void setShopInfoFinishTag(ShopInfoFinishTag shopInfoFinishTag) {
        this.shopInfoFinishTag = shopInfoFinishTag;
    }

    public double getAuthType() {
        return authType;
    }

    public void setAuthType(double authType) {
        this.authType = authType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Must stay in step with the Parcel constructor: any field added here needs a matching read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeString(shopIcon);
        dest.writeString(shopName);
        dest.writeDouble(authType);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three int counters, so each is 0 when not set.
     */
    public static class FansAndVisitorsBean implements Serializable{
        private int fans;
        private int visitors;
        private int todayInquiry;

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getVisitors() {
            return visitors;
        }

        public void setVisitors(int visitors) {
            this.visitors = visitors;
        }

        public int getTodayInquiry() {
            return todayInquiry;
        }

        public void setTodayInquiry(int todayInquiry) {
            this.todayInquiry = todayInquiry;
        }
    }

    /**
     * Four boolean values exposed through getS, getM, getC and getQ rather than is-style getters;
     * each is false until set.
     */
    public static class ShopInfoFinishTag implements Serializable {
        private boolean s;
        private boolean m;
        private boolean c;
        private boolean q;

        public boolean getS() {
            return s;
        }

        public void setS(boolean s) {
            this.s = s;
        }

        public boolean getM() {
            return m;
        }

        public void setM(boolean m) {
            this.m = m;
        }

        public boolean getC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }

        public boolean getQ() {
            return q;
        }

        public void setQ(boolean q) {
            this.q = q;
        }
    }
}
