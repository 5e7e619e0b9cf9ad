/*
 * Holds the seller profile as Gson reads it from JSON, with the same thirteen fields and JSON keys
 * as SellerRequest, so values can be copied between the two classes field by field. Each key comes
 * from a SerializedName annotation, and the class is Serializable for Java serialization.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.io.Serializable;

public class SellerResponse implements IRequest, Serializable {

    @SerializedName("phone")
    private String phone;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headIcon")
    private String headIcon;
    /**
     * Boxed Booleans, unlike isNeedPassword and repetitionCommitLogout below, so these two stay
     * null when the JSON omits them and must be checked before unboxing.
     */
    @SerializedName("bindWechat")
    private Boolean bindWechat;
    @SerializedName("authStatus")
    private Boolean authStatus;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("sex")
    private String sex;
    @SerializedName("nickPhone")
    private String nickPhone;

    /**
     * The Java field QQ is mapped to the JSON key qq by its annotation, so renaming the field does
     * not change the key.
     */
    @SerializedName("qq")
    private String QQ;
    /**
     * Mapped from needSetPwd; defaults to false when the key is absent, so a missing value reads
     * the same as an explicit false.
     */
    @SerializedName("needSetPwd")
    private boolean isNeedPassword;

    /**
     * Also a primitive boolean, giving false when the JSON leaves it out.
     */
    @SerializedName("repetitionCommitLogout")
    private boolean repetitionCommitLogout;
    @SerializedName("score")
    private String score;
    @SerializedName("scoreUrl")
    private String scoreUrl;

    public boolean isRepetitionCommitLogout() {
        return repetitionCommitLogout;
    }

    public void setRepetitionCommitLogout(boolean repetitionCommitLogout) {
        this.repetitionCommitLogout = repetitionCommitLogout;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(Boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Boolean getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Boolean authStatus) {
        this.authStatus = authStatus;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    /**
     * Reads isNeedPassword; the matching setter is setNeedPassword, without the is prefix.
     */
    public boolean isNeedPassword() {
        return isNeedPassword;
    }

    public void setNeedPassword(boolean needPassword) {
        isNeedPassword = needPassword;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickPhone() {
        return nickPhone;
    }

    public void setNickPhone(String nickPhone) {
        this.nickPhone = nickPhone;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }
}
