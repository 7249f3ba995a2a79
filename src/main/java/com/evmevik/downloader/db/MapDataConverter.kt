/*
 * Lets Room keep a string map in one text column by turning it into JSON with GsonUtils.gson and
 * reading it back.
 */
package com.evmevik.downloader.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.evmevik.common.utils.GsonUtils

class MapDataConverter {
    @TypeConverter
    fun serialize(map: Map<String, String>?): String {
        return GsonUtils.gson.toJson(map)
    }

    @TypeConverter
    fun stringToMap(string: String): Map<String, String>? {
        // The TypeToken carries the full Map<String, String> type, which generics alone would not
        // keep at runtime.
        return GsonUtils.gson.fromJson(
            string,
            object : TypeToken<Map<String, String>>() {}.type
        )
    }
}
