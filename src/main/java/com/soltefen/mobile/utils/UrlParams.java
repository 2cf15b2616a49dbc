/*
 * Reads URL query parameters in two ways. extractValue finds one value directly in raw bytes using
 * ByteArrayUtils.indexOf, while parseQuery decodes a whole query string into an ordered map.
 */
package com.soltefen.mobile.utils;

import android.text.TextUtils;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class UrlParams {

    public static final Logger LOG = LoggerFactory.getLogger(UrlParams.class);
    /**
     * Name of the UTF-8 charset, passed to URLDecoder.decode.
     */
    public static final String UTF8_NAME = Charset.forName("UTF-8").displayName();
    public static final byte[] AMPERSAND = {'&'};

    /**
     * The key matches at its first occurrence anywhere in the data, and the byte right after it is
     * skipped as the separator. The value runs to the next "&" or the end and is cut to maxSize
     * bytes. E.g. "a=1&bb=22" with key "bb": keyIndex 4, index 6, no "&" follows, so bytes 7 to 9
     * give "22", and maxSize 1 gives "2". A missing key, an empty key or empty data gives an empty
     * array.
     */
    public static byte[] extractValue(byte[] originalData, byte[] key, int maxSize) {
        byte[] value;
        int keyIndex = ByteArrayUtils.indexOf(originalData, key, 0, originalData.length);
        int index = keyIndex + key.length;
        if (keyIndex < 0 || index >= originalData.length) {
            return new byte[0];
        }
        // If one or fewer bytes follow the key, the result is empty.
        if (originalData.length <= (index + 1)) {
            value = new byte[0];
        } else {
            int ampersandIndex = ByteArrayUtils.indexOf(originalData, AMPERSAND, index, originalData.length);
            if (ampersandIndex == -1) {
                ampersandIndex = originalData.length;
            }
            // The two are equal when the byte right after the key is "&", as in "a&b=1" with key
            // "a", which gives an empty value.
            if (ampersandIndex > index) {
                value = Arrays.copyOfRange(originalData, index + 1, ampersandIndex);
            } else {
                value = new byte[0];
            }
        }
        if (value.length > 0) {
            //make sure extracted value is not larger than maxSize
            value = value.length > maxSize ? Arrays.copyOfRange(value, 0, maxSize) : value;
        } else {
            value = new byte[0];
        }
        return value;
    }

    /**
     * Returns an empty map for null or empty input, or input with no "=". Text after the first "?"
     * is parsed when "?" is not the first character. Each "&" piece must split on "=" into exactly
     * two non-empty parts, so "a=" and "a=b=c" are dropped. Both parts are URL-decoded as UTF-8,
     * and a decode failure is logged and that pair skipped. A repeated key keeps its first
     * position with the last value, e.g. "p?x=1&y=%20&x=2" gives x=2 then y=" ".
     */
    public static LinkedHashMap<String, String> parseQuery(final String query) {
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return urlParams;
        }
        String parseQuery = query;
        int fromIndex = query.indexOf('?');
        if (fromIndex > 0) {
            parseQuery = query.substring(fromIndex + 1);
        }
        if (parseQuery.contains("=")) {
            final String[] pairs = parseQuery.split("&");
            for (String p : pairs) {
                final String[] params = p.split("=");
                try {
                    if (params.length == 2 && !TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[1])) {
                        params[0] = params[0].replace("&", "");
                        params[1] = params[1].replace("&", "");
                        if (!TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[1])) {
                            String key = URLDecoder.decode(params[0], UTF8_NAME);
                            String value = URLDecoder.decode(params[1], UTF8_NAME);
                            urlParams.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    LOG.log('e', "failed to parse pair=%s", e, p);
                }
            }
        }
        return urlParams;
    }
}
