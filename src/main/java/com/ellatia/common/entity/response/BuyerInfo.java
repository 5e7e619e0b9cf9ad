/*
 * Holds a buyer's profile: names, photo, email and mobile details, country and region, business
 * type and sourcing category. It is typed both as an IRequest and as Serializable, so the same
 * object can serve as a request and be passed in serialized form.
 */
package com.ellatia.common.entity.response;

import com.ellatia.common.entity.request.IRequest;
import java.io.Serializable;

public class BuyerInfo implements IRequest, Serializable {
    /**
     * name, email, countryCode and mobileNumber have getters but no setters, so this class only
     * reads them, while firstName and lastName can be set apart from name.
     */
    private String name;
    private String firstName;
    private String lastName;
    private String photo;
    private String email;
    private String countryCode;
    private String mobileNumber;
    private String countryName;
    private String countryRegion;
    private String businessType;
    private String sourcingCategory;
    private String sourcingCategoryName;

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setSourcingCategory(String sourcingCategory) {
        this.sourcingCategory = sourcingCategory;
    }

    public String getSourcingCategoryName() {
        return sourcingCategoryName;
    }

    public void setSourcingCategoryName(String sourcingCategoryName) {
        this.sourcingCategoryName = sourcingCategoryName;
    }

    /**
     * This is the getter for sourcingCategory despite its spelling; setSourcingCategory writes the
     * same field, and sourcingCategoryName is held apart with nothing linking the two, so setting
     * one leaves the other unchanged.
     */
    public String getSouringCategory() {
        return sourcingCategory;
    }
}
