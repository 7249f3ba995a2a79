/*
 * Lookups share one process-wide cache keyed by implementation class name, so every caller asking
 * for that name gets the same instance. A failed lookup caches nothing and is tried again on the
 * next call.
 */
package spi

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of a service interface by its class name, as modules delivered later
 * (dynamic features) provide them. The class is loaded and built once and kept; null when the
 * class is not present, does not implement the interface, or cannot be built.
 */
object SpiLocator {
    private val instances = ConcurrentHashMap<String, Any>()

    fun <T : Any> resolve(clazz: Class<T>, implName: String): T? {
        // A cached object that does not implement the asked interface gives null, not a
        // ClassCastException.
        instances[implName]?.let { return if (clazz.isInstance(it)) clazz.cast(it) else null }
        return try {
            // Loading through the interface's class loader means the implementation must be
            // visible to that loader; passing true runs its static initializers now.
            val implClass = Class.forName(implName, true, clazz.classLoader)
            if (!clazz.isAssignableFrom(implClass)) return null
            // Needs a no-arg constructor; a missing or throwing one ends in the logged branch
            // below.
            val impl = clazz.cast(implClass.getDeclaredConstructor().newInstance())
            // When two threads build at once, putIfAbsent keeps the first stored instance and both
            // callers return it.
            clazz.cast(instances.putIfAbsent(implName, impl) ?: impl)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: ReflectiveOperationException) {
            Log.e("SpiLocator", "cannot build $implName", e)
            null
        }
    }
}
