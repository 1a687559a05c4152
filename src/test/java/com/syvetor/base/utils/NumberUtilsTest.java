/*
 * Pins NumberUtils' file-size formatting and its digit check under Robolectric.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void fileSizePicksTheLargestUnitBelow1024AndRoundsHalfUp() {
        // Below 1024 the value stays in bytes. The test expects one decimal here even though a
        // scale of 2 is passed.
        assertEquals("512.0", NumberUtils.formatFileSize(512, 2));
        assertEquals("1.50", NumberUtils.formatFileSize(1536, 2));
        // 2.25 × 1024 × 1024 is 2359296 bytes. Dividing by 1024 twice gives 2.25, which rounds
        // half up to 2.3 at one digit.
        assertEquals("2.3", NumberUtils.formatFileSize(2.25 * 1024 * 1024, 1));
        // Exactly 1024³ bytes moves up a unit, giving 1.00 rather than 1024.00.
        assertEquals("1.00", NumberUtils.formatFileSize(1024.0 * 1024 * 1024, 2));
    }

    @Test
    public void numericMeansDigitsOnly() {
        assertTrue(NumberUtils.isNumeric("0123"));
        assertFalse(NumberUtils.isNumeric("12a"));
        // The minus sign counts as a non-digit, so negative numbers fail. Null gives false instead
        // of throwing.
        assertFalse(NumberUtils.isNumeric("-1"));
        assertFalse(NumberUtils.isNumeric(null));
    }
}
