/*
 * Every get and put goes straight to the given two-key map, so one interface can hold separate
 * instances under different names.
 */
package store

import com.evmevik.appjoint.util.BinaryKeyMap

/**
 * The cached service instances of the app joint, by service interface and name.
 */
class JointStore(private val instances: BinaryKeyMap<Class<*>, String, Any>) {
    fun get(clazz: Class<*>, name: String): Any? = instances.get(clazz, name)

    fun put(clazz: Class<*>, name: String, instance: Any) {
        instances.put(clazz, name, instance)
    }
}
