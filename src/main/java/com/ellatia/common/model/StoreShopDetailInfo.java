/*
 * StoreShopDetailInfo is a shop detail record filled by Gson from JSON and passed between Android
 * components as a Parcelable; it is also Serializable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order and with the same types. The nested ShopLAPic is
 * written and read as a Parcelable inside that stream through its own CREATOR. Adding a field
 * means adding it in the same position to both the constructor and writeToParcel.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.io.Serializable;

public class StoreShopDetailInfo implements IRequest, Serializable, Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("nameEn")
    private String nameEn;

    @SerializedName("nameRu")
    private String nameRu;

    @SerializedName("outline")
    private String outline;

    @SerializedName("outlineEn")
    private String outlineEn;

    @SerializedName("outlineRu")
    private String outlineRu;

    /**
     * Defaults to 0, so a JSON payload without canTrade, or a record built with the no-argument
     * constructor, reads as 0.
     */
    @SerializedName("canTrade")
    private int canTrade = 0;

    @SerializedName("addressVO")
    private String addressVO;


    /**
     * The only nested object here; it is parcelled with writeParcelable and read back with
     * readParcelable, so it must stay Parcelable as well as Serializable for both paths to work.
     */
    @SerializedName("shopLAPic")
    private ShopLAPic shopLAPic;

    @SerializedName("liceActionPics")
    private String liceActionPics;

    @SerializedName("qualificationPics")
    private String qualificationPics;

    @SerializedName("shopVideo")
    private String shopVideo;

    @SerializedName("businessLicenseCopy")
    private String businessLicenseCopy;

    @SerializedName("businessCopy")
    private String businessCopy;



    /**
     * Used by Gson and by callers that fill the record through setters; it leaves every field null
     * except canTrade.
     */
    public StoreShopDetailInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, one int, one
     * string, the ShopLAPic parcelable, then five strings. A mismatch in order or type would shift
     * every later value or fail the read. A null string or null ShopLAPic written by writeToParcel
     * comes back as null.
     */
    protected StoreShopDetailInfo(Parcel in) {
        id = in.readString();
        iconUrl = in.readString();
        name = in.readString();
        nameEn = in.readString();
        nameRu = in.readString();
        outline = in.readString();
        outlineEn = in.readString();
        outlineRu = in.readString();
        canTrade = in.readInt();
        addressVO = in.readString();
        // The ShopLAPic class loader is passed so the parcelable can be rebuilt from its class
        // name when the parcel is unpacked.
        shopLAPic = in.readParcelable(ShopLAPic.class.getClassLoader());
        liceActionPics = in.readString();
        qualificationPics = in.readString();
        shopVideo = in.readString();
        businessLicenseCopy = in.readString();
        businessCopy = in.readString();
    }

    public String getBusinessCopy() {
        return businessCopy;
    }

    public void setBusinessCopy(String businessCopy) {
        this.businessCopy = businessCopy;
    }

    public String getBusinessLicenseCopy() {
        return businessLicenseCopy;
    }

    public void setBusinessLicenseCopy(String businessLicenseCopy) {
        this.businessLicenseCopy = businessLicenseCopy;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray supplies typed arrays
     * of the requested size.
     */
    public static final Creator<StoreShopDetailInfo> CREATOR = new Creator<StoreShopDetailInfo>() {
        @Override
        public StoreShopDetailInfo createFromParcel(Parcel in) {
            return new StoreShopDetailInfo(in);
        }

        @Override
        public StoreShopDetailInfo[] newArray(int size) {
            return new StoreShopDetailInfo[size];
        }
    };

    public ShopLAPic getShopLAPic() {
        return shopLAPic;
    }

    public void setShopLAPic(ShopLAPic shopLAPic) {
        this.shopLAPic = shopLAPic;
    }

    public String getLiceActionPics() {
        return liceActionPics;
    }

    public void setLiceActionPics(String liceActionPics) {
        this.liceActionPics = liceActionPics;
    }

    public String getQualificationPics() {
        return qualificationPics;
    }

    public void setQualificationPics(String qualificationPics) {
        this.qualificationPics = qualificationPics;
    }

    public String getShopVideo() {
        return shopVideo;
    }

    public void setShopVideo(String shopVideo) {
        this.shopVideo = shopVideo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getOutlineEn() {
        return outlineEn;
    }

    public void setOutlineEn(String outlineEn) {
        this.outlineEn = outlineEn;
    }

    public String getOutlineRu() {
        return outlineRu;
    }

    public void setOutlineRu(String outlineRu) {
        this.outlineRu = outlineRu;
    }

    @SerializedName("webPage")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public int getCanTrade() {
        return canTrade;
    }

    public void setCanTrade(int canTrade) {
        this.canTrade = canTrade;
    }

    public String getAddressVO() {
        return addressVO;
    }

    public void setAddressVO(String addressVO) {
        this.addressVO = addressVO;
    }

    /**
     * Returns 0 because nothing in this record holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back. flags
     * are passed on unchanged to the nested ShopLAPic.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(iconUrl);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(nameRu);
        dest.writeString(outline);
        dest.writeString(outlineEn);
        dest.writeString(outlineRu);
        dest.writeInt(canTrade);
        dest.writeString(addressVO);
        dest.writeParcelable(shopLAPic, flags);
        dest.writeString(liceActionPics);
        dest.writeString(qualificationPics);
        dest.writeString(shopVideo);
        dest.writeString(businessLicenseCopy);
        dest.writeString(businessCopy);
    }


    /**
     * ShopLAPic holds two string fields and has no public constructor. Outside Gson, instances
     * come only from its CREATOR.
     */
    public static class ShopLAPic implements Serializable, Parcelable {

        @SerializedName("piclaOthers")
        private String piclaOthers;

        @SerializedName("video")
        private String video;

        /**
         * Reads piclaOthers then video, matching the order in writeToParcel below.
         */
        protected ShopLAPic(Parcel in) {
            piclaOthers = in.readString();
            video = in.readString();
        }

        public static final Creator<ShopLAPic> CREATOR = new Creator<ShopLAPic>() {
            @Override
            public ShopLAPic createFromParcel(Parcel in) {
                return new ShopLAPic(in);
            }

            @Override
            public ShopLAPic[] newArray(int size) {
                return new ShopLAPic[size];
            }
        };

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getPiclaOthers() {
            return piclaOthers;
        }

        public void setPiclaOthers(String piclaOthers) {
            this.piclaOthers = piclaOthers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes piclaOthers before video; the protected constructor reads them back in that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(piclaOthers);
            dest.writeString(video);
        }
    }
}
