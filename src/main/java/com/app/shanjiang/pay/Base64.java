/*
 * Encodes bytes to a Base64 string with Android's encoder and NO_WRAP, so the output has no line
 * breaks.
 */
package com.app.shanjiang.pay;

public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
