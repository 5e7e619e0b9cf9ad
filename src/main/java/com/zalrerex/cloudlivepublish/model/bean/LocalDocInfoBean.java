/*
 * A mutable holder for one document file and its upload, changed through setters as the file is
 * found and uploaded. index and size can be set but are never read back here.
 */
package com.zalrerex.cloudlivepublish.model.bean;

/**
 * A document file found on the device and its upload state (status 1 found, 5 failed, 6 done,
 * 7 to 9 the upload manager's steps; progress in percent).
 */
public class LocalDocInfoBean {
    private int index;
    private String name;
    private String path;
    private long size;
    /**
     * One of the codes listed above; nothing here checks the value.
     */
    private int status;
    /**
     * The setter stores any value without bounding it.
     */
    private int progress;
    /**
     * Null until a caller sets it.
     */
    private String docRemoteId;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDocRemoteId() {
        return docRemoteId;
    }

    public void setDocRemoteId(String docRemoteId) {
        this.docRemoteId = docRemoteId;
    }
}
