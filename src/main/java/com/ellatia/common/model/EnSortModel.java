/*
 * Can travel between Android components as a Parcelable. The Parcel constructor reads the five
 * Strings in exactly the order writeToParcel writes them.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country (name, dialling code, flag) or a unit, sorted by its initial letter alpha.
 */
public class EnSortModel implements Parcelable {
    private String name;
    private String code;
    private String flag;
    private String unit;
    private String alpha;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getUnit() {
        return unit;
    }

    public String getAlpha() {
        return alpha;
    }

    /**
     * Leaves every field null, for code that fills the object reflectively.
     */
    public EnSortModel() {
    }

    /**
     * The order must match writeToParcel. A new field has to go in at the same position in both
     * places, or every later value lands in the wrong field.
     */
    protected EnSortModel(Parcel in) {
        name = in.readString();
        code = in.readString();
        flag = in.readString();
        unit = in.readString();
        alpha = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<EnSortModel> CREATOR = new Creator<EnSortModel>() {
        @Override
        public EnSortModel createFromParcel(Parcel in) {
            return new EnSortModel(in);
        }

        @Override
        public EnSortModel[] newArray(int size) {
            return new EnSortModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(flag);
        dest.writeString(unit);
        dest.writeString(alpha);
    }

    /**
     * Builds a unit entry, leaving code, flag and alpha null. writeString and readString carry
     * those nulls through a Parcel unchanged.
     */
    public EnSortModel(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }
}
