/*
 * AES-encrypts request bodies and AES-decrypts response bodies with key info chosen by connection
 * type. Persistent requests use key info tied to the host of their persistent URL, and all others
 * use CryptoManager's inconstant key info. For INCONSTANT requests it also writes a key descriptor
 * into requestControl.cryptoInfo, and after the call it stores the response's encrypt value
 * against the key in InconstantShortEncryptHolder. Failures become NetResponse codes, each
 * carrying the request's seqId: 100001 for a missing persistent URL, 100006 for encryption and
 * 100007 for decryption.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import app.torrerix.WebSocketUrlResolver
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.bytesToBase64
import com.evmevik.cyvaren.biz.crypto.CryptoManager
import com.evmevik.cyvaren.biz.crypto.CryptoHelper
import com.evmevik.cyvaren.biz.crypto.InconstantShortEncryptHolder

class EncryptInterceptor : Interceptor {

    companion object {
        private const val TAG = "EncryptInterceptor"
    }

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val request = chain.request()

        // Only PERSISTENT gets host-specific key info; every other type falls to the else branch.
        val cryptoKeyInfo = when (request.connectionType) {
            ConnectionType.PERSISTENT -> {
                val persistentConnectionUrl = request.persistentConnectionUrl
                // Null and empty URLs both fail here, before any key lookup and without calling
                // chain.proceed.
                if (persistentConnectionUrl.isNullOrEmpty()) {
                    return NetResponse(
                        netCode = 100001,
                        netMessage = "(EncryptInterceptor) PERSISTENT connection type, but persistent url is null!",
                        seqId = request.requestControl.seqId
                    )
                }
                val persistentDomain = WebSocketUrlResolver.resolveHost(persistentConnectionUrl)
                CryptoManager.getPersistentConnectionCryptoInfo(persistentDomain)
            }

            else -> CryptoManager.getInconstantConnectionCryptoInfo()
        }
        if (request.connectionType == ConnectionType.INCONSTANT) {
            // A stored short key wins. Otherwise the descriptor joins publicKeyNo and cache with a
            // comma, e.g. publicKeyNo 3 and cache abc give "3,abc".
            val shortEncryptKey = InconstantShortEncryptHolder.getShortEncryptKey(cryptoKeyInfo.key)
            request.requestControl.cryptoInfo =
                shortEncryptKey ?: "${cryptoKeyInfo.publicKeyNo},${cryptoKeyInfo.cache}"
        }

        val rawBody = request.body
        val processedRequest = if (rawBody != null) {
            try {
                val encryptedBody = CryptoHelper.aesEncrypt(rawBody, cryptoKeyInfo.key)
                // An empty encrypted result is sent as a null body, and a null result stays null.
                request.copy(
                    body = if (encryptedBody != null && encryptedBody.isEmpty()) null else encryptedBody
                )
            } catch (ex: Exception) {
                NetLogger.error(
                    TAG,
                    "request data encrypt fail! " + ex.message + ", base64data:${rawBody.bytesToBase64()}"
                )
                // Returning here means the request is never sent.
                return buildEncryptFailResponse(ex, request.requestControl.seqId)
            }
        } else {
            request
        }

        val response = chain.proceed(processedRequest)
        // This runs before the response is decrypted, so the short key is updated even if
        // decryption then fails.
        if (request.connectionType == ConnectionType.INCONSTANT) {
            InconstantShortEncryptHolder.updateShortEncryptKey(cryptoKeyInfo.key, response.encrypt)
        }

        val encryptedResponseBody = response.body

        return if (encryptedResponseBody != null) {
            try {
                val decryptedBody = CryptoHelper.aesDecrypt(encryptedResponseBody, cryptoKeyInfo.key)
                // The decrypted body gets the same mapping: an empty result becomes null.
                response.copy(
                    body = if (decryptedBody != null && decryptedBody.isEmpty()) null else decryptedBody
                )
            } catch (ex: Exception) {
                NetLogger.error(
                    TAG,
                    "response data decrypt fail! type:${ex.javaClass},msg:${ex.message}, base64data:${encryptedResponseBody.bytesToBase64()}"
                )
                // The log above carries the base64 ciphertext, while the returned message holds
                // only the exception class and text.
                return buildDecryptFailResponse(ex, request.requestControl.seqId)
            }
        } else response
    }

    fun buildDecryptFailResponse(ex: Exception, seqId: Long): NetResponse {
        return NetResponse(
            netCode = 100007,
            netMessage = "response data decrypt fail! type:${ex.javaClass},msg:${ex.message},",
            seqId = seqId
        )
    }

    fun buildEncryptFailResponse(ex: Exception, seqId: Long): NetResponse {
        return NetResponse(
            netCode = 100006,
            netMessage = "request data encrypt fail! type:${ex.javaClass},msg:${ex.message},",
            seqId = seqId
        )
    }
}
