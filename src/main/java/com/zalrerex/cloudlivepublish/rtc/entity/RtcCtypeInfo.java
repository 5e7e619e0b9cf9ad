/*
 * Gson model of a JSON object with the two int fields "default" and "desktop".
 */
package com.zalrerex.cloudlivepublish.rtc.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RtcCtypeInfo {
    /**
     * default : 0
     * desktop : 0
     */

    @SerializedName("default")
    private int defaultX;
    private int desktop;

    public static RtcCtypeInfo objectFromData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return new Gson().fromJson(str, RtcCtypeInfo.class);
    }

    public int getDefaultX() {
        return defaultX;
    }

    public int getDesktop() {
        return desktop;
    }

    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }

    public void setDesktop(int desktop) {
        this.desktop = desktop;
    }
}
