package account

import android.content.Context
import android.content.SharedPreferences
import com.veldelin.app.AppContextHolder

/**
 * Key-value store for account and global values, keyed "account.*", "global.*", "locale.*".
 * Backed by one SharedPreferences file; until init runs, the app context from AppContextHolder is
 * used, so reads made before init (isFirstLaunch in initApp) still reach the same file.
 */
object AccountStore {
    private const val PREFS_NAME = "account_store"
    private const val KEY_LAUNCHED = "global.K_LAUNCHED"

    @Volatile
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        if (prefs == null) {
            prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    private fun store(): SharedPreferences {
        return prefs ?: AppContextHolder.appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .also { prefs = it }
    }

    /**
     * True only on the first call ever made in this install; the launch is recorded by that call.
     */
    fun isFirstLaunch(): Boolean {
        val store = store()
        if (store.getBoolean(KEY_LAUNCHED, false)) return false
        store.edit().putBoolean(KEY_LAUNCHED, true).apply()
        return true
    }

    fun getString(key: String, defaultValue: String?): String? {
        return store().getString(key, defaultValue)
    }

    fun getValue(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    fun get(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        store().edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long? {
        return store().getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        store().edit().putLong(key, value).apply()
    }

    /**
     * Strings, numbers and booleans keep their type; a null value removes the key.
     */
    fun put(key: String, value: Any?) {
        val editor = store().edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
