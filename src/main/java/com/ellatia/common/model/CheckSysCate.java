/*
 * Carries the server's needNotice int from a category check. It reads 0 when the JSON has no such
 * key.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检测 品类 是否 需要 提示用户商品标签的规则
 */
public class CheckSysCate implements Serializable {
    @SerializedName("needNotice")
    private int needNotice;

    public int getNeedNotice() {
        return needNotice;
    }

    public void setNeedNotice(int needNotice) {
        this.needNotice = needNotice;
    }
}
