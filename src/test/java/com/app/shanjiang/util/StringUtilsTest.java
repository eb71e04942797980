/*
 * Pins down StringUtils by example. A phone number needs eleven digits and an accepted prefix (13
 * passes, 12 does not), and a QQ number must be all digits. Whitespace-only strings count as
 * empty. replaceSpecialStr drops the hyphen, spaces and ASCII '!' but keeps letters, digits,
 * Chinese text and 。, and turns null into an empty string.
 */
package com.app.shanjiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNumbersNeedElevenDigitsAndAKnownPrefix() {
        assertTrue(StringUtils.isPhoneNum("13812345678"));
        assertFalse(StringUtils.isPhoneNum("12812345678"));
        assertFalse(StringUtils.isPhoneNum("1381234567"));
        assertTrue(StringUtils.isQQNum("12345"));
        assertFalse(StringUtils.isQQNum("1234a"));
    }

    @Test
    public void blankCountsAsEmptyAndSpecialCharactersAreStripped() {
        assertTrue(StringUtils.isEmpty("   "));
        assertFalse(StringUtils.isEmpty(" a "));
        assertEquals("a1你好。", StringUtils.replaceSpecialStr("a-1 你好!。"));
        assertEquals("", StringUtils.replaceSpecialStr(null));
    }
}
