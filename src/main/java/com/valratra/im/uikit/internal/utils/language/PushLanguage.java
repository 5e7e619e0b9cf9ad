/*
 * Two push language values, each paired with the lowercase code that getMsg returns.
 */
package com.valratra.im.uikit.internal.utils.language;

/**
 * 推送语言
 */
public enum PushLanguage {
    EN_US("en_us"),
    ZH_CN("zh_cn");

    private final String msg;

    PushLanguage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
