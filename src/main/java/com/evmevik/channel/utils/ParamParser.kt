/*
 * Turns channel parameter strings into maps of keys to values, reading either a delimited
 * key-value string or a JSON object. Both parsers drop pairs whose key or value is empty. They can
 * URL-decode values, then pass each value through decodeValue, which applies an IChannelDecode
 * when the value starts with that decoder's name. Null or blank input yields null.
 */
package com.evmevik.channel.utils

import android.text.TextUtils
import com.evmevik.channel.ext.urlDecode
import com.evmevik.channel.parser.interfaces.IChannelDecode
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

internal object ParamParser {

    // Values starting with the decoder's marker are decoded; on failure the raw value is kept.
    private fun decodeValue(value: String?, decoder: IChannelDecode?): String? = value?.let {
        if (it.isNotBlank() && decoder != null && it.startsWith(decoder.name)) {
            try {
                decoder.decode(it.replace(decoder.name, ""))
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }
        } else {
            it
        }
    }

    fun parseDelimitedMap(
        query: String?,
        sep: Char,
        kv: Char,
        needDecode: Boolean,
        decoder: IChannelDecode?
    ): HashMap<String, String>? = query?.let { src ->
        if (src.isBlank()) {
            return@let null
        }

        val eqPos = src.indexOf(kv)
        val sepPos = src.indexOf(sep)

        // With no kv character anywhere there are no pairs to read, so the result is null rather
        // than an empty map.
        if (eqPos < 0) return@let null

        val arr = mutableListOf<String>()
        if (sepPos > 0) {
            arr.addAll(src.split("$sep"))
        } else {
            arr.add(src)
        }

        val map = LinkedHashMap<String, String>()
        for (pair in arr) {
            val kvPos = pair.indexOf(kv)
            // Example with sep '&' and kv '=': "a=1&B=2&c=" splits into three parts, and "c=" is
            // skipped because its kv is the last character. The result is {a=1, b=2}, with keys
            // lowercased.
            if (kvPos <= 0 || kvPos == pair.length - 1) continue
            var k = pair.substring(0, kvPos)
            var v = pair.substring(kvPos + 1)
            if (k.isBlank() || v.isBlank()) {
                continue
            }
            if (needDecode) {
                v = v.urlDecode() ?: v
            }
            v = decodeValue(v, decoder) ?: v
            // Lowercasing uses the default locale, and a later duplicate key overwrites the
            // earlier value.
            map[k.lowercase(Locale.getDefault())] = v ?: ""
        }
        map

    }

    fun parseJsonMap(value: String?, needDecode: Boolean, decoder: IChannelDecode?): HashMap<String, String>? = value?.let {
        if (it.isBlank()) {
            return@let null
        }

        val map = HashMap<String, String>()
        try {
            val jo = JSONObject(it)
            for (k in jo.keys().asSequence()) {
                if (TextUtils.isEmpty(k)) {
                    continue
                }
                var v = jo.getString(k)
                if (TextUtils.isEmpty(v)) {
                    continue
                }
                v = if (needDecode) v.urlDecode() ?: v else v
                map[k] = decodeValue(v, decoder) ?: ""
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        map
    }

}
