/*
 * Holds two read-only Strings. It matches GetSysLabelResponse, except that there v is an int.
 */
package com.ellatia.common.entity.response;

/**
 * A system category: n is its name, v its id.
 */
public class SysCategory {
    private String n;
    private String v;

    public String getN() {
        return n;
    }

    public String getV() {
        return v;
    }
}
