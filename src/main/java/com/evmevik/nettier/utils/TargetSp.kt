package com.evmevik.nettier.utils

import android.content.Context
import android.content.SharedPreferences
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.google.gson.Gson

/**
 * spName picks the SharedPreferences file and is opened in MODE_PRIVATE.
 */
class TargetSp constructor(
    private val spName: String = "com.evmevik.nettier.utils.TargetSp"
) {

    /**
     * The context is looked up on first use, not when the object is built.
     */
    private val contextLazy: Lazy<Context> = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    private val context: Context get() = contextLazy.value

    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = getSharedPreferences().getString(key, null)

    /**
     * Stored as JSON text, so get can read it back into the caller's type.
     */
    fun put(key: String, value: Any) {
        getSharedPreferences().edit().putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Null when nothing is stored under key or the text does not parse as T.
     */
    inline fun <reified T> get(key: String): T? = getString(key)?.let {
        runCatching { Gson().fromJson(it, T::class.java) }.getOrNull()
    }
}
