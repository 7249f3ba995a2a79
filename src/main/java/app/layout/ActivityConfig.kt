/*
 * Holds optional callbacks for an Activity, its result Intent and a Fragment; each stays null
 * unless the init block sets it.
 */
package app.layout

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Activity 配置
 */
class ActivityConfig private constructor() {
    /** 页面级配置 */
    var onActivity: ((Activity) -> Unit)? = null
    /** 页面级的 onActivityResult */
    var onActivityResult: ((Activity, Intent) -> Unit)? = null
    /** Fragment 配置 */
    var onFragment: ((Fragment) -> Unit)? = null

    companion object {
        /**
         * The private constructor makes this the only way to get an instance, already configured
         * when returned.
         */
        fun create(init: (ActivityConfig) -> Unit): ActivityConfig {
            val config = ActivityConfig()
            init(config)
            return config
        }
    }
}
