/*
 * Holds a single read-only int count, which is 0 when absent.
 */
package com.ellatia.common.model;

public class InquirySellerCount {
    private int count;

    public int getCount() {
        return count;
    }
}
