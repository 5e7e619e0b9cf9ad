/*
 * Plain rule checks with no backend: DecimalDigitsInputFilter with two decimal places, and Utils'
 * comma-joined list conversions and number formatting.
 */
package com.ellatia.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.ellatia.seller.uitls.DecimalDigitsInputFilter;
import com.ellatia.seller.uitls.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules the shop screens rest on: the price input filter and the shop data's list and number conversions. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Test
    public void decimalFilterLimitsDigitsAfterTheSeparator() {
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);
        // As an InputFilter, an empty result rejects the typed text and null accepts it. A third
        // digit after the point is rejected, and so is a second separator when the first is a
        // comma. A second decimal digit is accepted, and so is a digit typed at position 0, before
        // the separator.
        assertEquals("", filter.filter("5", 0, 1, new SpannableString("1.25"), 4, 4));
        assertEquals("", filter.filter(".", 0, 1, new SpannableString("1,2"), 3, 3));
        assertNull(filter.filter("5", 0, 1, new SpannableString("1.2"), 3, 3));
        assertNull(filter.filter("9", 0, 1, new SpannableString("1.25"), 0, 0));
    }

    @Test
    public void labelListsAndNumbersConvert() {
        assertEquals("Bright,Nova", Utils.listToString(Arrays.asList("Bright", "Nova")));
        assertEquals(Arrays.asList("Bright", "Nova"), Utils.stringToList("Bright,Nova"));
        assertTrue(Utils.stringToList(null).isEmpty());
        // Trailing zeros are dropped, and text that is not a number comes back unchanged.
        assertEquals("12.5", Utils.formatNumber("12.500"));
        assertEquals("n/a", Utils.formatNumber("n/a"));
    }
}
