/*
 * Carries a factory's profile as a Gson-mapped object: names, location, introduction, promotional
 * media, qualification entries, company size, and production and invoicing options. Each field's
 * SerializedName gives its JSON key. Callers fill it through setters and hand it on as an
 * IRequest; the class does no checks or conversion of its own. Yes/no style options are stored as
 * int, so one that was never set is sent as 0. An unset String or list is null, and Gson's default
 * settings leave it out of the output.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.util.List;

public class FactoryInfoRequest implements IRequest {
    /**
     * Coordinates are held as one String; the class does not parse or check their format.
     */
    @SerializedName("coordinates")
    private String coordinates;
    @SerializedName("factoryNameEn")
    private String factoryNameEn;
    @SerializedName("type")
    private String type;
    @SerializedName("shopId")
    private String shopId;
    /**
     * The factory id is sent under the JSON key "id", not "factoryId". getFactoryId/setFactoryId
     * and getId/setId read and write this same field, so a value set through either pair is seen
     * by both.
     */
    @SerializedName("id")
    private String factoryId;
    @SerializedName("factoryName")
    private String factoryName;
    @SerializedName("factoryHead")
    private String factoryHead;
    @SerializedName("factoryIntroduction")
    private String factoryIntroduction;
    /**
     * Province, city and area are three independent String fields; nothing here checks that they
     * agree with each other or with address.
     */
    @SerializedName("prov")
    private String prov;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    @SerializedName("address")
    private String address;
    /**
     * promotionalVideo is a single String while the promotional pictures are a list; each is
     * serialized under its own key.
     */
    @SerializedName("promotionalVideo")
    private String promotionalVideo;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up in this
     * request.
     */
    @SerializedName("promotionalPics")
    private List<String> promotionalPics;
    /**
     * Each entry is a SubjectQualificationResponse object, serialized by Gson as a nested JSON
     * object under "qualificationPics".
     */
    @SerializedName("qualificationPics")
    private List<SubjectQualificationResponse> qualificationPics;
    /**
     * establishTime, employeeNum, tradeAmount and companyArea are Strings, so values such as a
     * year or a size range are passed through unchanged.
     */
    @SerializedName("establishTime")
    private String establishTime;
    @SerializedName("employeeNum")
    private String employeeNum;
    @SerializedName("tradeAmount")
    private String tradeAmount;
    @SerializedName("companyArea")
    private String companyArea;
    @SerializedName("processingEquipment")
    private String processingEquipment;
    /**
     * The int options (supportClosing, processingCustom, oemProduction, foreignOrder,
     * crossCommerce, vatInvoice) default to 0. Gson always writes them, since a primitive cannot
     * be null.
     */
    @SerializedName("supportClosing")
    private int supportClosing;
    @SerializedName("proxyBrand")
    private String proxyBrand;
    @SerializedName("exportArea")
    private String exportArea;
    @SerializedName("processingMode")
    private String processingMode;
    @SerializedName("processingCustom")
    private int processingCustom;
    /**
     * Minimum quantities and the invoice rate (processingMinimum, oemMinimum, vatInvoiceRate) are
     * kept as Strings, so any number formatting is up to whoever sets them.
     */
    @SerializedName("processingMinimum")
    private String processingMinimum;
    @SerializedName("oemProduction")
    private int oemProduction;
    @SerializedName("oemMinimum")
    private String oemMinimum;
    @SerializedName("foreignOrder")
    private int foreignOrder;
    @SerializedName("crossCommerce")
    private int crossCommerce;
    @SerializedName("vatInvoice")
    private int vatInvoice;
    @SerializedName("vatInvoiceRate")
    private String vatInvoiceRate;
    @SerializedName("businessLicense")
    private String businessLicense;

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

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Alias of getFactoryId: both return the field serialized as "id".
     */
    public String getId() {
        return factoryId;
    }

    /**
     * Alias of setFactoryId; the last call through either setter wins.
     */
    public void setId(String id) {
        this.factoryId = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryHead() {
        return factoryHead;
    }

    public void setFactoryHead(String factoryHead) {
        this.factoryHead = factoryHead;
    }

    public String getFactoryIntroduction() {
        return factoryIntroduction;
    }

    public void setFactoryIntroduction(String factoryIntroduction) {
        this.factoryIntroduction = factoryIntroduction;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPromotionalVideo() {
        return promotionalVideo;
    }

    public void setPromotionalVideo(String promotionalVideo) {
        this.promotionalVideo = promotionalVideo;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setPromotionalPics is called.
     */
    public List<String> getPromotionalPics() {
        return promotionalPics;
    }

    public void setPromotionalPics(List<String> promotionalPics) {
        this.promotionalPics = promotionalPics;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getCompanyArea() {
        return companyArea;
    }

    public void setCompanyArea(String companyArea) {
        this.companyArea = companyArea;
    }

    public String getProcessingEquipment() {
        return processingEquipment;
    }

    public void setProcessingEquipment(String processingEquipment) {
        this.processingEquipment = processingEquipment;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getSupportClosing() {
        return supportClosing;
    }

    public void setSupportClosing(int supportClosing) {
        this.supportClosing = supportClosing;
    }

    public String getProxyBrand() {
        return proxyBrand;
    }

    public void setProxyBrand(String proxyBrand) {
        this.proxyBrand = proxyBrand;
    }

    public String getExportArea() {
        return exportArea;
    }

    public void setExportArea(String exportArea) {
        this.exportArea = exportArea;
    }

    public String getProcessingMode() {
        return processingMode;
    }

    public void setProcessingMode(String processingMode) {
        this.processingMode = processingMode;
    }

    public int getProcessingCustom() {
        return processingCustom;
    }

    public void setProcessingCustom(int processingCustom) {
        this.processingCustom = processingCustom;
    }

    public String getProcessingMinimum() {
        return processingMinimum;
    }

    public void setProcessingMinimum(String processingMinimum) {
        this.processingMinimum = processingMinimum;
    }

    public int getOemProduction() {
        return oemProduction;
    }

    public void setOemProduction(int oemProduction) {
        this.oemProduction = oemProduction;
    }

    public String getOemMinimum() {
        return oemMinimum;
    }

    public void setOemMinimum(String oemMinimum) {
        this.oemMinimum = oemMinimum;
    }

    public int getForeignOrder() {
        return foreignOrder;
    }

    public void setForeignOrder(int foreignOrder) {
        this.foreignOrder = foreignOrder;
    }

    public int getCrossCommerce() {
        return crossCommerce;
    }

    public void setCrossCommerce(int crossCommerce) {
        this.crossCommerce = crossCommerce;
    }

    /**
     * Follows the same int convention: 0 both for unset and for an explicit 0.
     */
    public int getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(int vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    public String getVatInvoiceRate() {
        return vatInvoiceRate;
    }

    public void setVatInvoiceRate(String vatInvoiceRate) {
        this.vatInvoiceRate = vatInvoiceRate;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public List<SubjectQualificationResponse> getQualificationPics() {
        return qualificationPics;
    }

    /**
     * Keeps the given list reference, including null, which Gson then omits under default
     * settings.
     */
    public void setQualificationPics(List<SubjectQualificationResponse> qualificationPics) {
        this.qualificationPics = qualificationPics;
    }
}
