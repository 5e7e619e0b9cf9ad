/*
 * Describes one picture or video. The path p, width, height, pid and url come from JSON and are
 * carried through a Parcel. The video flag, duration, product flag and product link are transient
 * local state. Gson skips them, and they are not written to the Parcel, so after unparceling they
 * are back to false, 0, false and null.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图片、视频实体类
 */
public class Picture implements Parcelable {

    @SerializedName("p")
    private String p;
    @SerializedName("w")
    private int w;
    @SerializedName("h")
    private int h;
    @SerializedName("pid")//在买家端需要发货单请求入参来区分不同商品
    private String pid;

    @SerializedName("url")
    private String url;

    // 是否是视频
    private transient boolean isVideo = false;
    // 视频时长
    private transient long duration;
    //是否是商品
    private transient boolean isProduct = false;

    /**
     * Transient like the flags above, so it is neither parsed from JSON nor parceled.
     */
    private transient String ProductUrl;//跳转链接

    public Picture() {
    }

    /**
     * Reads p, w, h, pid and url in exactly the order writeToParcel writes them; the two must stay
     * in step.
     */
    protected Picture(Parcel in) {
        p = in.readString();
        w = in.readInt();
        h = in.readInt();
        pid = in.readString();
        url = in.readString();
    }

    /**
     * Leaves pid and url null.
     */
    public Picture(String p, int w, int h) {
        this.p = p;
        this.w = w;
        this.h = h;
    }

    /**
     * Leaves url null.
     */
    public Picture(String p, int w, int h, String pid) {
        this.p = p;
        this.w = w;
        this.h = h;
        this.pid = pid;
    }
    public Picture(String p, int w, int h, String pid, String url) {
        this.p = p;
        this.w = w;
        this.h = h;
        this.pid = pid;
        this.url = url;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.p);
        dest.writeInt(this.w);
        dest.writeInt(this.h);
        // pid is written with writeString, so a null pid is written as null and read back as null.
        dest.writeString(this.pid);

        // url is written last; a new field must be appended both here and at the same position in
        // the Parcel constructor.
        dest.writeString(this.url);
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
