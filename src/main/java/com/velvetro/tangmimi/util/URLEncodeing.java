package com.velvetro.tangmimi.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes header values (UTF-8), since headers cannot carry Chinese text.
 */
public class URLEncodeing {

    public static String toURLEncoded(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
