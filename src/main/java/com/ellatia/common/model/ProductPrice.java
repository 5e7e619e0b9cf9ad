/*
 * Keeps one row of the price form as typed text, with the flags and message the form sets when the
 * row is rejected. isEmpty and isValidate judge only the text and never touch the error fields.
 */
package com.ellatia.common.model;

import android.text.TextUtils;

/**
 * One price tier: from count pieces up, price each; the error flags mark what the form rejects.
 */
public class ProductPrice {
    private String count;
    private String price;
    private boolean countError;
    private boolean priceError;
    private String errorMsg;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCountError() {
        return countError;
    }

    public void setCountError(boolean countError) {
        this.countError = countError;
    }

    public boolean isPriceError() {
        return priceError;
    }

    public void setPriceError(boolean priceError) {
        this.priceError = priceError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Null and "" both count as empty. A row with only one part filled is not empty here, yet it
     * also fails isValidate, because the blank part cannot be parsed.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(count) && TextUtils.isEmpty(price);
    }

    /**
     * A tier is valid when both its count and its price are numbers above 0.
     */
    public boolean isValidate() {
        try {
            // Example: count "10" with price "2.5" gives true. "0" or "-1" fails the > 0 test. A
            // null or blank field throws, and the catch turns that into false.
            return Double.parseDouble(count) > 0 && Double.parseDouble(price) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
