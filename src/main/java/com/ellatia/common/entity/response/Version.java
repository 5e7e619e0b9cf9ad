/*
 * Describes one app version: its name, numeric code, description and force flag. versionCode is an
 * int and force is a boolean, so absent values read as 0 and false rather than null.
 */
package com.ellatia.common.entity.response;

public class Version {
    private String version;
    private int versionCode;
    private String desc;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isForce() {
        return force;
    }
}
