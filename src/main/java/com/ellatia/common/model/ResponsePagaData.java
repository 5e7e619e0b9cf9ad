/*
 * Wraps one page of results of any element type T together with page data and extra response
 * fields such as a matched word and purchase prompt text. Because T is erased at run time, Gson
 * can only fill list with T objects when the caller supplies the full parameterized type, for
 * example through a TypeToken.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePagaData<T> {
    @SerializedName("list")
    private List<T> list;
    @SerializedName("page")
    private Page page;
    @SerializedName("responseId")
    private String responseId;
    @SerializedName("matchedWord")
    private String matchedWord;

    /**
     * A primitive, so a missing hasAuth key leaves it false; isHasAuth cannot tell an absent value
     * from an explicit false.
     */
    @SerializedName("hasAuth")
    private boolean hasAuth;
    @SerializedName("buyBtnName")
    private String buyBtnName;
    @SerializedName("saasDesc")
    private String saasDesc;
    @SerializedName("buyUrl")
    private String buyUrl;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> tList) {
        this.list = tList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }


    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getMatchedWord() {
        return matchedWord;
    }

    public void setMatchedWord(String matchedWord) {
        this.matchedWord = matchedWord;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public String getBuyBtnName() {
        return buyBtnName;
    }

    public void setBuyBtnName(String buyBtnName) {
        this.buyBtnName = buyBtnName;
    }

    public String getSaasDesc() {
        return saasDesc;
    }

    public void setSaasDesc(String saasDesc) {
        this.saasDesc = saasDesc;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }
}
