/*
 * Prepares request parameters and URLs. defaultParams seeds an "anm" entry chosen by build type.
 * signParams merges the caller's parameters over it, joins the sorted pairs with a fixed key
 * appended, hashes that string and adds the result as "sign". toParamString produces either the
 * key=value& form used for signing or a JSON object. buildUrl appends the encoded query to host
 * and path, and getResponseCharset reads the charset from a response's Content-Type.
 */
package com.evmevik.pay.util;

import android.text.TextUtils;

import com.evmevik.BuildConfig;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpSettingUtil {

    /**
     * @param params request parameters
     * @return the default parameters merged with the given ones, plus the "sign" entry
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        // Caller parameters are put after the defaults, so a caller-supplied "anm" replaces the
        // default one.
        TreeMap<String, String> defaultParams = defaultParams();
        if (params != null) {
            defaultParams.putAll(params);
        }

        // TreeMap keeps keys sorted, so the signed string is deterministic. For example, {b=2,
        // a=1, anm=imc} becomes "a=1&anm=imc&b=2&" followed by the key.
        String strToSign = toParamString(defaultParams, false) + "&"
                + "YOUR_SIGN_KEY";
        String sign = EncryptUtils.hash(strToSign.getBytes());

        // sign is added after hashing, so it is never part of the string it signs.
        defaultParams.put("sign", sign);
        return defaultParams;
    }

    public static TreeMap<String, String> defaultParams() {
        TreeMap<String, String> defaultParams = new TreeMap<String, String>();
        if (BuildConfig.DEBUG) {
            defaultParams.put("anm", "vgame");
        } else {
            defaultParams.put("anm", "imc");
        }
        return defaultParams;
    }

    /**
     * Splice request address
     *
     * @param host   Request host
     * @param path   Request path
     * @param params Request parameters
     * @return The spliced full address
     */
    public static String buildUrl(String host, String path,
                                  Map<String, String> params) {
        // host and path are joined with no separator, so one of them must supply the slash.
        String assemble = host + path;
        String paramStr = encodeParams(params);
        // The "?" is added only when encoding produced text, so an empty result gives host plus
        // path alone.
        if (!TextUtils.isEmpty(paramStr)) {
            assemble += "?" + paramStr;
        }
        return assemble;
    }

    /**
     * Joins the parameters as JSON, or as key1=value1&key2=value2&key3=value3...
     */
    public static String toParamString(Map<String, String> params,
                                       boolean isJSON) {
        StringBuilder paramsBuilder = new StringBuilder();
        JSONObject jsonObject = new JSONObject();
        if (isJSON) {
            if (params != null) {
                // Entries with a null key or value are skipped in both forms. A JSONException on
                // one entry drops only that entry.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            paramsBuilder.append(jsonObject.toString());
        } else {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        paramsBuilder.append(entry.getKey()).append("=")
                                .append(entry.getValue()).append("&");
                    }
                }
            }
            // Removes the trailing "&" after the last pair. Math.max keeps the length at 0 when
            // nothing was appended.
            int keyToSign = paramsBuilder.length();
            keyToSign = Math.max(keyToSign - 1, 0);
            paramsBuilder.setLength(keyToSign);
        }
        return paramsBuilder.toString();
    }

    /**
     * Encodes request parameters
     */
    public static String encodeParams(Map<String, String> params) {
        return UrlParamUtils.toQueryString(params);
    }

    public static String getResponseCharset(Response response) {
        // UTF-8 is the fallback when there is no response, no Content-Type, no charset parameter
        // or an unparsable header. "text/html; charset=ISO-8859-1" yields "ISO-8859-1".
        String charSet = "UTF-8";
        if (response != null) {
            String contentType = response.headers().get("Content-Type");
            if (contentType != null && !TextUtils.isEmpty(contentType)) {
                try {
                    MediaType mediaType = MediaType.parse(contentType);
                    if (mediaType != null) {
                        Charset charset = mediaType.charset();
                        if (charset != null) {
                            charSet = charset.name();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return charSet;
    }
}
