package com.evmevik.common.utils

import service.ServiceRegistry

object ServiceLocator {

    /**
     * This reified form fails with IllegalStateException naming the class when no implementation
     * is registered.
     */
    inline fun <reified T : Any> getRequired(): T {
        return getRequired(T::class.java)
    }

    fun <T : Any> getRequired(clazz: Class<T>): T {
        return ServiceRegistry.instance[clazz] ?: throw IllegalStateException("Need impl ${clazz.simpleName} interface")
    }

    /**
     * Returns null instead of throwing when nothing is registered.
     */
    fun <T : Any> getOptional(clazz: Class<T>): T? {
        return ServiceRegistry.instance[clazz]
    }
}
