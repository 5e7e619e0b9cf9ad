/*
 * Mode codes 3, 5 and 6; HtConfig.modeType starts at DEFAULT.
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * 模式类型常量
 */

public class ModeType {

    public static final int DEFAULT = 3;
    public static final int SMALL = 5;
    public static final int MIX = 6;
}
