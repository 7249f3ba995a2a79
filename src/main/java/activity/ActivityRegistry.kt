/*
 * Keeps one shared, lazily created table from string names to Activity classes; register fills it
 * and findActivity reads it.
 */
package activity

import android.app.Activity
import kotlin.reflect.KClass

class ActivityRegistry {

    var activities = java.util.HashMap<String, KClass<out Activity>>()

    fun register(map: Map<String, KClass<out Activity>>) {
        // Names already present are overwritten by the new map's entries.
        activities.putAll(map)
    }

    /**
     * An unregistered or null name returns null.
     */
    fun findActivity(name: String?): KClass<out Activity>? {
        return activities[name]
    }

    companion object {

        /**
         * PUBLICATION mode lets racing threads each run createInstance, but all of them get the
         * first stored instance.
         */
        private val LAZY_INSTANCE = lazy(mode = LazyThreadSafetyMode.PUBLICATION) { createInstance() }

        @JvmStatic
        fun getLazyInstance(): Lazy<ActivityRegistry> = LAZY_INSTANCE

        @JvmStatic
        fun getInstance(): ActivityRegistry = LAZY_INSTANCE.value

        @JvmStatic
        protected fun createInstance() = ActivityRegistry()
    }
}
