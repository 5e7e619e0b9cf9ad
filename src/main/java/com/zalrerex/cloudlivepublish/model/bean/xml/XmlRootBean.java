/*
 * Holds the root-node attributes of the XML description: compression flag, start and end times,
 * total duration, width and height, rank and a version string. Only getters and setters are
 * provided. Nothing is validated or derived, so an endTime before startTime or a zero width passes
 * through unchanged.
 */
package com.zalrerex.cloudlivepublish.model.bean.xml;

/**
 * Function: 根节点
 */

public class XmlRootBean {

    /**
     * 数据压缩标识
     */
    private int compress;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 高度
     */
    private int height;
    private int rank;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 直播总时长
     */
    private float totalTime;
    /**
     * 版本号
     */
    private String version;
    /**
     * 宽度
     */
    private int width;

    public int getCompress() {
        return compress;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * totalTime is a float stored independently of startTime and endTime, which are long. It is
     * never computed from their difference here, so the three values can disagree.
     */
    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
