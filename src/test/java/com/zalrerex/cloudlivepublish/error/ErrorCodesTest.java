/*
 * Checks that a known error code is turned into its fixed message text, while an unknown code gets
 * a fallback message that embeds the number.
 */
package com.zalrerex.cloudlivepublish.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

    @Test
    public void knownCodesGetTheirMessageAndOthersTheirNumber() {
        assertEquals("指定的频道名无效", ErrorCodes.getMessage(102));
        assertEquals("RTC调用超时", ErrorCodes.getMessage(10));
        // 404 is not a known code here, so the expected text is the generic prefix followed by the
        // number.
        assertEquals("错误代码：404", ErrorCodes.getMessage(404));
    }
}
