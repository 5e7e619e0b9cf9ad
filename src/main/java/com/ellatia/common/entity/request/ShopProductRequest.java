/*
 * Mutable IRequest holding three Strings and one int, set and read through plain accessors with no
 * checks and no defaults beyond Java's own.
 */
package com.ellatia.common.entity.request;

public class ShopProductRequest implements IRequest {


    private String shopId;
    private String searchWord;
    private String catId;
    /**
     * Primitive int, so it reads 0 until setSortType runs, and an unset request looks the same as
     * an explicit 0.
     */
    private int sortType;//排序方式

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
