package com.velvetro.tangmimi.util;

import java.io.UnsupportedEncodingException;

/**
 * Character codes for sorting by initial.
 */
public class ChineseToEnglish {

    /** The ASCII code of an ASCII character; the GB2312 code (as a negative int) of a Chinese one. */
    public static int getCnAscii(char c) {
        if (c < 128) {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                return (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff) - 65536;
            }
        } catch (UnsupportedEncodingException e) {
            // falls through to the char value
        }
        return c;
    }
}
