/*
 * One visitor's profile as display text: nickname, address, icon url, time, business, cates as one
 * string, and a list of strings in lastProducts.
 */
package com.ellatia.common.model;

import java.util.List;

public class VisitorInfo {
    private String nickname;
    private String address;
    private String iconUrl;
    private String time;
    private String business;
    private String cates;
    private List<String> lastProducts;

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTime() {
        return time;
    }

    public String getBusiness() {
        return business;
    }

    public String getCates() {
        return cates;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show in this object. It is null
     * when never set.
     */
    public List<String> getLastProducts() {
        return lastProducts;
    }
}
