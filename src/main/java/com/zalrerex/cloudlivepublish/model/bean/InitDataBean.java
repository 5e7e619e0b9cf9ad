/*
 * Parsed from the room's entry JSON by Gson, which fills the fields by name, including the private
 * action that only has a getter.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

/**
 * The room's live state at entry: action "start" means a live session is running, since startTime
 * (seconds).
 */
public class InitDataBean {
    private String action;
    public long startTime;
    public String step; // the last page-turn command, read by DocRecoverHandler

    public static InitDataBean objectFromData(String str) {
        return new Gson().fromJson(str, InitDataBean.class);
    }

    public String getAction() {
        return action;
    }
}
