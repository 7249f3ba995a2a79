/*
 * Wraps one Gson JsonElement from the cloud config and converts it on request to Int, Boolean,
 * Long or a Gson-built object. Primitive conversions accept either the matching JSON type or a
 * string that holds it. Any other case falls back to 0 or false. Parse failures are logged through
 * CloudLog. Object conversions use ConfigManager.gson and keep the first non-null result.
 */
package com.evmevik.cloudconfig.core

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.evmevik.cloudconfig.publish.IConfigValue
import java.lang.reflect.Type

/**
 * description: default
 */
class DefaultConfigValue(private val jsonElement: JsonElement) : IConfigValue {

    /**
     * The class-based and type-based getters each keep their own slot. A null result is never
     * cached, so a failed or null parse is tried again on the next call.
     */
    private var cachedClassValue: Any? = null
    private var cachedTypeValue: Any? = null
    private val tag = "DefaultConfigValue"
    override fun asInt(): Int {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement as JsonPrimitive
            if (primitive.isNumber) {
                // Gson truncates a JSON number here: 3.7 gives 3. A string "3.7" fails toInt and
                // returns 0 instead.
                return primitive.asInt
            } else if (primitive.isString) {
                return try {
                    primitive.asString.toInt()
                } catch (e: NumberFormatException) {
                    CloudLog.logger?.e(tag, "configValue is $jsonElement and asInt error", e)
                    0
                }
            }
        }
        // Arrays, objects, JSON null and primitives of another kind, such as a boolean, all end
        // here with 0.
        return 0
    }

    override fun asBoolean(): Boolean {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement as JsonPrimitive
            if (primitive.isBoolean) {
                return primitive.asBoolean
            } else if (primitive.isString) {
                return try {
                    // String.toBoolean ignores case, so "TRUE" gives true and any other text, such
                    // as "yes", gives false.
                    primitive.asString.toBoolean()
                } catch (e: Exception) {
                    CloudLog.logger
                        ?.e(tag, "configValue is $jsonElement and asBoolean error", e)
                    false
                }
            }
        }
        return false
    }

    override fun asLong(): Long {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement as JsonPrimitive
            if (primitive.isNumber) {
                return primitive.asLong
            } else if (primitive.isString) {
                return try {
                    // The string must be a plain integer: "42" gives 42, while "42.0" throws and
                    // returns 0.
                    primitive.asString.toLong()
                } catch (e: NumberFormatException) {
                    CloudLog.logger?.e(tag, "configValue is $jsonElement and asLong error", e)
                    0
                }
            }
        }
        return 0
    }

    override fun <T> getObjectByClass(classOfT: Class<T>): T? {
        if(cachedClassValue != null){
            return cachedClassValue as T
        }
        try {
            val value = ConfigManager.gson.fromJson(jsonElement, classOfT)
            cachedClassValue = value
            return value
        } catch (e: Exception) {
            CloudLog.logger
                ?.e(tag, "configValue is $jsonElement and asObject($classOfT) error", e)
        }
        return null
    }

    override fun <T> getObjectByType(typeOfT: Type): T? {
        if(cachedTypeValue != null){
            return cachedTypeValue as T
        }
        try {
            val value = ConfigManager.gson.fromJson<T>(jsonElement, typeOfT)
            cachedTypeValue = value
            return value
        } catch (e: Exception) {
            CloudLog.logger
                ?.e(tag, "configValue is $jsonElement and asObject($typeOfT) error", e)
        }
        return null
    }
}
