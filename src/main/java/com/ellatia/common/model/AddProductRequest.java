/*
 * Product form data that is sent to the server through Gson and passed between Android components
 * as a Parcelable. Several accessors use names that differ from their fields. getPic reads pics,
 * getMeasure reads spec, getPackageV reads volumn, getPackageM reads weight, getPackageC reads
 * number, and getPackageCUnit reads unitInBox. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order. That order is not the declaration order, so add any
 * new field at the same position in both.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;
import com.ellatia.common.utils.Utils;

import java.util.List;

public class AddProductRequest implements IRequest, Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("pics")
    private List<Picture> pics;
    @SerializedName("name")
    private String name;
    @SerializedName("sysCateId")
    private String sysCateId;
    @SerializedName("sysCateName")
    private String sysCateName;
    @SerializedName("model")
    private String model;

    @SerializedName("spec")
    private String spec;

    @SerializedName("desc")
    private String desc;

    @SerializedName("price")
    private String price;

    @SerializedName("priceUnit")
    private String priceUnit;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("volumn")
    private String volumn;

    @SerializedName("weight")
    private String weight;

    @SerializedName("number")
    private String number;

    @SerializedName("unitInBox")
    private String unitInBox;

    @SerializedName("video")
    private String video;

    @SerializedName("priceGrads")
    private String priceGrads;

    //发货国家
    @SerializedName("marketableCountry")
    private String marketableCountry;
    //发货国家名称
    @SerializedName("marketableCountryName")
    private String marketableCountryName;


    @SerializedName("unitWeight")
    private String unitWeight;

    //上架。true   草稿 false
    @SerializedName("isOnshelve")
    private boolean isOnshelve;

    @SerializedName("priceType")
    private int priceType;

    @SerializedName("nameEn")
    private String nameEn;

    @SerializedName("nameRu")
    private String nameRu;

    /**
     * Starts as "1". Gson uses the no-arg constructor here, so this value survives when the JSON
     * has no batchNum key.
     */
    @SerializedName("batchNum")
    private String batchNum = "1";


    /**
     * Starts at -1, and like batchNum it keeps this value when the key is absent from the JSON.
     */
    @SerializedName("status")
    private int status = -1;

    public AddProductRequest() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. A mismatch would shift every
     * later value into the wrong field.
     */
    protected AddProductRequest(Parcel in) {
        id = in.readString();
        // Pairs with writeTypedList and relies on Picture.CREATOR to rebuild each element.
        pics = in.createTypedArrayList(Picture.CREATOR);
        name = in.readString();
        sysCateId = in.readString();
        sysCateName = in.readString();
        model = in.readString();
        spec = in.readString();
        desc = in.readString();
        price = in.readString();
        priceUnit = in.readString();
        unitId = in.readString();
        volumn = in.readString();
        weight = in.readString();
        number = in.readString();
        unitInBox = in.readString();
        video = in.readString();
        priceGrads = in.readString();
        marketableCountry = in.readString();
        marketableCountryName = in.readString();
        unitWeight = in.readString();
        // batchNum is read here, before the boolean and the two ints, because writeToParcel writes
        // it at this point.
        batchNum = in.readString();
        // The boolean travels as a byte, where 1 means true and 0 means false. Any non-zero byte
        // reads back as true.
        isOnshelve = in.readByte() != 0;
        status = in.readInt();
        priceType = in.readInt();
        nameEn = in.readString();
        nameRu = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<AddProductRequest> CREATOR = new Creator<AddProductRequest>() {
        @Override
        public AddProductRequest createFromParcel(Parcel in) {
            return new AddProductRequest(in);
        }

        @Override
        public AddProductRequest[] newArray(int size) {
            return new AddProductRequest[size];
        }
    };

    public String getMarketableCountryName() {
        return marketableCountryName;
    }

    public void setMarketableCountryName(String marketableCountryName) {
        this.marketableCountryName = marketableCountryName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor named getPic but backed by the pics list.
     */
    public List<Picture> getPic() {
        return pics;
    }

    public void setPic(List<Picture> pic) {
        this.pics = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * getMeasure and setMeasure read and write the spec field, which Gson sends under the "spec"
     * key.
     */
    public String getMeasure() {
        return spec;
    }

    public void setMeasure(String measure) {
        this.spec = measure;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * The package accessors map to different fields: V to volumn, M to weight, and C to number,
     * each under its own JSON key.
     */
    public String getPackageV() {
        return volumn;
    }

    public void setPackageV(String packageV) {
        this.volumn = packageV;
    }

    public String getPackageM() {
        return weight;
    }

    public void setPackageM(String packageM) {
        this.weight = packageM;
    }

    public String getPackageC() {
        return number;
    }

    public void setPackageC(String packageUnit) {
        this.number = packageUnit;
    }

    /**
     * getPackageCUnit and setPackageCUnit map to unitInBox.
     */
    public String getPackageCUnit() {
        return unitInBox;
    }

    public void setPackageCUnit(String packageCUnit) {
        this.unitInBox = packageCUnit;
    }

    public String getSysCateId() {
        return sysCateId;
    }

    public void setSysCateId(String sysCateId) {
        this.sysCateId = sysCateId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isOnshelve() {
        return isOnshelve;
    }

    public void setOnshelve(boolean onshelve) {
        isOnshelve = onshelve;
    }

    public String getSysCateName() {
        return sysCateName;
    }

    public void setSysCateName(String sysCateName) {
        this.sysCateName = sysCateName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getPriceGrads() {
        return priceGrads;
    }

    public void setPriceGrads(String priceGrads) {
        this.priceGrads = priceGrads;
    }

    /**
     * Joins the formatted volume, weight and count with commas and skips any that are null or
     * empty. For example, volumn "2", weight "" and number "10" give formatNumber("2") + "," +
     * formatNumber("10"). If all three are empty, the result is "".
     */
    public String getPackageInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(volumn)) {
            String volumeStr = Utils.formatNumber(volumn);
            stringBuilder.append(volumeStr);
        }

        if (!TextUtils.isEmpty(weight)) {
            String weightStr = Utils.formatNumber(weight);
            // A comma goes in only once something has been appended, so a skipped volume never
            // leaves a leading comma.
            if (stringBuilder.length() > 0)
                stringBuilder.append(",");
            stringBuilder.append(weightStr);
        }

        if (!TextUtils.isEmpty(number)) {
            String numberStr = Utils.formatNumber(number);
            if (stringBuilder.length() > 0)
                stringBuilder.append(",");
            stringBuilder.append(numberStr);
        }
        return stringBuilder.toString();
    }

    public String getMarketableCountry() {
        return marketableCountry;
    }

    public void setMarketableCountry(String marketableCountry) {
        this.marketableCountry = marketableCountry;
    }

    public String getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(String unitWeight) {
        this.unitWeight = unitWeight;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, so both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(pics);
        dest.writeString(name);
        dest.writeString(sysCateId);
        dest.writeString(sysCateName);
        dest.writeString(model);
        dest.writeString(spec);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(priceUnit);
        dest.writeString(unitId);
        dest.writeString(volumn);
        dest.writeString(weight);
        dest.writeString(number);
        dest.writeString(unitInBox);
        dest.writeString(video);
        dest.writeString(priceGrads);
        dest.writeString(marketableCountry);
        dest.writeString(marketableCountryName);
        dest.writeString(unitWeight);
        dest.writeString(batchNum);
        // Encodes the boolean as a single byte that the reader checks against 0.
        dest.writeByte((byte) (isOnshelve ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(priceType);
        dest.writeString(nameEn);
        dest.writeString(nameRu);
    }
}
