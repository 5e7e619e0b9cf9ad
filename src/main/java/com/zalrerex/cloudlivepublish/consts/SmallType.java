/*
 * Layout codes 0 to 3 (default, double, six-grid, sixteen-grid), the same values that
 * StatisticalConfig.smallType records.
 */
package com.zalrerex.cloudlivepublish.consts;

public class SmallType {
    public static final int DEFAULT = 0;
    public static final int DOUBLE = 1;
    public static final int SIX = 2;
    public static final int SIXTEEN = 3;
}
