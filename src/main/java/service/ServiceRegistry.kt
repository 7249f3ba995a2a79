/*
 * A single shared registry. get returns a kept or registered instance first and loads from
 * ServiceLoader only on a miss, and register overwrites any earlier instance. The three callback
 * methods pass the application's events to every kept service that implements ComponentCallbacks.
 * Kept instances stay until clear.
 */
package service

import android.content.ComponentCallbacks
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one implementation per service interface. An implementation is either registered, or
 * loaded on first use through java.util.ServiceLoader (META-INF/services, as @AutoService writes
 * them) and kept. Services that implement ComponentCallbacks get the application's callbacks.
 */
class ServiceRegistry private constructor() {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The base context given at attach; null until the application attaches.
     */
    @Volatile
    var context: Context? = null
        private set

    operator fun <T : Any> get(clazz: Class<T>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        // Only the first provider found is used; when there is none, get returns null and caches
        // nothing, so the next call tries loading again.
        val loaded = ServiceLoader.load(clazz, clazz.classLoader).firstOrNull() ?: return null
        // A concurrent first use keeps whichever instance was stored first.
        return clazz.cast(services.putIfAbsent(clazz, loaded) ?: loaded)
    }

    fun <T : Any> register(clazz: Class<T>, impl: T) {
        services[clazz] = impl
    }

    fun attach(base: Context) {
        context = base
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        callbacks().forEach { it.onConfigurationChanged(newConfig) }
    }

    fun onLowMemory() {
        callbacks().forEach { it.onLowMemory() }
    }

    fun onTrimMemory(level: Int) {
        // Only ComponentCallbacks2 services have onTrimMemory.
        callbacks().filterIsInstance<ComponentCallbacks2>().forEach { it.onTrimMemory(level) }
    }

    /**
     * Drops every kept implementation; the next get loads or needs registering again.
     */
    fun clear() {
        services.clear()
    }

    private fun callbacks(): List<ComponentCallbacks> =
        services.values.toSet().filterIsInstance<ComponentCallbacks>()

    companion object {
        val instance = ServiceRegistry()
    }
}
