/*
 * Holds one optional Integer, rcmd, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 猜你喜欢
 */
public class PersonalizedContentResponse implements Parcelable {

    /**
     * Integer rather than int, so a missing rcmd stays null instead of becoming 0.
     */
    @SerializedName("rcmd")
    private Integer rcmd;

    public Integer getRcmd() {
        return rcmd;
    }

    public void setRcmd(Integer rcmd) {
        this.rcmd = rcmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte comes before the value so null survives parceling: null writes 0 alone,
        // while 5 writes 1 and then 5.
        if (rcmd == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.rcmd);
        }
    }

    /**
     * Reads the marker byte first, in the same order writeToParcel wrote it; changing one side
     * without the other breaks the read.
     */
    protected PersonalizedContentResponse(Parcel in) {
        if (in.readByte() == 0) {
            rcmd = null;
        } else {
            rcmd = in.readInt();
        }
    }

    public static final Creator<PersonalizedContentResponse> CREATOR = new Creator<PersonalizedContentResponse>() {
        @Override
        public PersonalizedContentResponse createFromParcel(Parcel source) {
            return new PersonalizedContentResponse(source);
        }

        @Override
        public PersonalizedContentResponse[] newArray(int size) {
            return new PersonalizedContentResponse[size];
        }
    };
}
