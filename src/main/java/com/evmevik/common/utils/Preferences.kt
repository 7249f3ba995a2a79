/*
 * Gives subclasses a typed key-value store on top of MMKV. Each subclass names its store and
 * process mode, and every getter and put goes through one lazily opened MMKV instance. Values
 * other than primitives, strings and byte arrays are stored as JSON text.
 */
package com.evmevik.common.utils

import android.content.Context
import app.analytics.ContextHolder
import com.google.gson.JsonIOException
import com.tencent.mmkv.MMKV

/**
 * A preferences utility backed by MMKV
 */
abstract class Preferences {

    /**
     * the default {@link Context} is from {@link ContextHolder#context}
     */
    val context: Context by lazy {
        // Throws IllegalStateException on first access if no ContextHolder is registered.
        ServiceLocator.getRequired<ContextHolder>().context
    }

    /**
     * storeId and isMultiProcess are read only when kv is first used; later changes have no
     * effect.
     */
    abstract val storeId: String
    abstract val isMultiProcess: Boolean
    val kv by lazy {
        MMKV.mmkvWithID(
            storeId,
            if (isMultiProcess) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
        )
    }


    fun clear() {
        kv.clearAll()
    }

    fun remove(key: String) {
        kv.remove(key)
    }

    fun containsKey(key: String): Boolean {
        return kv.contains(key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return kv.decodeLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return kv.decodeString(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return kv.decodeInt(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    fun put(key: String, value: Any?): Boolean {
        // A null value is rejected and leaves any existing entry as it was; use remove to delete a
        // key.
        if (value == null) return false
        return if (value is Int) {
            kv.encode(key, value)
        } else if (value is String) {
            kv.encode(key, value)
        } else if (value is Long) {
            kv.encode(key, value)
        } else if (value is Boolean) {
            kv.encode(key, value)
        } else if (value is Float) {
            kv.encode(key, value)
        } else if (value is Double) {
            kv.encode(key, value)
        } else if (value is ByteArray) {
            kv.encode(key, value)
        } else try {
            // Objects come back as strings through getString and need JsonUtils.fromJson to be
            // rebuilt.
            val json = JsonUtils.toJson(value)
            kv.encode(key, json)
        } catch (e: JsonIOException) {
            e.printStackTrace()
            false
        }
    }

}
