/*
 * Maps the role codes exchanged with the server onto account types, each with a display label.
 */
package com.ellatia.common.enums;

import android.text.TextUtils;

public enum AccountType {

    NONE("", "未选择"),
    PURCHASING("2", "采购商"),
    SUPPLIER("4", "供应商");

    String code;
    String desc;

    AccountType(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares with TextUtils.equals and falls back to NONE when nothing matches, including for
     * null; e.g. "4" gives SUPPLIER and "3" gives NONE.
     */
    public static AccountType valueOfCode(String code) {
        AccountType[] values = values();
        for (AccountType value : values) {
            if (TextUtils.equals(code, value.code)) {
                return value;
            }
        }
        return NONE;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
