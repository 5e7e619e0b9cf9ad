/*
 * Parses the CDN push-auth reply: code, msg and a DataBean holding a url and a query string. Each
 * level has its own objectFromData with a fresh Gson.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;

/**
 * 功能: 获取直播推流鉴权cdn 返回bean
 */
public class LiveStreamAuthGson {

    public int code;
    public String msg;
    public DataBean data;

    public static LiveStreamAuthGson objectFromData(String str) {
        return new Gson().fromJson(str, LiveStreamAuthGson.class);
    }

    public static class DataBean {

        public String url;
        public String query;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }
    }
}
