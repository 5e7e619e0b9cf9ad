/*
 * Plain record of a stored course upload: id, title, total and finished byte counts, state, end
 * time and bid. It mirrors most fields of CourseUploadInfo but has no Parcel support, listener or
 * resource list.
 */
package com.zalrerex.cloudlivepublish.model.bean;

/**
 * 上传课程数据记录实体
 */
public class DBCourseInfoBean{

    private int bid;
    private String courseId;
    private String title;
    private long totalSize;
    private long finishSize;
    private int  state; //状态
    private long  endTime ;

    /**
     * Takes every field except bid, which stays 0 until setBid runs. The argument order (courseId,
     * totalSize, finishSize, title, endTime, state) differs from the field order, so callers must
     * match it exactly.
     */
    public DBCourseInfoBean(String courseId, long totalSize, long finishSize, String title,
                            long endTime, int state) {
        this.courseId = courseId;
        this.totalSize = totalSize;
        this.finishSize = finishSize;
        this.title = title;
        this.endTime = endTime;
        this.state = state;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

}
