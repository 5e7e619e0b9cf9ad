/*
 * Describes one extra video stream attached to the recording: a pull URL, a stream name, an int
 * type, an obs value, and a start time given as a float offset from the live start. It has
 * accessors only and does no validation.
 */
package com.zalrerex.cloudlivepublish.model.bean.xml;

/**
 * Function: 附加视频流数据
 */
public class XmlVideoBean {

    private int obs;
    private String streamName;
    /**
     * 相对于直播开始时间的偏移量
     */
    private float time;
    private int type;
    /**
     * 视频拉流链接
     */
    private String url;

    public int getObs() {
        return obs;
    }

    public void setObs(int obs) {
        this.obs = obs;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
