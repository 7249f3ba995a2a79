/*
 * Keeps a deduplicated list of activity listeners and exposes the shared live activity list,
 * reporting the topmost activity as the last entry's local class name.
 */
package app.device2

import android.app.Activity
import com.ixnobex.library_base.AppUtils

object ActivityTracker {

    val listeners by lazy { arrayListOf<ActivityListener>() }

    /** The live activities, in creation order, as the library_base twin's AppActivityCallbacks keep them. */
    val activities: ArrayList<Activity> get() = AppUtils.activities

    interface ActivityListener {

    }

    /**
     * Returns null when no activity is live, because the last entry counts as the top.
     */
    fun getTopActivityName(): String? = activities.lastOrNull()?.localClassName

    fun addListener(listener: ActivityListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ActivityListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
