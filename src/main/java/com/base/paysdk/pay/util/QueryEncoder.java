/*
 * Turns a string map into a URL query string in the map's own iteration order; a null map gives ""
 * rather than an exception.
 */
package com.base.paysdk.pay.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a URL query string: each key and value URL-encoded as UTF-8, joined as k=v with "&".
 * Entries with a null key or value are left out.
 */
public final class QueryEncoder {

    public static String encode(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // The "&" goes before every kept entry but the first, so skipped null entries
                // never leave an empty pair or a doubled "&".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder writes a space as "+", so {"a b": "x&y"} becomes "a+b=x%26y".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
