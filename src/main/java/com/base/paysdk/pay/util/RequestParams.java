/*
 * Builds and signs request parameters and URLs. signParams starts from defaultParams, lays the
 * caller's entries over them, joins them in key order as key=value text with a fixed suffix, and
 * stores the MD5 of those bytes under "sign". buildUrl appends encoded query text to a base and a
 * path. getCharset reads the charset from a response's Content-Type and falls back to UTF-8.
 */
package com.base.paysdk.pay.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.evmevik.common.utils.EncryptUtils;

import pay.facade.BooleanConstants;

public final class RequestParams {

    /**
     * 对参数进行签名
     */
    public static Map<String, String> signParams(Map<String, String> mapParams) {
        // The TreeMap keeps keys sorted, so the signed text has a fixed order however the caller's
        // map iterates; a caller entry for anm overrides the default one.
        TreeMap<String, String> map = defaultParams();

        if (mapParams != null) {
            map.putAll(mapParams);
        }
        // The raw, unencoded values are signed. For example, {uid=7, amount=5} with anm=vgame
        // gives "amount=5&anm=vgame&uid=7", followed by "&" and the fixed suffix.
        String paramEncode = toQueryString(map, false) + "&YOUR_SIGN_SECRET";
        // getBytes uses the platform default charset, so the digest of non-ASCII values depends on
        // it.
        String sign = EncryptUtils.INSTANCE.md5(paramEncode.getBytes());
        map.put("sign", sign);
        return map;
    }

    public static TreeMap<String, String> defaultParams() {
        TreeMap<String, String> map = new TreeMap<>();
        // BooleanConstants.TRUE selects which of the two anm values is sent.
        if (BooleanConstants.TRUE) {
            map.put("anm", "vgame");
        } else {
            map.put("anm", "imc");
        }

        return map;
    }

    public static String buildUrl(String baseUrl, String uri, Map<String, String> params) {
        String preBuildUrl = baseUrl + uri;
        String queryString = encodeParams(params);

        // When there are no parameters, the URL gets no trailing "?".
        if (!TextUtils.isEmpty(queryString)) {
            preBuildUrl += "?" + queryString;
        }

        return preBuildUrl;
    }

    /**
     * 根据参数创建 query string
     *
     * @param pJson 代表将参数拼接为 json 格式，true 拼接为 json 格式，false 拼接为 params 格式
     */
    public static String toQueryString(Map<String, String> params, boolean pJson) {
        StringBuilder sb = new StringBuilder();
        JSONObject jsonObject = new JSONObject();
        if (pJson) {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        // Entries with a null key or value are skipped in both formats.
                        if (entry.getKey() != null && entry.getValue() != null) {
                            jsonObject.put(entry.getKey(), entry.getValue());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            sb.append(jsonObject.toString());
        } else {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                        sb.append("&");
                    }
                }
            }
            // Drops the trailing "&"; Math.max stops the length going negative when nothing was
            // appended.
            sb.setLength(Math.max(sb.length() - 1, 0));
        }

        return sb.toString();
    }

    /**
     * 编码query string 里的参数
     */
    public static String encodeParams(Map<String, String> params) {
        return QueryEncoder.encode(params);
    }

    public static String getCharset(Response response) {
        String charset = "UTF-8";
        if (response != null) {
            String contentType = response.headers().get("Content-Type");
            // A parse failure, a missing media type or a missing charset all leave the UTF-8
            // default.
            if (contentType != null && !TextUtils.isEmpty(contentType)) {
                try {
                    MediaType mediaType = MediaType.parse(contentType);
                    if (mediaType == null) {
                        return charset;
                    }

                    Charset mediaCharset = mediaType.charset();
                    if (mediaCharset == null) {
                        return charset;
                    }
                    charset = mediaCharset.name();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return charset;
    }
}
