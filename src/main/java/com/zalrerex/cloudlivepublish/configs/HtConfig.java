/*
 * Holds one process-wide mode value, starting at the default mode type.
 */
package com.zalrerex.cloudlivepublish.configs;

import com.zalrerex.cloudlivepublish.consts.ModeType;

public class HtConfig {
    public static int modeType = ModeType.DEFAULT;
}
