/*
 * Keeps five strings and moves them through a Parcel in a fixed order: email, pwd, code,
 * countryCode, mobileNumber. The full constructor takes its arguments in a different order, mobile
 * number first and email last. Callers must follow the parameter order, not the field order. Every
 * field also has a setter, so one object can be filled in step by step as the screens go on.
 */
package com.ellatia.common.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account being logged in, recovered or changed: an e-mail or a mobile number with its country
 * code, the password and the verification code. It travels between the account screens as a
 * Parcelable.
 */
public class AccountRequest implements Parcelable {
    private String email;
    private String pwd;
    private String code;
    private String countryCode;
    private String mobileNumber;

    /**
     * Leaves all fields null, for filling through the setters.
     */
    public AccountRequest() {
    }

    /**
     * Example: new AccountRequest("n", "p", "c", "+1", null) stores mobileNumber "n", pwd "p",
     * code "c", countryCode "+1" and a null email.
     */
    public AccountRequest(String mobileNumber, String pwd, String code, String countryCode, String email) {
        this.email = email;
        this.pwd = pwd;
        this.code = code;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Reads in the same order writeToParcel writes. A new field must take the same slot in both
     * methods, or every later field reads the wrong string.
     */
    protected AccountRequest(Parcel in) {
        email = in.readString();
        pwd = in.readString();
        code = in.readString();
        countryCode = in.readString();
        mobileNumber = in.readString();
    }

    public static final Creator<AccountRequest> CREATOR = new Creator<AccountRequest>() {
        @Override
        public AccountRequest createFromParcel(Parcel in) {
            return new AccountRequest(in);
        }

        @Override
        public AccountRequest[] newArray(int size) {
            return new AccountRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null.
        dest.writeString(email);
        dest.writeString(pwd);
        dest.writeString(code);
        dest.writeString(countryCode);
        dest.writeString(mobileNumber);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
