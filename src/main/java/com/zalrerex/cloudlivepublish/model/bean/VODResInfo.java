/*
 * Records one courseware upload to VOD: course and live ids, an int state, total and finished
 * sizes, the local file path, and the host, port, api and codes used for the upload. There are
 * three constructors: an empty one, a six-argument one without the endpoint fields, and a full
 * ten-argument one. Every field also has a getter and setter. Nothing here checks or computes
 * progress; the two sizes are stored exactly as given.
 */
package com.zalrerex.cloudlivepublish.model.bean;

/**
 * 功能: VOD课件上传信息
 */
public class VODResInfo {
    private String courseId;
    private String liveId;
    private int state;
    /**
     * totalSize and finishSize are long, so sizes above Integer.MAX_VALUE (2147483647) fit without
     * overflow.
     */
    private long totalSize;
    private long finishSize;
    private String filePath;
    private String host;
    private int port;
    private String api;
    private String codes;

    /**
     * Leaves every string null and every number 0 until the setters fill them in.
     */
    public VODResInfo(){        }

    /**
     * host, api and codes stay null and port stays 0 until their setters are called.
     */
    public VODResInfo(String courseId, String liveId, int state, long totalSize, long finishSize, String filePath) {
        this.courseId = courseId;
        this.liveId = liveId;
        this.state = state;
        this.totalSize = totalSize;
        this.finishSize = finishSize;
        this.filePath = filePath;
    }

    /**
     * Copies all ten values directly with no checks, so null strings, a zero port or a finishSize
     * above totalSize are accepted as given.
     */
    public VODResInfo(String courseId, String liveId, int state, long totalSize, long finishSize, String filePath, String host, int port, String api, String codes) {
        this.courseId = courseId;
        this.liveId = liveId;
        this.state = state;
        this.totalSize = totalSize;
        this.finishSize = finishSize;
        this.filePath = filePath;
        this.host = host;
        this.port = port;
        this.api = api;
        this.codes = codes;
    }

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }
}
