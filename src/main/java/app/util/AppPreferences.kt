/*
 * storeId and isMultiProcess configure the Preferences base; the preferences property returns this
 * object itself.
 */
package app.util

import com.evmevik.common.utils.Preferences

/**
 * The app's general key-value store, in the main process only.
 */
object AppPreferences : Preferences() {
    override val storeId: String = "app_preferences"
    override val isMultiProcess: Boolean = false

    val preferences: AppPreferences
        get() = this
}
