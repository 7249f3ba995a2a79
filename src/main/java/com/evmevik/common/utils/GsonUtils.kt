/*
 * Holds one shared Gson instance and wraps it for parsing JSON into typed lists, maps and objects,
 * and for serializing objects back.
 */
package com.evmevik.common.utils

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object GsonUtils {
    val gson = GsonBuilder().create()

    @Throws(Exception::class)
    fun <T> parseList(json: String, clz: Class<T>): List<T> {
        // asJsonArray throws if the top-level element is not an array. Each element is converted
        // on its own with clz, so the element type survives erasure.
        val elements = JsonParser.parseString(json).asJsonArray
        val list = mutableListOf<T>()
        for (ele in elements) {
            list.add(gson.fromJson(ele, clz))
        }
        return list
    }

    fun <K, V> parseMap(json: String, keyType: Class<K>, valueType: Class<V>): Map<K, V> {
        // Builds a Map<K, V> type at runtime so Gson creates keys and values of the given classes.
        val type = TypeToken.getParameterized(Map::class.java, keyType, valueType).type
        return gson.fromJson(json, type)
    }

    fun <T> fromJson(json: String, clz: Class<T>): T {
        return gson.fromJson(json, clz)
    }

    fun toJson(obj: Any?): String {
        // On any Throwable, the error is logged and "{}" is returned, so callers never see an
        // exception from this method.
        return try {
            gson.toJson(obj)
        } catch (ignore: Throwable) {
            Log.e("JsonUtils error", ignore.toString())
            "{}"
        }
    }

}
