/*
 * Builds and caches server crypto key info: a fresh random key, that key RSA-encrypted and
 * Base64-encoded, and the public key number. Short-lived connections share one cached entry that a
 * timer clears after its lifetime. Persistent connections get one entry per URL, kept until
 * deleted. init must run first, because key building reads the lateinit config, and each cache is
 * guarded by its own Mutex.
 */
package com.evmevik.cyvaren.biz.crypto

import app.netconfig.AppNetConfig
import app.transport.PublicParams
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.bytesToBase64
import com.evmevik.cyvaren.biz.crypto.CryptoUtil.encryptWithRsa
import com.evmevik.cyvaren.biz.crypto.CryptoUtil.generateRandomDigits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object CryptoManager {

    lateinit var appNetConfig: AppNetConfig
    lateinit var publicParams: PublicParams
    private val persistentMutex = Mutex()
    private val inconstantMutex = Mutex()
    private val persistentInfoMap: MutableMap<String, ServerCryptoKeyInfo> = mutableMapOf()
    /**
     * The shared short-lived entry, read and written only under inconstantMutex; null makes the
     * next load build a new one.
     */
    private var cachedInfo: ServerCryptoKeyInfo? = null

    fun init(
        appNetConfig: AppNetConfig,
        pubParams: PublicParams,
    ) {
        this.publicParams = pubParams
        this.appNetConfig = appNetConfig
        CoroutineScope(Dispatchers.Default).launch {
           loadInconstantConnectionCryptoInfo()
        }
    }

    private suspend fun loadInconstantConnectionCryptoInfo():ServerCryptoKeyInfo {
        inconstantMutex.withLock {
            // The let binds only to buildCryptoInfo(), so caching and the expiry timer happen only
            // for a newly built entry, while a cached hit is returned as is.
            return cachedInfo?:buildCryptoInfo().let {
                cachedInfo = it
                deleteCryptoInfoInFuture(it)
                return@let it
            }
        }
    }

    private fun deleteCryptoInfoInFuture(info:ServerCryptoKeyInfo) {
        CoroutineScope(Dispatchers.Default).launch {
            // For the 7-day lifetime this waits 604800000 ms, then clears the shared entry so the
            // next load builds a new key.
            delay(info.validMs)
            inconstantMutex.withLock {
                cachedInfo = null
            }
        }
    }

    fun deletePersistentConnectionCryptoInfo(url: String) {
        CoroutineScope(Dispatchers.Default).launch {
            persistentMutex.withLock {
                persistentInfoMap.remove(url)
            }
        }
    }

    private fun buildCryptoInfo():ServerCryptoKeyInfo {
        val randomKey = generateRandomDigits()
        val mgntKeyEncrypted = encryptWithRsa(
            appNetConfig.publicKey,
            randomKey
        ).bytesToBase64().replace("\n", "")
        val pubKeyId = appNetConfig.publicKeyNo
        // valid for 7 days
        return ServerCryptoKeyInfo(pubKeyId, randomKey, mgntKeyEncrypted, 7 * 24 * 3600 * 1000L)
            .also {
                NetLogger.info("CryptoManager", "create new encrypt key info! $it")
            }
    }

    suspend fun getInconstantConnectionCryptoInfo(): ServerCryptoKeyInfo {
        // The caller suspends until the background coroutine finishes the locked load and resumes
        // it with the result.
        return suspendCoroutine { coroutine ->
            CoroutineScope(Dispatchers.Default).launch {
                coroutine.resume(loadInconstantConnectionCryptoInfo())
            }
        }
    }

    suspend fun getPersistentConnectionCryptoInfo(url: String): ServerCryptoKeyInfo {
        return suspendCoroutine { coroutine ->
            CoroutineScope(Dispatchers.Default).launch {
                persistentMutex.withLock {
                    coroutine.resume(
                        persistentInfoMap[url]
                            ?: buildCryptoInfo().apply {
                                persistentInfoMap[url] = this
                            }
                    )
                }
            }
        }
    }
}
