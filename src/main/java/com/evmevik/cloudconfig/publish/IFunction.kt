/*
 * Typed read access to a function's keyed values; each getter takes a fallback, and the object
 * getters default it to null.
 */
package com.evmevik.cloudconfig.publish

import java.lang.reflect.Type

interface IFunction {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getLong(key: String, defaultValue: Long): Long
    fun getInt(key: String, defaultValue: Int): Int

    fun <T> getObject(key: String, type: Type, defaultValue: T? = null): T?
    fun <T> getObject(key: String, clazz: Class<T>, defaultValue: T? = null): T?
}
