/*
 * Serves typed lookups for one function key of a config section. Each key is read from the remote
 * JSON object and wrapped in a DefaultConfigValue. That wrapper is kept in a per-instance map, so
 * later reads reuse it along with its cached object. A missing key, a null element or a non-object
 * element makes every getter return the caller's default.
 */
package com.evmevik.cloudconfig.core

import com.google.gson.JsonElement
import com.evmevik.cloudconfig.publish.IConfigValue
import com.evmevik.cloudconfig.publish.IFunction
import java.lang.reflect.Type

/**
 * description: default function
 */
class DefaultFunction(
    sectionKey: String,
    functionKey: String,
    private val remoteJsonElement: JsonElement?,
) : IFunction {

    val tag = "DefaultFunction"

    init {
        if(remoteJsonElement == null) {
            CloudLog.logger
                ?.d(tag, "sectionKey=${sectionKey}, functionKey=${functionKey}, remoteJsonElement is empty!")
        }
    }

    /**
     * Created on the first lookup and keyed by config key. Only keys that were found are stored,
     * so a missing key is searched for in the JSON again on every call.
     */
    private val valueCacheLazy = lazy {
        return@lazy HashMap<String, IConfigValue>()
    }

    override fun getInt(key: String, defValue: Int): Int {
        val configValue = getConfigValue(key)
        // The default applies only when the key is absent. A present value that can't be converted
        // returns the wrapper's 0 instead.
        return configValue?.asInt() ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val configValue = getConfigValue(key)
        return configValue?.asBoolean() ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        val configValue = getConfigValue(key)
        return configValue?.asLong() ?: defValue
    }

    override fun <T> getObject(key: String, classOfT: Class<T>, defValue: T?): T? {
        val configValue = getConfigValue(key)
        // For objects, the default also applies when deserialization fails or yields null, because
        // the wrapper then returns null.
        return configValue?.getObjectByClass(classOfT) ?: defValue
    }

    override fun <T> getObject(key: String, typeOfT: Type, defValue: T?): T?{
        val configValue = getConfigValue(key)
        return configValue?.getObjectByType(typeOfT) ?: defValue
    }


    private fun getValueCache() = valueCacheLazy.value

    private fun getConfigValue(key: String): IConfigValue? {
        var value: IConfigValue? = null
        // A hit is answered without taking the lock. On a miss, the JSON lookup and the store into
        // the map happen while synchronized on the map.
        if (getValueCache().containsKey(key)) {
            return getValueCache()[key]
        } else {
            synchronized(getValueCache()) {
                if (remoteJsonElement != null && remoteJsonElement.isJsonObject) {
                    val jsonObject = remoteJsonElement.asJsonObject
                    if (jsonObject.has(key)) {
                        value = DefaultConfigValue(jsonObject.get(key))
                        getValueCache()[key] = value!!
                    }
                }
                if (value == null) {
                    CloudLog.logger?.d(tag, "can not find the value by $key!")
                    return null
                }
                return value
            }
        }
    }
}
