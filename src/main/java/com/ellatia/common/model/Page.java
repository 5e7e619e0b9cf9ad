/*
 * Holds the current page and the total page count as read-only ints, both 0 when absent.
 */
package com.ellatia.common.model;

public class Page {
    private int currentPage;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
