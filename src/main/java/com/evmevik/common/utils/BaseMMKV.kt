/*
 * Base class for a typed key-value store backed by one MMKV instance per subclass. A subclass
 * supplies the store id and the process mode, and the instance is opened lazily on first use. The
 * decode and get methods pass their defaults through for missing keys. put picks an MMKV encode
 * overload by runtime type and stores any other object as JSON text.
 */
package com.evmevik.common.utils

import com.google.gson.JsonIOException
import com.evmevik.common.host.ISPHostApp
import com.tencent.mmkv.MMKV

abstract class BaseMMKV {
    abstract val mmkvId: String
    abstract val isMultiProcess: Boolean
    private val context by lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }
    /**
     * Built on first access, so mmkvId and isMultiProcess are read only then and must already
     * return their final values; later changes have no effect.
     */
    private val mmkv by lazy {
        var mode = MMKV.SINGLE_PROCESS_MODE
        if (isMultiProcess) {
            mode = MMKV.MULTI_PROCESS_MODE
        }
        MMKV.mmkvWithID(mmkvId, mode)
    }

    fun clearAll() {
        mmkv.clearAll()
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun decodeInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    fun decodeLong(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return mmkv.decodeString(key, defaultValue)
    }

    /**
     * Returns whether MMKV reported a successful write.
     */
    fun put(key: String, value: Any?): Boolean {
        var flag = false
        when (value) {
            // A null value writes nothing and returns false, so any value already stored under the
            // key stays.
            null -> {
                flag = false
            }
            is Int -> {
                flag = mmkv.encode(key, value)
            }
            is String -> {
                flag = mmkv.encode(key, value)
            }
            is Boolean -> {
                flag = mmkv.encode(key, value)
            }
            is Long -> {
                flag = mmkv.encode(key, value)
            }
            is Double -> {
                flag = mmkv.encode(key, value)
            }
            is Float -> {
                flag = mmkv.encode(key, value)
            }
            else -> {
                try {
                    flag = mmkv.encode(key, GsonUtils.toJson(value))
                } catch (io: JsonIOException) {
                    io.printStackTrace()
                    flag = false
                }
            }
        }
        return flag
    }
}
