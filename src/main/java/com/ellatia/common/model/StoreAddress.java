/*
 * StoreAddress is a Gson-mapped address record whose fields are read and written through plain
 * accessors. Its one derived value, getDistrict, joins proVO, cityVO and areaVO into a single
 * hyphen-separated string. The join is hierarchical: a later part is added only when every earlier
 * part is present.
 */
package com.ellatia.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class StoreAddress {

    @SerializedName("submarket")
    private String submarket;

    @SerializedName("submarketValue")
    private String submarketValue;

    @SerializedName("marketId")
    private String marketId;

    @SerializedName("door")
    private String door;

    @SerializedName("floor")
    private String floor;

    @SerializedName("street")
    private String street;

    @SerializedName("booth")
    private String booth;

    @SerializedName("pro")
    private String pro;

    @SerializedName("city")
    private String city;

    @SerializedName("area")
    private String area;

    /**
     * proVO, cityVO and areaVO are the three inputs to getDistrict; pro, city and area are not
     * read there.
     */
    @SerializedName("proVO")
    private String proVO;

    @SerializedName("cityVO")
    private String cityVO;

    @SerializedName("areaVO")
    private String areaVO;

    @SerializedName("addr")
    private String addr;

    @SerializedName("kind")
    private String kind;

    public String getSubmarket() {
        return submarket;
    }

    public void setSubmarket(String submarket) {
        this.submarket = submarket;
    }

    public String getSubmarketValue() {
        return submarketValue;
    }

    public void setSubmarketValue(String submarketValue) {
        this.submarketValue = submarketValue;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProVO() {
        return proVO;
    }

    public void setProVO(String proVO) {
        this.proVO = proVO;
    }

    public String getCityVO() {
        return cityVO;
    }

    public void setCityVO(String cityVO) {
        this.cityVO = cityVO;
    }

    public String getAreaVO() {
        return areaVO;
    }

    public void setAreaVO(String areaVO) {
        this.areaVO = areaVO;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Builds the text through nested checks, so a gap stops the chain. TextUtils.isEmpty treats
     * null and "" alike. Example: proVO "P", cityVO "C", areaVO "A" gives "P-C-A". proVO "P",
     * cityVO null and areaVO "A" gives "P", because areaVO is only checked inside the cityVO
     * branch. An empty proVO gives "" whatever the other two hold, and the result is never null.
     */
    public String getDistrict() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(proVO)) {
            builder.append(proVO);
            if (!TextUtils.isEmpty(cityVO)) {
                builder.append("-").append(cityVO);
                if (!TextUtils.isEmpty(areaVO)) {
                    builder.append("-").append(areaVO);
                }
            }
        }

        return builder.toString();
    }
}
