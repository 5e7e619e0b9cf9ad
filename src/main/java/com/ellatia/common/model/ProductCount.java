/*
 * Holds three product counts (public, private and sold out), each set on its own; the class
 * declares no getters.
 */
package com.ellatia.common.model;

public class ProductCount {
    private int publicCount;
    private int privateCount;
    private int soldOutCount;

    public void setPublicCount(int publicCount) {
        this.publicCount = publicCount;
    }

    public void setPrivateCount(int privateCount) {
        this.privateCount = privateCount;
    }

    public void setSoldOutCount(int soldOutCount) {
        this.soldOutCount = soldOutCount;
    }
}
