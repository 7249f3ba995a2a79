package counter

import appservice.AppStateService
import servicehub.ServiceHub
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object TagCounter {
    private val counters = ConcurrentHashMap<String, AtomicInteger>()

    /** Takes one from the tag's count if it is positive. */
    fun consume(tag: String): Boolean {
        // The check and the decrement happen as one atomic step, so the count never drops below
        // zero.
        val counter = getCounter(tag)
        if (counter.getAndUpdate { if (it > 0) it - 1 else it } > 0) {
            return true
        }
        return false
    }

    fun isServiceActive(): Boolean {
        var service: AppStateService? = null
        try {
            // Cached instance first, else create one from the registered implementation class and cache it
            var found = ServiceHub.instance.cache?.get(AppStateService::class.java, "__app_joint_default") as? AppStateService
            if (found == null) {
                val implClass = ServiceHub.instance.registry.findImplementation(AppStateService::class.java, "__app_joint_default") as Class<*>?
                found = implClass?.newInstance() as? AppStateService
                if (found != null) {
                    ServiceHub.instance.cache?.put(AppStateService::class.java, "__app_joint_default", found)
                }
            }
            service = found
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Any failure during lookup or creation counts as inactive.
        return service != null && service.isActive()
    }

    fun increment(tag: String) {
        getCounter(tag).getAndIncrement()
    }

    fun getCounter(tag: String): AtomicInteger {
        // Two threads can both see null here; only the first counter put in is kept and returned
        // to both.
        var counter = counters[tag]
        if (counter == null) {
            counter = AtomicInteger(0)
            // A new tag starts at 0, so consume() returns false until increment() is called.
            counter = counters.putIfAbsent(tag, counter) ?: counter
        }
        return counter
    }
}
