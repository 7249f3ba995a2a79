/*
 * Caches one short-link encryption key tied to a public key, with a coroutine mutex guarding the
 * pair. A get with a different public key clears the cache and returns null. An update is accepted
 * only after that, once per public key.
 */
package com.evmevik.cyvaren.biz.crypto

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object InconstantShortEncryptHolder {

    private val mutex = Mutex()
    private var cachedKeyBytes: ByteArray? = null
    private var cachedKey: String? = null

    // 获取一次性短链加密 key
    suspend fun getShortEncryptKey(pubkeyBytes: ByteArray): String? = mutex.withLock {
        // A new public key drops the cached key, so the caller gets null and has to supply one
        // through updateShortEncryptKey.
        if (!pubkeyBytes.contentEquals(cachedKeyBytes)) {
            cachedKeyBytes = pubkeyBytes
            cachedKey = null
        }
        return@withLock cachedKey
    }

    // 设置一次性短链加密 key
    suspend fun updateShortEncryptKey(pubkeyBytes: ByteArray, key: String?) = mutex.withLock {
        // The update is dropped if the public key is no longer the last one seen, if a key is
        // already cached, or if the new key is null or empty.
        if (!pubkeyBytes.contentEquals(cachedKeyBytes) || !cachedKey.isNullOrEmpty() || key.isNullOrEmpty()) {
            return@withLock
        }
        cachedKeyBytes = pubkeyBytes
        cachedKey = key
    }
}
