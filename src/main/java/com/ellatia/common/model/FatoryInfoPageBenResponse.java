/*
 * Receives a factory's profile page data from JSON through Gson, with one field per SerializedName
 * key, and exposes it through plain getters and setters. Every field is a String except
 * promotionalPics, which is a String array. Numbers, flags and percentages from the server are
 * therefore kept as text, and any parsing is left to the reader. With only String and String[]
 * fields, the whole object can be written by Java serialization. factoryAddress, factoryHead,
 * factoryName, factoryNameEn and coordinates are mapped but have no entry in the sample.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FatoryInfoPageBenResponse implements Serializable{

    /**
     * address :
     * addressStr :
     * area : 3302
     * businessLicense :
     * city : 330200
     * companyArea : 1
     * completeCooperationInfo : 0
     * completeOverviewInfo : 1
     * completeQualificationInfo : 0
     * crossCommerce : 0
     * employeeNum : 2 - 49
     * establishTime : 2018
     * exportArea :
     * factoryId : f1530161970769373622
     * factoryIntroduction : 工厂简介
     * foreignOrder : 0
     * mgrPeriod : 1
     * oemMinimum : 80
     * oemProduction : 1
     * praiseRate : 100.00%
     * processingCustom : 0
     * processingEquipment :
     * processingMinimum : 80
     * processingMode : 来图生产,贴牌生产
     * promotionalPics : ["p1530161653671822838","p1530162038464711426","p1530162397348790334","p1530162595653610700","p1530162740458510636","p1530826624174268956","p1530898353650496382","p1530904837624018332","p1530904951409327107","p1530906315219925120","p1530906471565117461","p1530906602167527634","p1530906835894391075","p1530907382681189087","p1530909104706972600","p1530909262061143345","p1530909414706040085"]
     * promotionalVideo : v1530162740458510636
     * prov : 3300
     * proxyBrand :
     * qualificationPics : #TSCQ1530802153329580520 #ISO91530802172555235391 #ISO91530802190640347184
     * shopId : s1530161191462122609
     * supportClosing : 0
     * sysCates :
     * tradeAmount : 1
     * vatInvoice : 0
     * vatInvoiceRate :
     * videoUploadRange : true:v1530162740458510636
     * vipIcon : null
     */

    @SerializedName("address")
    private String address;
    /**
     * addressStr sits beside address as a separate key; the class does not derive one from the
     * other.
     */
    @SerializedName("addressStr")
    private String addressStr;
    /**
     * area, city and prov are held as Strings, so the text received is kept unchanged, including
     * any leading zeros.
     */
    @SerializedName("area")
    private String area;
    @SerializedName("businessLicense")
    private String businessLicense;
    @SerializedName("city")
    private String city;
    @SerializedName("companyArea")
    private String companyArea;
    /**
     * The three complete*Info fields are text flags; the sample shows values 0 and 1, and
     * comparing them needs String equality, not ==.
     */
    @SerializedName("completeCooperationInfo")
    private String completeCooperationInfo;
    @SerializedName("completeOverviewInfo")
    private String completeOverviewInfo;
    @SerializedName("completeQualificationInfo")
    private String completeQualificationInfo;
    /**
     * crossCommerce, foreignOrder, oemProduction, processingCustom, supportClosing and vatInvoice
     * are Strings here, while FactoryInfoRequest holds the same keys as int. Moving values between
     * the two classes needs parsing one way and conversion to text the other.
     */
    @SerializedName("crossCommerce")
    private String crossCommerce;
    /**
     * employeeNum keeps the text as received, which in the sample is a range rather than a single
     * number.
     */
    @SerializedName("employeeNum")
    private String employeeNum;
    @SerializedName("establishTime")
    private String establishTime;
    @SerializedName("exportArea")
    private String exportArea;
    /**
     * Nothing keeps factoryAddress in step with address or addressStr; each holds only what its
     * own key supplied.
     */
    @SerializedName("factoryAddress")
    private String factoryAddress;
    @SerializedName("factoryHead")
    private String factoryHead;
    /**
     * The id arrives under "factoryId", whereas FactoryInfoRequest sends its id under "id".
     */
    @SerializedName("factoryId")
    private String factoryId;
    @SerializedName("factoryIntroduction")
    private String factoryIntroduction;
    @SerializedName("factoryName")
    private String factoryName;
    @SerializedName("factoryNameEn")
    private String factoryNameEn;
    @SerializedName("foreignOrder")
    private String foreignOrder;
    @SerializedName("mgrPeriod")
    private String mgrPeriod;
    /**
     * oemMinimum and processingMinimum are quantities kept as text, so a non-numeric value from
     * the server is stored without error.
     */
    @SerializedName("oemMinimum")
    private String oemMinimum;
    @SerializedName("oemProduction")
    private String oemProduction;
    /**
     * praiseRate is kept as text including any percent sign, as in the sample; turning it into a
     * number requires stripping that sign first.
     */
    @SerializedName("praiseRate")
    private String praiseRate;
    @SerializedName("processingCustom")
    private String processingCustom;
    @SerializedName("processingEquipment")
    private String processingEquipment;
    @SerializedName("processingMinimum")
    private String processingMinimum;
    @SerializedName("processingMode")
    private String processingMode;
    /**
     * The only array field; Gson fills it from a JSON array of strings and leaves it null when the
     * key is absent.
     */
    @SerializedName("promotionalPics")
    private String[] promotionalPics;
    @SerializedName("promotionalVideo")
    private String promotionalVideo;
    @SerializedName("prov")
    private String prov;
    @SerializedName("proxyBrand")
    private String proxyBrand;
    /**
     * A single String, not a list; the sample holds several entries in one value, so a reader must
     * split it.
     */
    @SerializedName("qualificationPics")
    private String qualificationPics;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("supportClosing")
    private String supportClosing;
    /**
     * sysCates is empty in the sample and is kept as a plain String with no parsing.
     */
    @SerializedName("sysCates")
    private String sysCates;
    @SerializedName("tradeAmount")
    private String tradeAmount;
    /**
     * vatInvoice and vatInvoiceRate are independent Strings; nothing here ties the rate to the
     * flag.
     */
    @SerializedName("vatInvoice")
    private String vatInvoice;
    @SerializedName("vatInvoiceRate")
    private String vatInvoiceRate;
    /**
     * videoUploadRange holds whatever single String the server sends; the sample combines two
     * parts joined by a colon, and no accessor here separates them.
     */
    @SerializedName("videoUploadRange")
    private String videoUploadRange;
    /**
     * vipIcon may be JSON null, as in the sample, in which case Gson leaves the field null.
     */
    @SerializedName("vipIcon")
    private String vipIcon;
    /**
     * coordinates is kept as a single String with no parsing or range check.
     */
    @SerializedName("coordinates")
    private String coordinates;

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getFactoryNameEn() {
        return factoryNameEn;
    }

    public void setFactoryNameEn(String factoryNameEn) {
        this.factoryNameEn = factoryNameEn;
    }

    public String getVideoUploadRange() {
        return videoUploadRange;
    }

    public void setVideoUploadRange(String videoUploadRange) {
        this.videoUploadRange = videoUploadRange;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyArea() {
        return companyArea;
    }

    public void setCompanyArea(String companyArea) {
        this.companyArea = companyArea;
    }

    public String getCompleteCooperationInfo() {
        return completeCooperationInfo;
    }

    public void setCompleteCooperationInfo(String completeCooperationInfo) {
        this.completeCooperationInfo = completeCooperationInfo;
    }

    /**
     * Returns the raw flag text, such as "1" in the sample; checking with "1".equals(...) avoids a
     * NullPointerException when the value is null.
     */
    public String getCompleteOverviewInfo() {
        return completeOverviewInfo;
    }

    public void setCompleteOverviewInfo(String completeOverviewInfo) {
        this.completeOverviewInfo = completeOverviewInfo;
    }

    public String getCompleteQualificationInfo() {
        return completeQualificationInfo;
    }

    public void setCompleteQualificationInfo(String completeQualificationInfo) {
        this.completeQualificationInfo = completeQualificationInfo;
    }

    public String getCrossCommerce() {
        return crossCommerce;
    }

    public void setCrossCommerce(String crossCommerce) {
        this.crossCommerce = crossCommerce;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public String getExportArea() {
        return exportArea;
    }

    public void setExportArea(String exportArea) {
        this.exportArea = exportArea;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public String getFactoryHead() {
        return factoryHead;
    }

    public void setFactoryHead(String factoryHead) {
        this.factoryHead = factoryHead;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryIntroduction() {
        return factoryIntroduction;
    }

    public void setFactoryIntroduction(String factoryIntroduction) {
        this.factoryIntroduction = factoryIntroduction;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getForeignOrder() {
        return foreignOrder;
    }

    public void setForeignOrder(String foreignOrder) {
        this.foreignOrder = foreignOrder;
    }

    public String getMgrPeriod() {
        return mgrPeriod;
    }

    public void setMgrPeriod(String mgrPeriod) {
        this.mgrPeriod = mgrPeriod;
    }

    public String getOemMinimum() {
        return oemMinimum;
    }

    public void setOemMinimum(String oemMinimum) {
        this.oemMinimum = oemMinimum;
    }

    public String getOemProduction() {
        return oemProduction;
    }

    public void setOemProduction(String oemProduction) {
        this.oemProduction = oemProduction;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getProcessingCustom() {
        return processingCustom;
    }

    public void setProcessingCustom(String processingCustom) {
        this.processingCustom = processingCustom;
    }

    public String getProcessingEquipment() {
        return processingEquipment;
    }

    public void setProcessingEquipment(String processingEquipment) {
        this.processingEquipment = processingEquipment;
    }

    public String getProcessingMinimum() {
        return processingMinimum;
    }

    public void setProcessingMinimum(String processingMinimum) {
        this.processingMinimum = processingMinimum;
    }

    public String getProcessingMode() {
        return processingMode;
    }

    public void setProcessingMode(String processingMode) {
        this.processingMode = processingMode;
    }

    /**
     * Returns the stored array itself, so changes to its elements are seen by this object; it is
     * null when the key was missing.
     */
    public String[] getPromotionalPics() {
        return promotionalPics;
    }

    /**
     * Stores the given array reference without copying.
     */
    public void setPromotionalPics(String[] promotionalPics) {
        this.promotionalPics = promotionalPics;
    }

    public String getPromotionalVideo() {
        return promotionalVideo;
    }

    public void setPromotionalVideo(String promotionalVideo) {
        this.promotionalVideo = promotionalVideo;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getProxyBrand() {
        return proxyBrand;
    }

    public void setProxyBrand(String proxyBrand) {
        this.proxyBrand = proxyBrand;
    }

    /**
     * Returns the raw combined value; callers needing separate entries must split it.
     */
    public String getQualificationPics() {
        return qualificationPics;
    }

    public void setQualificationPics(String qualificationPics) {
        this.qualificationPics = qualificationPics;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSupportClosing() {
        return supportClosing;
    }

    public void setSupportClosing(String supportClosing) {
        this.supportClosing = supportClosing;
    }

    public String getSysCates() {
        return sysCates;
    }

    public void setSysCates(String sysCates) {
        this.sysCates = sysCates;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(String vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    public String getVatInvoiceRate() {
        return vatInvoiceRate;
    }

    public void setVatInvoiceRate(String vatInvoiceRate) {
        this.vatInvoiceRate = vatInvoiceRate;
    }

    /**
     * Returns null when the server sent null or omitted the key.
     */
    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }
}
