/*
 * Holds a buyer's avatar, nick name and totalNiches, all as Strings. It is Parcelable, so it can
 * be nested inside OpportunityDetail's parcel and also passed on its own.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OppotunityBuyerInfo implements Parcelable {
    private String avatar;
    private String nickName;
    /**
     * totalNiches is kept as text, and nothing here converts it to a number.
     */
    private String totalNiches;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTotalNiches() {
        return totalNiches;
    }

    /**
     * Leaves all three fields null, for code that fills the object reflectively.
     */
    public OppotunityBuyerInfo() {
    }

    /**
     * Reads avatar, nickName and totalNiches in the same order writeToParcel writes them. A new
     * field must go in at the same place in both.
     */
    protected OppotunityBuyerInfo(Parcel in) {
        avatar = in.readString();
        nickName = in.readString();
        totalNiches = in.readString();
    }

    /**
     * OpportunityDetail's readParcelable uses this CREATOR to rebuild the nested buyer info.
     */
    public static final Creator<OppotunityBuyerInfo> CREATOR = new Creator<OppotunityBuyerInfo>() {
        @Override
        public OppotunityBuyerInfo createFromParcel(Parcel in) {
            return new OppotunityBuyerInfo(in);
        }

        @Override
        public OppotunityBuyerInfo[] newArray(int size) {
            return new OppotunityBuyerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(totalNiches);
    }
}
