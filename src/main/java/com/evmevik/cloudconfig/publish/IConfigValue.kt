/*
 * Read contract for one config value: primitives, or objects by Type or Class.
 */
package com.evmevik.cloudconfig.publish

import java.lang.reflect.Type

interface IConfigValue {
    fun asBoolean(): Boolean
    fun asLong(): Long
    fun asInt(): Int
    fun <T> getObjectByType(c: Type): T?
    fun <T> getObjectByClass(c: Class<T>): T?
}
