/*
 * Describes one RTMP node from the init config: type, host, cdn, an int pushProxy, a list of
 * SpeedLine proxies and an optional RtmpProxy. When this class is parsed inside InitCourseGson,
 * the rtmpProxy field goes through that class's adapter and keeps only its id.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;

import java.util.List;

/**
 * 功能: rtmp节点配置信息
 */

public class RtmpConfig {

    private int type;
    private String host;
    private String cdn;
    private RtmpProxy rtmpProxy;
    private int pushProxy;
    private List<SpeedLine> proxys;

    /**
     * Parses the string into a RtmpProxy, not a RtmpConfig. It uses a default Gson, so all six
     * proxy fields are read, not only id.
     */
    public static RtmpProxy objectFromData(String str) {

        return new Gson().fromJson(str, RtmpProxy.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public RtmpProxy getRtmpProxy() {
        return rtmpProxy;
    }

    public void setRtmpProxy(RtmpProxy rtmpProxy) {
        this.rtmpProxy = rtmpProxy;
    }

    public int getPushProxy() {
        return pushProxy;
    }

    public void setPushProxy(int pushProxy) {
        this.pushProxy = pushProxy;
    }

    public List<SpeedLine> getProxys() {
        return proxys;
    }

    public void setProxys(List<SpeedLine> proxys) {
        this.proxys = proxys;
    }

    /**
     * Fields are public with no accessors. crypt and key are kept as the raw strings received.
     */
    public static class RtmpProxy {

        public int nocomp;
        public String id;
        public String ip;
        public String port;
        public String crypt;
        public String key;
    }
}
