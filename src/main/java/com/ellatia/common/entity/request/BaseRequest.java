/*
 * Holds nine request envelope fields, all strings except the long ts, and exposes them only
 * through getters; the class declares no setters and no constructor that fills them.
 */
package com.ellatia.common.entity.request;

/**
 * The signed request envelope: the nine fields that ParamsManager signs.
 */
public class BaseRequest {
    private String api;
    private String version;
    private String ttid;
    private String data;
    private String token;
    /**
     * ts is the only numeric field and reads as 0 when never assigned.
     */
    private long ts;
    private String did;
    private String lng;
    private String lat;

    public String getApi() {
        return api;
    }

    public String getVersion() {
        return version;
    }

    public String getTtid() {
        return ttid;
    }

    public String getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public long getTs() {
        return ts;
    }

    public String getDid() {
        return did;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
