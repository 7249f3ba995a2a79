/*
 * Wraps one JSON element as a ConfigSource. getService converts it on demand to a requested class
 * with the shared ConfigManager Gson and caches the first non-null result. isAvailable reads the
 * element as a boolean flag. A failed conversion is logged and yields null instead of throwing.
 */
package com.evmevik.cloudconfig.core

import app.callbacks.ConfigSource
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

class JsonConfigValue(private val jsonElement: JsonElement) : ConfigSource {
    private val tag = "DefaultConfigValue"
    private var cachedValue: Any? = null
    override fun <T> getService(classOfT: Class<T>): T? {
        // The cache ignores classOfT, so after one successful conversion every later call gets
        // that same object, whatever class it asks for. A null result is not cached and is
        // retried.
        return if (cachedValue != null) {
            cachedValue as T
        } else {
            try {
                val asObject = ConfigManager.gson.fromJson<T>(jsonElement, classOfT)
                cachedValue = asObject
                asObject
            } catch (e: Exception) {
                CloudLog.logger?.e(tag, "configValue is $jsonElement and asObject($classOfT) error", e)
                null
            }
        }
    }

    override fun isAvailable(): Boolean {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement as JsonPrimitive
            // Only JSON true, or a string equal to "true" ignoring case, gives true. Numbers,
            // objects, arrays and any other string give false.
            if (primitive.isBoolean) {
                return primitive.asBoolean
            }
            if (primitive.isString) {
                try {
                    return java.lang.Boolean.parseBoolean(primitive.asString)
                } catch (e: Exception) {
                    CloudLog.logger?.e(tag, "configValue is $jsonElement and asBoolean error", e)
                }
                return false
            }
        }
        return false
    }
}
