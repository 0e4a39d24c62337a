/*
 * Runs DateUtil and NumberUtils under Robolectric and pins their outputs. It checks that a path is
 * cut to its last segment, that a slash-formatted timestamp becomes a ten-digit seconds string and
 * then a dashed day, that two times are compared by calendar day, and that whole doubles lose
 * their fraction.
 */
package com.velvetro.tangmimi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date and number rules that upload names, day grouping and prices rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void uploadFileNameIsTheLastPathSegment() {
        assertEquals("b.jpg", DateUtil.getFileNameWithSuffix("/sdcard/a/b.jpg"));
        // A bare name with no slash gives an empty string rather than the name itself, and null
        // also gives an empty string instead of throwing.
        assertEquals("", DateUtil.getFileNameWithSuffix("b.jpg"));
        assertEquals("", DateUtil.getFileNameWithSuffix(null));
    }

    @Test
    public void secondsRoundTripToTheDayAndGroupByDay() {
        String seconds = DateUtil.data("2020/01/02 03:04:05");
        // Ten characters means whole seconds; a 2020 time counted in milliseconds would have
        // thirteen digits.
        assertEquals(10, seconds.length());
        assertEquals("2020-01-02", DateUtil.timesTwo(seconds));
        // Only the slash form parses; the dashed form of the same day gives null.
        assertNull(DateUtil.data("2020-01-02"));
        // The comparison works by calendar day, not by a 24-hour window: 03:04:05 and 23:59:59 on
        // the same date match, but midnight of the next date does not.
        assertTrue(DateUtil.isSame("2020/01/02 03:04:05", "2020/01/02 23:59:59"));
        assertFalse(DateUtil.isSame("2020/01/02 03:04:05", "2020/01/03 00:00:00"));
    }

    @Test
    public void wholeAmountsDropTheirFraction() {
        // 3.0 prints as "3" while 2.5 keeps its fraction as "2.5".
        assertEquals("3", NumberUtils.doubleTrans(3.0));
        assertEquals("2.5", NumberUtils.doubleTrans(2.5));
    }
}
