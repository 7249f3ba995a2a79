package com.evmevik.common.utils

/**
 * Looks services up in the ServiceLocator without failing: when nothing is registered for the
 * class the result is null.
 */
object ServiceLocatorHolder {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(clazz: Class<T>): T = ServiceLocator.getOptional(clazz as Class<Any>) as T
}
