package com.evmevik.cloudconfig.core

import app.callbacks.ConfigSource
import app.callbacks.Preferences
import com.google.gson.JsonElement

class ConfigFunction(sectionKey: String, functionKey: String, private val remoteJsonElement: JsonElement?) : Preferences {
    private val tag = "DefaultFunction"

    init {
        if (remoteJsonElement == null) {
            CloudLog.logger?.d(tag, "sectionKey=$sectionKey, functionKey=$functionKey, remoteJsonElement is empty!")
        }
    }


    private val cache: HashMap<String, ConfigSource> by lazy {
        HashMap()
    }

    override fun <T> getObject(key: String, classOfT: Class<T>, defaultValue: T): T {
        var value: T = defaultValue
        // A missing key or a failed conversion leaves the caller's defaultValue in place.
        getConfigValue(key)?.let {
            value = it.getService(classOfT) ?: value
        }
        return value
    }

    fun getConfigValue(key: String): ConfigSource? {
        // Cached lookups skip the lock; only a miss takes it, and a missing key is never cached,
        // so it is looked up again each time.
        if (cache.containsKey(key)) return cache[key]
        synchronized(cache) {
            // A remote element that is null or not a JSON object behaves as if every key were
            // absent.
            val element = if (remoteJsonElement?.isJsonObject == true && remoteJsonElement.asJsonObject.has(key)) {
                remoteJsonElement.asJsonObject.get(key)
            } else null
            return if (element != null) {
                JsonConfigValue(element).apply { cache[key] = this }
            } else {
                CloudLog.logger?.d(tag, "can not find the value by $key!")
                null
            }
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // When the key exists, its value decides the result and defaultValue is ignored, even when
        // the value cannot be read as a boolean.
        getConfigValue(key)?.let {
            return it.isAvailable()
        }
        return defaultValue
    }
}
