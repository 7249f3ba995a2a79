/*
 * Thin facade over SharedPreferencesUtils: init sets that store up, every getter and putter
 * forwards its key and value to it unchanged, and isFirstLaunch keeps one boolean flag under
 * KEY_LAUNCHED.
 */
package account

import android.content.Context
import com.veldelin.module.common.pref.SharedPreferencesUtils

/**
 * The account and global values ("account.*", "global.*", "locale.*") under the names the app's
 * callers use; they live in the app's one key-value store, SharedPreferencesUtils (MMKV, shared by
 * all processes). Before init every read gives its default and every write is dropped.
 */
object AccountStore {
    private const val KEY_LAUNCHED = "global.K_LAUNCHED"

    fun init(context: Context) {
        // The check skips setup when the store is already initialized, so a second init call does
        // nothing.
        if (!SharedPreferencesUtils.isInitialized()) {
            SharedPreferencesUtils.init(context)
        }
    }

    /**
     * True until a launch has been recorded; the first call after init records it.
     */
    fun isFirstLaunch(): Boolean {
        // Once the flag is stored, every later call returns false; only the call that finds it
        // unset writes it and returns true.
        if (SharedPreferencesUtils.getBoolean(KEY_LAUNCHED, false)) return false
        SharedPreferencesUtils.putValue(KEY_LAUNCHED, true)
        return true
    }

    /**
     * getString, getValue and get are the same lookup under three names, each passing defaultValue
     * straight to the store.
     */
    fun getString(key: String, defaultValue: String?): String? = SharedPreferencesUtils.getString(key, defaultValue)

    fun getValue(key: String, defaultValue: String?): String? = SharedPreferencesUtils.getString(key, defaultValue)

    fun get(key: String, defaultValue: String?): String? = SharedPreferencesUtils.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        put(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long? = SharedPreferencesUtils.getLong(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = SharedPreferencesUtils.getInt(key, defaultValue)

    fun putLong(key: String, value: Long) {
        SharedPreferencesUtils.putValue(key, value)
    }

    /**
     * Strings, numbers and booleans keep their type; a null value is not stored.
     */
    fun put(key: String, value: Any?) {
        // Skipping null means putString(key, null) leaves an earlier value in place instead of
        // clearing it.
        if (value != null) {
            SharedPreferencesUtils.putValue(key, value)
        }
    }
}
