/*
 * Resolves service interfaces to implementations through one shared lookup: registerProviders
 * fills classMap once when the instance is built, and getService then checks instanceMap, then
 * classMap, then a class loaded by the given name, then the service registry, caching what it
 * finds.
 */
package com.evmevik.appjoint

import com.evmevik.appjoint.util.BinaryKeyMap
import service.ServiceRegistry

/**
 * Finds a module's implementation of a service interface: by the implementation's class name when
 * the caller names one, else the default implementation of the interface. An implementation is
 * created once and then kept in instanceMap.
 */
class AppJoint private constructor() {

    /**
     * Implementation classes by service interface and implementation name.
     */
    val classMap = BinaryKeyMap<Class<*>, String, Class<*>>()

    /**
     * Implementations created so far, by service interface and implementation name.
     */
    val instanceMap: BinaryKeyMap<Class<*>, String, Any>? = BinaryKeyMap()

    init {
        registerProviders()
    }

    /**
     * Fills classMap with the @ServiceProvider classes listed in META-INF/appjoint/providers (the
     * list the build plugin would have compiled in): each under the interfaces it declares, as
     * the default and by its own name. A listed class that is not in the build is passed over.
     */
    private fun registerProviders() {
        val list = AppJoint::class.java.classLoader?.getResourceAsStream(PROVIDERS) ?: return
        list.bufferedReader().useLines { lines ->
            lines.map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }.forEach { name ->
                val implClass = loadClass(name) ?: return@forEach
                // Only interfaces the class declares directly are used, not those of its
                // superclasses or super-interfaces.
                implClass.interfaces.forEach {
                    classMap.put(it, DEFAULT_NAME, implClass)
                    classMap.put(it, name, implClass)
                }
            }
        }
    }

    /**
     * Null when no implementation is found, or the named one is not installed or does not
     * implement the interface. Without a name, the default one comes from the service registry.
     */
    fun <T : Any> getService(clazz: Class<T>, name: String = DEFAULT_NAME): T? {
        // A cached object is returned only if it is an instance of the requested interface.
        instanceMap?.get(clazz, name)?.let { if (clazz.isInstance(it)) return clazz.cast(it) }
        // A non-default name not in classMap is tried as a class name, so any installed class can
        // be reached by its full name.
        val implClass = classMap.get(clazz, name) ?: if (name != DEFAULT_NAME) loadClass(name) else null
        val impl = when {
            // The class must have a no-argument constructor; a new instance is made only on a
            // cache miss.
            implClass != null && clazz.isAssignableFrom(implClass) -> clazz.cast(implClass.newInstance())
            name == DEFAULT_NAME -> ServiceRegistry.instance[clazz]
            else -> null
        } ?: return null
        // Only found implementations are cached, so a miss is looked up again on the next call.
        instanceMap?.put(clazz, name, impl)
        return impl
    }

    private fun loadClass(name: String): Class<*>? =
        try {
            // Passing false defers static initialisation until the class is first instantiated.
            Class.forName(name, false, AppJoint::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }

    companion object {
        const val DEFAULT_NAME = "__app_joint_default"

        private const val PROVIDERS = "META-INF/appjoint/providers"

        val instance = AppJoint()

        /**
         * The other names callers reach the one AppJoint and its lookup by.
         */
        fun instance(): AppJoint = instance

        fun get(): AppJoint = instance

        fun <T : Any> service(clazz: Class<T>, name: String = DEFAULT_NAME): T? = instance.getService(clazz, name)

        fun <T : Any> getService(clazz: Class<T>, name: String = DEFAULT_NAME): T? = instance.getService(clazz, name)

        fun <T : Any> findService(clazz: Class<T>, name: String = DEFAULT_NAME): T? = instance.getService(clazz, name)

        fun <T : Any> getImpl(clazz: Class<T>): T? = instance.getService(clazz)
    }
}
