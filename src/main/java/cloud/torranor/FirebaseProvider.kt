/*
 * Reads one JSON string from Firebase Remote Config under the key given at construction and
 * returns it from a suspending call. The FirebaseRemoteConfig instance is created lazily on the
 * first fetchData and cached, and when it is created it gets the string {} as the default for that
 * key. Each fetch runs fetchAndActivate, then reads the activated value and records the fetch time
 * in lastUpdated. Failures resume the coroutine with the task's exception. isEnabled is constant
 * true, and initialize only logs.
 */
package cloud.torranor

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import zalrolio.ZalroLio
import zalrolio.TpcLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseProvider : RemoteConfigProvider {
    private val providerName: String = "Firebase"
    private var lastUpdated: Long = System.currentTimeMillis()
    private val configKey: String
    private var remoteConfig: FirebaseRemoteConfig? = null

    constructor(config: ZalroLio) {
        // The remote config key is used for both the default registration and the lookup.
        configKey = config.configsKey
    }

    override fun initialize() {
        TpcLogger.debug(logTag, "init success")
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getName(): String {
        return providerName
    }

    override suspend fun fetchData(): String = suspendCoroutine { continuation ->
        val config = getRemoteConfig()
        if (config != null) {
            // fetchAndActivate is asynchronous, and the listener resumes the caller only after
            // fetched values are active, so getString sees the activated values.
            config.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // This timestamp is replaced two lines later by the value from config.info.fetchTimeMillis.
                    setLastUpdated(this, System.currentTimeMillis())
                    // With no remote value for the key, getString falls back to the default
                    // registered in getRemoteConfig.
                    val json = config.getString(getConfigKey(this))
                    setLastUpdated(this, config.info.fetchTimeMillis)
                    continuation.resume(json)
                } else {
                    TpcLogger.error(logTag, "getData error: ${task.exception?.message}")
                    // A failed task that carries no exception still fails the call, with a generic
                    // RuntimeException.
                    continuation.resumeWithException(task.exception ?: RuntimeException("Unknown Error"))
                }
            }
        } else {
            continuation.resumeWithException(RuntimeException("instance error"))
        }
    }

    private fun getRemoteConfig(): FirebaseRemoteConfig? {
        if (remoteConfig == null) {
            // If creating the instance throws, the error is logged and the field stays null, so
            // the next call tries again.
            remoteConfig = try {
                Firebase.remoteConfig
            } catch (e: Exception) {
                val errorMessage = e.stackTraceToString()
                TpcLogger.error(logTag, errorMessage)
                null
            }
            // Defaults are registered only when an instance was actually obtained.
            remoteConfig?.setDefaultsAsync(mapOf(configKey to "{}"))
        }
        return remoteConfig
    }

    companion object {
        private fun getConfigKey(provider: FirebaseProvider): String {
            return provider.configKey
        }

        private fun setLastUpdated(provider: FirebaseProvider, time: Long) {
            provider.lastUpdated = time
        }
    }
}
