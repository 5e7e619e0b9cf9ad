/*
 * Holds one product preview as Gson maps it from JSON, with picture entries in the nested PicsDTO
 * type and flat fields for seller, category, pricing, packing, media and status data. Each field
 * carries a SerializedName annotation that fixes its JSON key, so a Java field can be renamed
 * without changing the wire format, while editing an annotation string changes which key Gson
 * reads and writes. The class also implements Serializable, so an instance can go through Java
 * serialization as long as everything it references is serializable too.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductPreviewResponse implements Serializable {
    /**
     * Numeric fields use boxed Integer rather than int, so a key missing from the JSON or given as
     * null leaves the field null; callers must check before unboxing, or a NullPointerException
     * follows.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("sellerId")
    private Integer sellerId;
    /**
     * Null when the JSON has no pics key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("pics")
    private List<PicsDTO> pics;
    @SerializedName("name")
    private String name;
    @SerializedName("sysCateId")
    private Integer sysCateId;
    /**
     * A String, unlike the Integer sysCateId above, so the value is kept as the text the JSON
     * gives and no code here splits or parses it.
     */
    @SerializedName("fullSysCateId")
    private String fullSysCateId;
    @SerializedName("sysCateName")
    private String sysCateName;
    @SerializedName("model")
    private String model;
    @SerializedName("spec")
    private String spec;
    @SerializedName("desc")
    private String desc;
    @SerializedName("isMain")
    private String isMain;
    /**
     * minQuantity, priceUnit, unitId, unitInBox, priceGrads and unitWeight are Strings, so any
     * arithmetic on them needs the caller to parse the text first and handle a null or non-numeric
     * value.
     */
    @SerializedName("minQuantity")
    private String minQuantity;
    @SerializedName("priceType")
    private Integer priceType;
    @SerializedName("priceUnit")
    private String priceUnit;
    @SerializedName("unitId")
    private String unitId;
    /**
     * Gson reads and writes this value under the key volumn, exactly as written in the annotation.
     */
    @SerializedName("volumn")
    private Integer volumn;
    @SerializedName("weight")
    private Integer weight;
    @SerializedName("number")
    private Integer number;
    @SerializedName("unitInBox")
    private String unitInBox;
    @SerializedName("status")
    private Integer status;
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("video")
    private String video;
    @SerializedName("videoTag")
    private String videoTag;
    @SerializedName("priceGrads")
    private String priceGrads;
    @SerializedName("marketableCountry")
    private String marketableCountry;
    @SerializedName("unitWeight")
    private String unitWeight;
    @SerializedName("batchNum")
    private Integer batchNum;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * object.
     */
    public List<PicsDTO> getPics() {
        return pics;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list show through getPics.
     */
    public void setPics(List<PicsDTO> pics) {
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSysCateId() {
        return sysCateId;
    }

    public void setSysCateId(Integer sysCateId) {
        this.sysCateId = sysCateId;
    }

    public String getFullSysCateId() {
        return fullSysCateId;
    }

    public void setFullSysCateId(String fullSysCateId) {
        this.fullSysCateId = fullSysCateId;
    }

    public String getSysCateName() {
        return sysCateName;
    }

    public void setSysCateName(String sysCateName) {
        this.sysCateName = sysCateName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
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

    public Integer getVolumn() {
        return volumn;
    }

    public void setVolumn(Integer volumn) {
        this.volumn = volumn;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getUnitInBox() {
        return unitInBox;
    }

    public void setUnitInBox(String unitInBox) {
        this.unitInBox = unitInBox;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getPriceGrads() {
        return priceGrads;
    }

    public void setPriceGrads(String priceGrads) {
        this.priceGrads = priceGrads;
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

    public Integer getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }

    /**
     * The priceType accessors sit after the others while the field is declared beside priceUnit;
     * accessor order has no effect on Gson's mapping.
     */
    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    /**
     * Serialized form of one picture. It implements Serializable, so a ProductPreviewResponse
     * whose pics list is non-empty can be Java-serialized.
     */
    public static class PicsDTO implements Serializable {
        /**
         * p, w and h are read and written under the one-letter JSON keys in their annotations; w
         * and h are boxed, so they are null when the JSON omits them.
         */
        @SerializedName("p")
        private String p;
        @SerializedName("w")
        private Integer w;
        @SerializedName("h")
        private Integer h;

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public Integer getW() {
            return w;
        }

        public void setW(Integer w) {
            this.w = w;
        }

        public Integer getH() {
            return h;
        }

        public void setH(Integer h) {
            this.h = h;
        }
    }
}
