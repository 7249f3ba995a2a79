package app.device2

import android.app.Activity

object ActivityTracker {

    val listeners by lazy { arrayListOf<ActivityListener>() }

    val activities = arrayListOf<Activity>()

    interface ActivityListener {

    }

    /**
     * The last added activity counts as top. Null when the list is empty.
     */
    fun getTopActivityName(): String? = activities.lastOrNull()?.localClassName

    /**
     * Duplicates are ignored, so each listener is registered at most once.
     */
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
