/*
 * Holds one picture entry: key p, width w, height h, pid and url. Gson maps it from JSON keys of
 * the same names, and Android passes it between components as a Parcel. Only p, w, h, pid and url
 * travel through the Parcel. The transient duration, ProductUrl and flags are skipped by Gson and
 * by Java serialization, so they exist only in memory and are set through setters or setPicture.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvalutePicture implements Parcelable, Serializable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: p, w, h, pid, url.
     * Reordering either side shifts every later value, so an int would be read where a string was
     * written. type, duration and the flags come back as 0, false or null.
     */
    protected EvalutePicture(Parcel in) {
        p = in.readString();
        w = in.readInt();
        h = in.readInt();
        pid = in.readString();
        url = in.readString();

    }


    @SerializedName("p")
    private String p;
    @SerializedName("w")
    private int w;
    @SerializedName("h")
    private int h;
    /**
     * Public and serialized by Gson, but not part of the Parcel.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("pid")
    private String pid;
    @SerializedName("url")
    private String url;
    private transient boolean isAddBouttom = false;  //default false 不添加一项邀请按钮

    private transient boolean isVideo = false;//有两种 默认值是 false
    private transient long duration;
    private transient boolean isProduct = false;//是否是商品图二种 ， true 是 ，false不是
    private transient String ProductUrl;

    public EvalutePicture() {
    }

    public EvalutePicture(String p, int w, int h) {
        this.p = p;
        this.w = w;
        this.h = h;
    }

    public EvalutePicture(String p, int w, int h,String pid) {
        this.p = p;
        this.w = w;
        this.h = h;
        this.pid = pid;
    }

    public EvalutePicture(String p, int w, int h,String pid,String url) {
        this.p = p;
        this.w = w;
        this.h = h;
        this.pid = pid;
        this.url = url;
    }

    /**
     * Builds a placeholder item with only isAddBouttom set; p, pid and url stay null and w, h stay
     * 0.
     */
    public EvalutePicture(boolean isAddBouttom) {
        this.isAddBouttom = isAddBouttom;
    }

    public boolean isAddBouttom() {
        return isAddBouttom;
    }

    public void setAddBouttom(boolean addBouttom) {
        isAddBouttom = addBouttom;
    }

    /**
     * Copies seven values from picture and overwrites them even when the source values are null or
     * zero. type, isVideo, isProduct and isAddBouttom keep their current values. A null picture
     * throws NullPointerException at the first getter call.
     */
    public void setPicture(Picture picture) {
        this.p = picture.getP();
        this.w = picture.getW();
        this.h = picture.getH();
        this.duration = picture.getDuration();
        this.ProductUrl = picture.getProductUrl();
        this.pid = picture.getPid();
        this.url = picture.getUrl();
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public void setProduct(boolean product) {
        isProduct = product;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getProductUrl() {
        return ProductUrl;
    }

    public void setProductUrl(String productUrl) {
        ProductUrl = productUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The Creator builds EvalutePicture instances through the Parcel constructor.
     */
    public static final Creator<EvalutePicture> CREATOR = new Creator<EvalutePicture>() {
        @Override
        public EvalutePicture createFromParcel(Parcel in) {
            return new EvalutePicture(in);
        }

        @Override
        public EvalutePicture[] newArray(int size) {
            return new EvalutePicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five values in the order the Parcel constructor reads them; a null string is written
     * as null and read back as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p);
        dest.writeInt(w);
        dest.writeInt(h);
        dest.writeString(pid);
        dest.writeString(url);

    }
}
