/*
 * Reads a config string from Firebase Remote Config. fetchConfig lazily obtains the instance,
 * fetches and activates, then resumes with the value stored under this repository's storage key.
 * hasConfig is always true, so availability is only decided when fetching.
 */
package com.evmevik.domain_optimization.domain.configRepos

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.evmevik.domain_optimization.domain.ConfigRepository
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseConfigRepo : ConfigRepository {

    override fun getName(): String = "Firebase"

    val logTag: String
        get() = ConfigRepository.ConfigRepositoryDefaults.getDisplayName(this)

    val tagName: String
        get() = ConfigRepository.ConfigRepositoryDefaults.getStorageKey(this)

    /**
     * Holds the construction time until a successful fetch stores Remote Config's last fetch time.
     */
    private var lastUpdateTime: Long = System.currentTimeMillis()

    override fun getCreatedAt(): Long = lastUpdateTime

    /**
     * Cached after the first successful lookup; if Firebase.remoteConfig throws, it stays null and
     * the lookup is retried on each fetch.
     */
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    override fun init() {
        DomainOptLogger.debug(logTag, "init success")
    }

    override fun hasConfig(): Boolean {
        return true
    }

    override suspend fun fetchConfig(): String? {
        return suspendCoroutine { continuation ->
            val remoteConfig = getRemoteConfig()
            if (remoteConfig != null) {
                // The listener runs later, so the coroutine stays suspended until the task
                // completes, whether it succeeds or fails.
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        lastUpdateTime = System.currentTimeMillis()
                        val data = remoteConfig.getString(tagName)
                        lastUpdateTime = remoteConfig.info.fetchTimeMillis
                        continuation.resume(data)
                    } else {
                        DomainOptLogger.error(logTag, "getData error: ${task.exception?.message}")
                        // A failed task that carries no exception of its own still resumes the
                        // caller, with a generic error.
                        continuation.resumeWithException(task.exception ?: RuntimeException("Unknown Error"))
                    }
                }
            } else {
                // With no instance, the fetch fails at once instead of waiting.
                continuation.resumeWithException(RuntimeException("instance error"))
            }
        }
    }

    private fun getRemoteConfig(): FirebaseRemoteConfig? {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = try {
                Firebase.remoteConfig
            } catch (e: Exception) {
                DomainOptLogger.error(logTag, e.stackTraceToString())
                null
            }
            firebaseRemoteConfig?.run {
                // Registers "{}" as the key's default, so an absent key reads back as an empty
                // JSON object once the defaults are set.
                setDefaultsAsync(mapOf(tagName to "{}"))
            }
        }
        return firebaseRemoteConfig
    }
}
