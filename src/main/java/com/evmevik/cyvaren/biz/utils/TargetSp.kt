package com.evmevik.cyvaren.biz.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Without a given name, the preference file is named after this class's full name and stays
 * private to the app.
 */
class TargetSp(
    context: Context, spName: String = "com.evmevik.cyvaren.biz.utils.TargetSp"
) {

    val prefs: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    /**
     * Values are stored as JSON under the key's name; null when nothing is stored.
     */
    inline fun <reified T> getValue(key: SP_KEY): T? =
        prefs.getString(key.name, null)?.let { Gson().fromJson(it, T::class.java) }

    fun saveValue(key: SP_KEY, value: Any?) {
        prefs.edit().putString(key.name, Gson().toJson(value)).apply()
    }

    enum class SP_KEY {
        IP_MAPPER
    }
}
