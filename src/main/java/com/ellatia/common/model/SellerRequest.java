/*
 * Holds a seller's profile fields as Gson maps them, with each JSON key fixed by a SerializedName
 * annotation; it declares the same fields and keys as SellerResponse. It implements Serializable,
 * so it can also be passed through Java serialization.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.io.Serializable;

public class SellerRequest implements Serializable, IRequest {

    @SerializedName("headIcon")
    private String headIcon;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The field is named QQ but Gson uses the lowercase key qq from the annotation, and getQQ and
     * setQQ wrap it.
     */
    @SerializedName("qq")
    private String QQ;
    /**
     * The Java name differs from the JSON key needSetPwd; as a primitive it is false whenever that
     * key is absent.
     */
    @SerializedName("needSetPwd")
    private boolean isNeedPassword;
    @SerializedName("phone")
    private String phone;
    /**
     * bindWechat and authStatus are boxed Booleans, so each can be null as well as true or false,
     * and unboxing them without a null check throws a NullPointerException.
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
     * A primitive like isNeedPassword, so an absent key reads as false rather than null.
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
     * Accessors for isNeedPassword drop the is prefix of the field: isNeedPassword() reads it and
     * setNeedPassword writes it.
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
