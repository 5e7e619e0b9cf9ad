/*
 * Carries search parameters: a keyword set through the constructor, plus optional category ids, a
 * keyword type, a price range and a minimum order, each with a getter and a setter.
 */
package com.ellatia.common.entity.request;

public class SearchRequest implements IRequest {
    private String searchKeyword;
    private String catId;
    private String catIdFilter;
    /**
     * keywordType is an int, so an unset value reads as 0, while unset string fields stay null.
     */
    private int keywordType;
    /**
     * Price bounds and the minimum order are kept as strings, so no parsing or range check happens
     * here; a minimum above the maximum is stored as given.
     */
    private String minPrice;
    private String maxPrice;
    private String minOrder;

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatIdFilter() {
        return catIdFilter;
    }

    public void setCatIdFilter(String catIdFilter) {
        this.catIdFilter = catIdFilter;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(String minOrder) {
        this.minOrder = minOrder;
    }

    /**
     * The only constructor takes the keyword, so every request starts with one, possibly null, and
     * with all other filters unset.
     */
    public SearchRequest(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
