/*
 * Tracks one course upload: title, id, status, bytes finished against total size, end time, bid
 * and its resource list. It can be passed between Android components as a Parcelable. Only six
 * fields travel through the Parcel, so bid, the listener and liveInfoList come back as 0 or null
 * after a round trip.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrerex.cloudlivepublish.vod.events.OnCourseUploadStatusChangeListener;

import java.util.List;

/**
 * 课程上传信息
 */
public class CourseUploadInfo  implements Parcelable{

    private String title;
    private String courseId;

    /**
     * status and finishSize are volatile, so a write on one thread is visible to readers on other
     * threads without locking.
     */
    private volatile int  status;
    private volatile long finishSize;//完成大小
    private long  totalSize; //总共大小
    private long  endTime ;
    private int bid;

    private OnCourseUploadStatusChangeListener listener;

    private List<VODResInfo> liveInfoList;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, courseId, status,
     * finishSize, totalSize, endTime. Changing the order on one side alone misaligns every later
     * field.
     */
    protected CourseUploadInfo(Parcel in) {
        title = in.readString();
        courseId = in.readString();
        status = in.readInt();
        finishSize = in.readLong();
        totalSize = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<CourseUploadInfo> CREATOR = new Creator<CourseUploadInfo>() {
        @Override
        public CourseUploadInfo createFromParcel(Parcel in) {
            return new CourseUploadInfo(in);
        }

        @Override
        public CourseUploadInfo[] newArray(int size) {
            return new CourseUploadInfo[size];
        }
    };

    public CourseUploadInfo() {

    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Compares endTime against System.currentTimeMillis, so endTime must be in epoch milliseconds.
     * An unset endTime of 0 counts as ended.
     */
    public boolean isEnd() {
        long curTime = System.currentTimeMillis();
        return endTime < curTime;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public List<VODResInfo> getLiveInfoList() {
        return liveInfoList;
    }

    public void setLiveInfoList(List<VODResInfo> liveInfoList) {
        this.liveInfoList = liveInfoList;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(courseId);
        dest.writeInt(status);
        dest.writeLong(finishSize);
        dest.writeLong(totalSize);
        dest.writeLong(endTime);
    }
}
