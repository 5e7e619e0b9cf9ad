/*
 * Holds three read-only String values, n, p and u, which stay null until they are filled
 * reflectively.
 */
package com.ellatia.common.entity.response;

public class PriceList {
    private String n;
    private String p;
    private String u;

    public String getN() {
        return n;
    }

    public String getP() {
        return p;
    }

    public String getU() {
        return u;
    }
}
