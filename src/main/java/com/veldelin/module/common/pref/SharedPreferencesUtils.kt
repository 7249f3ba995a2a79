/*
 * Wraps one MMKV instance opened in multi-process mode. init must run first; after that, putValue
 * writes by runtime type and the getters read values back. Before init, writes are silently
 * dropped and reads return the caller's default.
 */
package com.veldelin.module.common.pref

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * 基于MMKV（多进程模式）的键值存储工具
 */
object SharedPreferencesUtils {

    private var mmkv: MMKV? = null
    private var initialized = false

    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!
        initialized = true
    }

    fun normalizeKey(k: String): String = k

    fun isInitialized() = initialized

    /**
     * Types other than the five handled are saved as their toString text, so a Double 1.5 is
     * stored as "1.5" and must be read back with getString.
     */
    fun putValue(key: String, value: Any) {
        val mMkv = mmkv ?: return
        val k = normalizeKey(key)
        when (value) {
            is String -> mMkv.putString(k, value)
            is Int -> mMkv.putInt(k, value)
            is Boolean -> mMkv.putBoolean(k, value)
            is Float -> mMkv.putFloat(k, value)
            is Long -> mMkv.putLong(k, value)
            else -> mMkv.putString(k, value.toString())
        }
        mMkv.apply()
    }

    fun getString(key: String, defVal: String?): String? = mmkv?.getString(normalizeKey(key), defVal) ?: defVal

    fun getInt(key: String, def: Int): Int = mmkv?.getInt(normalizeKey(key), def) ?: def

    fun getBoolean(key: String, def: Boolean): Boolean = mmkv?.getBoolean(normalizeKey(key), def) ?: def

    fun getLong(key: String, def: Long?): Long? = mmkv?.getLong(normalizeKey(key), def!!) ?: def

}
