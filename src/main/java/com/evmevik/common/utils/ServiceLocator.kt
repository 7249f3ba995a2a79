package com.evmevik.common.utils

import android.content.Context
import android.content.res.Configuration
import android.util.Log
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

    operator fun <T : Any> get(clazz: Class<T>): T = getRequired(clazz)

    fun <T : Any> require(clazz: Class<T>): T = getRequired(clazz)

    fun instance(): ServiceLocator = this

    /**
     * The other names callers reach the locator and its lookup by; all are the same object and
     * the same lookup as getRequired and getOptional.
     */
    @get:JvmName("instanceRef")
    val instance: ServiceLocator
        get() = this

    val holder: ServiceLocator
        get() = this

    fun getInstance(): ServiceLocator = this

    inline fun <reified T : Any> get(): T = getRequired(T::class.java)

    fun <T : Any> service(clazz: Class<T>): T = getRequired(clazz)

    fun <T : Any> requireService(clazz: Class<T>): T = getRequired(clazz)

    inline fun <reified T : Any> requireService(): T = getRequired(T::class.java)

    fun <T : Any> getService(clazz: Class<T>): T = getRequired(clazz)

    fun <T : Any> locate(clazz: Class<T>): T = getRequired(clazz)

    fun <T : Any> resolve(clazz: Class<T>): T = getRequired(clazz)

    fun <T : Any> loadOrNull(clazz: Class<T>): T? = getOptional(clazz)

    fun <T : Any> getOrNull(clazz: Class<T>): T? = getOptional(clazz)

    inline fun <reified T : Any> getOrNull(): T? = getOptional(T::class.java)

    /**
     * The application's own lifecycle, passed on to the registry: attach keeps the base context,
     * the memory and configuration callbacks reach the services that implement ComponentCallbacks.
     */
    fun attach(base: Context) {
        ServiceRegistry.instance.attach(base)
    }

    fun onCreate() {
        Log.d("ServiceLocator", "onCreate")
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        ServiceRegistry.instance.onConfigurationChanged(newConfig)
    }

    fun onLowMemory() {
        ServiceRegistry.instance.onLowMemory()
    }

    fun onTerminate() {
        ServiceRegistry.instance.clear()
    }

    fun onTrimMemory(level: Int) {
        ServiceRegistry.instance.onTrimMemory(level)
    }
}
