/*
 * Holds optional callbacks for activity creation, intents and fragment attachment; they start as
 * null and are set through build.
 */
package com.evmevik.frame.base.config

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ActivityConfig private constructor() {

    var onActivityCreated: ((Activity) -> Unit)? = null
    var onActivityIntent: ((Activity, Intent) -> Unit)? = null
    var onFragmentAttached: ((Fragment) -> Unit)? = null

    companion object {
        /**
         * The private constructor makes this the only way in: it constructs the object and then
         * runs the init block on it.
         */
        @JvmStatic
        fun build(init: ActivityConfig.() -> Unit): ActivityConfig = ActivityConfig().apply(init)
    }
}
