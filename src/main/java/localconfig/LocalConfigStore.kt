/*
 * Persists one JSON string in private shared preferences under a fixed key; each save overwrites
 * the previous value.
 */
package localconfig

import android.content.Context
import app.analytics.ContextHolder
import com.evmevik.common.utils.ServiceLocator

/**
 * Keeps the last third-party configs fetched, as the raw JSON text, in the app's preferences so
 * they apply from the next start before any fetch.
 */
object LocalConfigStore {
    private const val PREFS_NAME = "third_party_configs"
    private const val KEY_DATA = "configs"

    /**
     * Preferences are opened on first use, so ServiceLocator must already provide a ContextHolder
     * by then.
     */
    private val prefs by lazy {
        ServiceLocator.get(ContextHolder::class.java).context
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun save(data: String) {
        // apply writes to disk asynchronously, so save returns at once.
        prefs.edit().putString(KEY_DATA, data).apply()
    }

    fun load(): String? = prefs.getString(KEY_DATA, null)
}
