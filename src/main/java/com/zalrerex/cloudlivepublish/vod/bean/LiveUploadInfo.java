/*
 * Carries the state of one live upload between Android components: a course id, a live id, a
 * numeric task state, the path of a page zip file, and finished and total byte counts. As a
 * Parcelable, it is rebuilt through CREATOR, which calls the Parcel constructor. That constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.zalrerex.cloudlivepublish.vod.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUploadInfo implements Parcelable {
    private String courseId;    // 云盘精品课id
    private String liveId;      // 直播id
    /**
     * Any int is accepted here, because setState does no range check against the state constants.
     */
    private int state;          // 任务状态
    private String pageFilePath;// 页面文件zip路径
    /**
     * finishSize and totalSize are set independently, and nothing here keeps finishSize at or
     * below totalSize.
     */
    private long finishSize;    // 已完成大小
    private long totalSize;     // 总大小

    public LiveUploadInfo() {
    }

    /**
     * The read order is string, string, int, string, long, long, matching writeToParcel. Swapping
     * any two reads on either side shifts every later value into the wrong field.
     */
    protected LiveUploadInfo(Parcel in) {
        courseId = in.readString();
        liveId = in.readString();
        state = in.readInt();
        pageFilePath = in.readString();
        finishSize = in.readLong();
        totalSize = in.readLong();
    }

    public static final Creator<LiveUploadInfo> CREATOR = new Creator<LiveUploadInfo>() {
        @Override
        public LiveUploadInfo createFromParcel(Parcel in) {
            return new LiveUploadInfo(in);
        }

        @Override
        public LiveUploadInfo[] newArray(int size) {
            return new LiveUploadInfo[size];
        }
    };

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPageFilePath() {
        return pageFilePath;
    }

    public void setPageFilePath(String pageFilePath) {
        this.pageFilePath = pageFilePath;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(liveId);
        dest.writeInt(state);
        dest.writeString(pageFilePath);
        dest.writeLong(finishSize);
        dest.writeLong(totalSize);
    }
}
