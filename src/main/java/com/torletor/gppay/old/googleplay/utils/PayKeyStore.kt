/*
 * Keeps two encrypted preference values and returns them decrypted behind a read-write lock. init
 * starts a thread that takes the write lock, picks an id and builds EncryptedPrefs, whose
 * constructor writes both values. The getters read under the read lock, and return an empty string
 * while prefs is still null, so a read made right after init may see nothing.
 */
package com.torletor.gppay.old.googleplay.utils

import android.content.Context
import com.evmevik.common.utils.Preferences
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.thread
import kotlin.concurrent.write
import app.maintainer.Logger

object PayKeyStore {
    private val logTag = Logger.LogTag(javaClass.simpleName)

    private val cacheLock = ReentrantReadWriteLock()

    private var prefs: EncryptedPrefs? = null

    /**
     * Gives an id that stays the same for this install: the same firstInstallTime always hashes to
     * the same name-based UUID. Its first 16 characters of 8-4-4-4-12 text contain hyphens at
     * positions 8 and 13.
     */
    private fun deriveIdFromInstallTime(context: Context): String {
        val pm = context.packageManager
        val pi = pm.getPackageInfo(context.packageName, 0)
        val seed = pi.firstInstallTime.toString()
        return UUID
            .nameUUIDFromBytes(seed.toByteArray(Charsets.UTF_8))
            .toString()
            .substring(0, 16)
    }

    val cachedIv: String
        get() = cacheLock.read { prefs?.storedIv ?: "" }

    val cachedKey: String
        get() = cacheLock.read { prefs?.storedKey ?: "" }

    fun init(context: Context, customId: String? = null) {
        thread {
            cacheLock.write {
                val id = customId ?: deriveIdFromInstallTime(context)
                Logger.debug(logTag, "init")
                // The id is used for both AES arguments. A derived id has no spaces, so trim
                // changes nothing there, but a customId with outer spaces gives a different second
                // argument.
                prefs = EncryptedPrefs(id, id.trim())
            }
        }
    }

    private class EncryptedPrefs(
        private val id: String,
        private val iv: String
    ) : Preferences() {
        companion object {
            private const val KEY_VALUE_ENC = "gp_pay_key"
            private const val KEY_IV_ENC = "gp_pay_iv"
        }

        override val storeId: String = "gp_pay_key_prefs"
        override val isMultiProcess: Boolean = false

        /**
         * Runs on every construction, so each init call overwrites whatever was stored before.
         */
        init {
            writeEncrypted(KEY_VALUE_ENC, "GP_PAY_KEY_PLACEHOLDER")
            writeEncrypted(KEY_IV_ENC, "GP_PAY_IV_PLACEHOLDER")
        }

        val storedKey: String? get() = readEncrypted(KEY_VALUE_ENC)
        val storedIv: String? get() = readEncrypted(KEY_IV_ENC)

        private fun writeEncrypted(key: String, value: String?): Boolean {
            val encrypted = value?.let { AesCrypto.encryptString(it, id, iv) }
            return put(key, encrypted)
        }

        /**
         * A missing entry yields null, which the outer getters turn into an empty string.
         */
        private fun readEncrypted(key: String): String? {
            val raw = getString(key) ?: return null
            return AesCrypto.decryptString(raw, id, iv)
        }
    }
}
