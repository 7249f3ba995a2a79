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

    override fun <T> getObject(key: String, classOfT: Class<T>, o: T): T {
        var t: T = o
        // A missing key or a failed conversion leaves the caller's default o in place.
        getConfigValue(key)?.let {
            t = it.getService(classOfT) ?: t
        }
        return t
    }

    fun getConfigValue(s: String): ConfigSource? {
        // Cached lookups skip the lock; only a miss takes it, and a missing key is never cached,
        // so it is looked up again each time.
        if (cache.containsKey(s)) return cache[s]
        synchronized(cache) {
            // A remote element that is null or not a JSON object behaves as if every key were
            // absent.
            val b = if (remoteJsonElement?.isJsonObject == true && remoteJsonElement.asJsonObject.has(s)) {
                remoteJsonElement.asJsonObject.get(s)
            } else null
            return if (b != null) {
                JsonConfigValue(b).apply { cache[s] = this }
            } else {
                CloudLog.logger?.d(tag, "can not find the value by $s!")
                null
            }
        }
    }

    override fun getBoolean(key: String, b: Boolean): Boolean {
        // When the key exists, its value decides the result and b is ignored, even when the value
        // cannot be read as a boolean.
        getConfigValue(key)?.let {
            return it.isAvailable()
        }
        return b
    }
}
