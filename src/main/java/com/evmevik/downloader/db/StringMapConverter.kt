/*
 * Stores a String-to-String map as Gson JSON for Room and reads it back, with a TypeToken giving
 * Gson the full generic map type.
 */
package com.evmevik.downloader.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.evmevik.common.utils.GsonUtils

class StringMapConverter {

    @TypeConverter
    fun toJson(map: Map<String, String>?): String {
        return GsonUtils.gson.toJson(map)
    }

    @TypeConverter
    fun fromJson(string: String): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return GsonUtils.gson.fromJson(string, mapType)
    }

}
