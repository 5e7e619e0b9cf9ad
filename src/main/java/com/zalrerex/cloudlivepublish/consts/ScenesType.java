/*
 * Scene codes that tell education use (1) from life use (2).
 */
package com.zalrerex.cloudlivepublish.consts;

public class ScenesType {
    public static final int EDUCATION = 1;
    public static final int LIFE = 2;
}
