/*
 * Keeps a key string and an IV string in a private preferences file, with their values encrypted
 * by EncryptUtil. init wraps the raw preferences in an object that encrypts strings on write and
 * decrypts them on read, using an id as the AES key and its trimmed form as the IV. It then
 * commits the two fixed values and stores the wrapper. getKey and getIv read through that wrapper,
 * so init must run first; until it does, they return empty strings. Only strings are encrypted,
 * and every other type goes straight to the raw preferences.
 */
package com.torletor.gppay.googleplay.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.evmevik.util.LogUtil
import java.util.UUID

object SecurityKeyUtil {
    private val tag = LogUtil.Tag(SecurityKeyUtil::class.java.simpleName)

    /**
     * id and iv serve as the key and IV for every stored string, so both must encode to lengths
     * that AES accepts.
     */
    internal class SecurityStringSharedPreferences(private val id: String, private val iv: String, private val rawSp: SharedPreferences): SharedPreferences {

        @SuppressLint("CommitPrefEdits")
        override fun edit(): SharedPreferences.Editor {
            // Each call builds a new wrapper over its own raw editor, so changes are written only
            // by commit or apply on that same object.
            return object : SharedPreferences.Editor {
                private val editor = rawSp.edit()

                override fun putString(key: String?, value: String?): SharedPreferences.Editor {
                    var encodedValue: String? = null
                    if (value != null) {
                        // Encryption errors are not caught, so an id or IV of the wrong length
                        // makes this call throw.
                        encodedValue = EncryptUtil.encrypt(value, this@SecurityStringSharedPreferences.id, this@SecurityStringSharedPreferences.iv)
                    }

                    editor.putString(key, encodedValue)
                    return this
                }

                /**
                 * All non-string setters store their values as given, without encryption.
                 */
                override fun putStringSet(key: String?, values: Set<String>?): SharedPreferences.Editor {
                    return editor.putStringSet(key, values)
                }

                override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
                    return editor.putInt(key, value)
                }

                override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
                    return editor.putLong(key, value)
                }

                override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
                    return editor.putFloat(key, value)
                }

                override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
                    return editor.putBoolean(key, value)
                }

                override fun remove(key: String?): SharedPreferences.Editor {
                    return editor.remove(key)
                }

                override fun clear(): SharedPreferences.Editor {
                    return editor.clear()
                }

                override fun commit(): Boolean {
                    return editor.commit()
                }

                override fun apply() {
                    return editor.apply()
                }
            }
        }

        override fun getString(key: String?, defValue: String?): String? {
            // When the key is absent, the default value is returned and decrypted as well, so a
            // default is treated as ciphertext. A value that fails to decrypt reads as empty.
            val encrypted = rawSp.getString(key, defValue)
            return if (encrypted != null) EncryptUtil.decrypt(encrypted, this.id, this.iv) else null
        }

        override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
            return rawSp.getStringSet(key, defValues)
        }

        override fun getInt(key: String?, defValue: Int): Int {
            return rawSp.getInt(key, defValue)
        }

        override fun getLong(key: String?, defValue: Long): Long {
            return rawSp.getLong(key, defValue)
        }

        override fun getFloat(key: String?, defValue: Float): Float {
            return rawSp.getFloat(key, defValue)
        }

        override fun getBoolean(key: String?, defValue: Boolean): Boolean {
            return rawSp.getBoolean(key, defValue)
        }

        override fun contains(key: String?): Boolean {
            return rawSp.contains(key)
        }

        // Entries are returned as stored, so string values here are still Base64 ciphertext.
        override fun getAll(): MutableMap<String, *> {
            return rawSp.getAll()
        }

        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
            return rawSp.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
            return rawSp.unregisterOnSharedPreferenceChangeListener(listener)
        }

    }

    /**
     * Null until init runs, and set only after the commit has finished.
     */
    private var prefs: SharedPreferences? = null

    /**
     * @param context Android context (application or activity)
     * @param id      id used as the encryption key of the stored values; its trimmed form is the IV.
     */
    @SuppressLint("ApplySharedPref")
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(context: Context, id: String? = null) {
        // Without an explicit id, the id comes from the first install time, so it stays the same
        // across launches of the same install.
        val plainId = id ?: deriveInstallId(context)
        LogUtil.logDebug(tag, "init")
        val securedKey = plainId.trim()
        val rawPrefs = context.getSharedPreferences("gp_pay_key_prefs", android.content.Context.MODE_PRIVATE)
        val securedPreferences = SecurityStringSharedPreferences(plainId, securedKey, rawPrefs)
        val editor = securedPreferences.edit()
        // Both values are rewritten on every init, and commit writes them synchronously before the
        // wrapper is stored.
        editor.putString("gp_pay_key", "YOUR_GP_PAY_KEY")
        editor.putString("gp_pay_iv", "YOUR_GP_PAY_IV")
        editor.commit()
        this.prefs = securedPreferences
    }

    /**
     * Derive a device-local id from installation timestamp.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun deriveInstallId(context: Context): String {
        val pm = context.packageManager
        val pi = pm.getPackageInfo(context.packageName, 0)
        val firstInstall = pi.firstInstallTime.toString()
        // This is a name-based UUID of the install time in milliseconds as text, so the same
        // install time always gives the same id.
        val uuid = UUID.nameUUIDFromBytes(firstInstall.toByteArray(Charsets.UTF_8))
        // Make shorter id
        var id = uuid.toString()
        // The first 16 characters are 8 hex digits, a hyphen, 4 hex digits, a hyphen and 2 hex
        // digits. That is 16 ASCII bytes, which is a valid AES-128 key and CBC IV. Trimming leaves
        // it unchanged, so the key and the IV are equal.
        id = id.substring(0, 16) // shorten
        return id
    }

    fun getIv(): String {
        // Returns empty when init has not run, and also when decryption fails.
        return prefs?.getString("gp_pay_iv", "") ?: ""
    }

    fun getKey(): String {
        return prefs?.getString("gp_pay_key", "") ?: ""
    }
}
