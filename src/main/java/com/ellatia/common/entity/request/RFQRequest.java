/*
 * Mutable IRequest holding six String fields behind plain getters and setters; nothing validates,
 * trims or converts them, so each stays null until its setter is called.
 */
package com.ellatia.common.entity.request;

public class RFQRequest implements IRequest {


    private String pn;
    private String q;
    private String wd;
    private String pics;
    private String desc;
    private String unitId;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
