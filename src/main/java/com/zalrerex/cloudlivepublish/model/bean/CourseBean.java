/*
 * Describes one course as parsed by Gson, mapping the server's snake_case keys onto camelCase
 * fields. The two long getters lazily convert the detailed start and end strings through
 * TimeUtils.formatStringTime. They cache the results in lStartTime and lEndTime, with 0 meaning
 * not yet computed. fullMode starts at "0" unless JSON or setFullMode gives another value.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zalrerex.common.utils.TimeUtils;

import java.io.Serializable;

public class CourseBean implements Serializable{

    private static final long serialVersionUID = -9172433130465821616L;

    @SerializedName("course_id")
    public String courseId; //课程id，带前缀
    @SerializedName("course_name")
    public String courseName; //课程名称
    @SerializedName("start_time")
    public String startTime; //课程开始时间
    @SerializedName("end_time")
    public String endTime; //课程结束时间
    @SerializedName("start_time_detail")
    public String detailStratTime; //课程开始时间具体详情
    @SerializedName("end_time_detail")
    public String detailEndTime; //课程结束时间具体详情
    /**
     * Compare against BEFORE_STATUS, TIMEING_STATUS and TIME_OUT_STATUS below, which hold 1, 2 and
     * 3.
     */
    public int status;//课程时间与服务器时间对比的状态：1,未开始；2,进行中；3,已结束
    @SerializedName("mode_type")
    public int modeType; //直播间类型
    public int bid;

    private long lStartTime = 0;
    private long lEndTime = 0;

    //课程时间状态：未开始：1,进行中：2,已结束：3;
    public static final int  BEFORE_STATUS = 1;
    public static final int  TIMEING_STATUS = 2;
    public static final int  TIME_OUT_STATUS = 3;

    /**
     * Converts detailEndTime on the first call and reuses the cached value afterwards. If the
     * conversion yields 0 it is retried on every call. Changing detailEndTime after a non-zero
     * result does not refresh the cache.
     */
    public long getLongEndTime(){
        if (lEndTime == 0) {
            lEndTime = TimeUtils.formatStringTime(detailEndTime);
        }
        return lEndTime;
    }

    /**
     * Same caching rule as getLongEndTime, applied to detailStratTime.
     */
    public long getLongStartTime(){
        if (lStartTime == 0) {
            lStartTime = TimeUtils.formatStringTime(detailStratTime);
        }
        return lStartTime;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }


    private String fullMode = "0";

    public void setFullMode(String fullMode) {
        this.fullMode = fullMode;
    }

    public String getFullMode() {
        return fullMode;
    }

    public static CourseBean objectFromData (String str){
        return new Gson().fromJson(str, CourseBean.class);
    }
}
