/*
 * Carries the server's needComplete int from an edit-completeness check. Gson leaves it at 0 when
 * the key is missing.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 编辑 时 是否完整 检测结果
 */
public class CheckResultBeforeAddProduct implements Serializable {
    @SerializedName("needComplete")
    private int needComplete;

    public int getNeedComplete() {
        return needComplete;
    }

    public void setNeedComplete(int needComplete) {
        this.needComplete = needComplete;
    }
}
