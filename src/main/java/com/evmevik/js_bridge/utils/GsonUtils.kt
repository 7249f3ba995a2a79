/*
 * Keeps one shared Gson with ObjectTypeAdapter for nullable string-keyed maps, and turns objects
 * into JSON escaped for use inside quoted script strings.
 */
package com.evmevik.js_bridge.utils

import android.util.Log
import app.json.ObjectTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtils {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            object : TypeToken<Map<String?, Any?>?>() {}.type,
            ObjectTypeAdapter(),
        )
        .create()

    fun <T> fromJsonArray(json: String, clz: Class<T>): Array<T> {
        return gson.fromJson(json, TypeToken.getArray(clz).type)
    }

    fun toEscapedJson(obj: Any?): String {
        return try {
            val json = gson.toJson(obj)
            // Backslashes go first, so the escapes added by later replacements are not doubled
            // again.
            json.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                .replace("\u000C", "\\f").replace("\t", "\\t").replace("\r", "\\r")
                .replace("\n", "\\n").replace("(", "\\u0028").replace(")", "\\u0029")
        } catch (t: Throwable) {
            // Any serialization failure is logged and yields an empty JSON object.
            Log.e("JsonUtils error", t.toString())
            "{}"
        }
    }
}
