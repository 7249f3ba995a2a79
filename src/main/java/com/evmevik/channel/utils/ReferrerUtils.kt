/*
 * Parses referrer query strings or JSON objects into string maps. Both parsers skip blank keys and
 * values and can URL-decode each value. They then pass it to decodeIfPrefixed, which applies the
 * supplied IChannelDecode only when the value starts with that decoder's name.
 */
package com.evmevik.channel.utils

import android.text.TextUtils
import com.evmevik.channel.ext.urlDecode
import com.evmevik.channel.parser.interfaces.IChannelDecode
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object ReferrerUtils {

    /**
     * Returns null for blank input or when kvConChar never appears. Each pair splits at its first
     * kvConChar, pairs with an empty key or nothing after the separator are dropped, and keys are
     * lowercased. With '&' and '=', "a=1&B=2&c=" yields {a=1, b=2}; a later duplicate key
     * overwrites an earlier one.
     */
    fun parseParams(query: String?, splChar: Char, kvConChar: Char, needDecode: Boolean, decoder: IChannelDecode?): HashMap<String, String>? {
        if (query.isNullOrBlank()) {
            return null
        }
        val kvCharIndex = query.indexOf(kvConChar)
        val spIndex = query.indexOf(splChar)
        if (kvCharIndex < 0) {
            return null
        }
        val pairList = mutableListOf<String>()
        if (spIndex > 0) {
            pairList.addAll(query.split(splChar))
        } else {
            pairList.add(query)
        }

        val params = LinkedHashMap<String, String>()
        pairList.forEach {
            val conIndex = it.indexOf(kvConChar)
            if (conIndex > 0 && conIndex != it.length - 1) {
                val key = it.substring(0, conIndex)
                var value: String? = it.substring(conIndex + 1)
                if (key.isNotBlank() && !value.isNullOrBlank()) {
                    if (needDecode) {
                        value = value.urlDecode()
                    }
                    value = decodeIfPrefixed(value, decoder)
                    params[key.lowercase(Locale.getDefault())] = value ?: ""
                }
            }
        }

        return params
    }

    /**
     * Keys keep their case here. On a JSONException the stack trace is printed and the entries
     * collected so far are returned, so non-blank input never yields null.
     */
    fun parseJson(query: String?, needDecode: Boolean, decoder: IChannelDecode?): HashMap<String, String>? {
        if (query.isNullOrBlank()) {
            return null
        }

        val paramsJsonObject: JSONObject
        val params = HashMap<String, String>()
        try {
            paramsJsonObject = JSONObject(query)
            val keys: Iterator<*> = paramsJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next().toString()

                if (TextUtils.isEmpty(key)) {
                    continue
                }

                var value: String? = paramsJsonObject.getString(key)
                if (TextUtils.isEmpty(value)) {
                    continue
                }

                if (needDecode) {
                    value = value!!.urlDecode()
                }

                value = decodeIfPrefixed(value, decoder)
                params[key] = value ?: ""
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }

        return params
    }

    /**
     * replace removes every occurrence of decoder.name, not only the leading one; if decode
     * throws, the value comes back unchanged.
     */
    private fun decodeIfPrefixed(query: String?, decoder: IChannelDecode?): String? {
        if (query.isNullOrBlank()) {
            return query
        }

        var decodeParams: String? = query
        if (decoder != null && query.startsWith(decoder.name)) {
            try {
                decodeParams = decoder.decode(query.replace(decoder.name, ""))
            } catch (e: Exception) { e.printStackTrace() }
        }

        return decodeParams
    }

}
