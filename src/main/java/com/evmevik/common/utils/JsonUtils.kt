/*
 * Wraps one shared Gson instance to parse JSON into maps, lists or single objects and to turn
 * values back into JSON. Only toJson catches errors, logging them and returning "{}".
 */
package com.evmevik.common.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object JsonUtils {

    val gson: Gson = GsonBuilder()
        .create()


        /**
         * use TypeToken
         */
        fun <K, V> parseMap(json: String, keyType: Class<K>, valueType: Class<V>): Map<K, V> {
            // parseMap(json, String::class.java, Int::class.java) builds the full type Map<String,
            // Int>, so Gson keeps the value types that a plain Class loses to erasure.
            val type =
                TypeToken.getParameterized(Map::class.java, keyType, valueType).type
            return gson.fromJson(json, type)
        }

        @Throws(Exception::class)
        fun <T> parseList(json: String, clz: Class<T>): List<T> {
            // Throws if the text is not a JSON array; each element is decoded on its own with clz.
            val jsonObject: JsonElement = JsonParser.parseString(json)
            val jsonArray = jsonObject.asJsonArray

            val list = mutableListOf<T>()

            for (jsonElement in jsonArray) {
                val item = gson.fromJson(jsonElement, clz)
                list.add(item)
            }
            return list
        }

        fun <T> fromJson(json: String, clz: Class<T>): T {
            return gson.fromJson(json, clz)
        }

        fun toJson(value: Any?): String {
            return try {
                gson.toJson(value)
            } catch (err: Throwable) {
                Log.e("JsonUtils error", err.toString())
                "{}"
            }
        }

}
