/*
 * Parses a cover-upload progress reply into a code, an int timestamp and a nested DataBean holding
 * percent. Both levels have their own objectFromData, so the inner object can also be parsed on
 * its own.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;

/**
 * 功能: 上传封面gson
 */

public class CoverProgressGson  {

    /**
     * data : {"percent":"50"}
     * code : 0
     * timestamp : 1520397529
     */

    private int code;
    private DataBean data;
    private int timestamp;

    public static CoverProgressGson objectFromData(String str) {

        return new Gson().fromJson(str, CoverProgressGson.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean {

        /**
         * percent : 50
         */

        private float percent;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * percent is a float, while the sample shows "50" as a quoted string. Gson's float reading
         * accepts a numeric string, so "50" becomes 50.0.
         */
        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }
    }
}
