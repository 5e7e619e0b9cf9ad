/*
 * v is an int here, so a missing value reads as 0. SysCategory holds the same pair with v as a
 * String.
 */
package com.ellatia.common.model;

/**
 * A system label or category: n is its name, v its id.
 */
public class GetSysLabelResponse {
    private String n;
    private int v;

    public String getN() {
        return n;
    }

    public int getV() {
        return v;
    }
}
