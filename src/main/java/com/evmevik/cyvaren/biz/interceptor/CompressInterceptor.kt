/*
 * Gzips request bodies larger than 1024 bytes and gunzips responses that the server marks as gzip,
 * so callers get plain bytes back. intercept first records its compression choice in the request's
 * control block, then swaps in the compressed body, and after chain.proceed inflates the response
 * and resets its compressType to none. If compression or decompression fails, the flow stops and
 * returns a NetResponse with code 100004 or 100005 and the request's seqId.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.common.utils.GzipUtils
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.bytesToBase64
import com.evmevik.scommon.CompressType

class CompressInterceptor : Interceptor {

    companion object {
        private const val TAG = "CompressInterceptor"
    }

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val request = chain.request()

        val shouldCompress = shouldCompress(request.body)

        if (shouldCompress) {
            // The flag is set before the body is touched, so it already reads GZIP when
            // compression fails and the method returns early.
            request.requestControl.compressType = CompressType.COMPRESS_TYPE_GZIP
        } else {
            request.requestControl.compressType = CompressType.COMPRESS_TYPE_NONE
        }
        NetLogger.debug(TAG, "request data gzip? $shouldCompress")

        val processedRequest = if (shouldCompress && request.body != null) {
            val compressedBody = GzipUtils.compress(request.body!!)
            if (compressedBody == null) {
                NetLogger.error(TAG, "request data compress fail! body:${request.body!!.bytesToBase64()}")
                // Returning here skips chain.proceed, so the request is never sent.
                return buildRequestCompressFailResponse(request.requestControl.seqId)
            }
            request.copy(body = compressedBody)
        } else {
            request
        }

        val response = chain.proceed(processedRequest)
        // Only a body flagged GZIP is inflated. The returned copy is marked NONE so its flag
        // matches the now plain body.
        return if (response.compressType == CompressType.COMPRESS_TYPE_GZIP && response.body != null) {
            val decompressedBody = GzipUtils.decompress(response.body!!)
            if (decompressedBody == null) {
                NetLogger.error(TAG, "response data decompress fail! body:${response.body!!.bytesToBase64()}")
                return buildResponseDecompressFailResponse(request.requestControl.seqId)
            }
            response.copy(body = decompressedBody, compressType = CompressType.COMPRESS_TYPE_NONE)
        } else response
    }

    fun buildRequestCompressFailResponse(seqId: Long): NetResponse {
        return NetResponse(
            netCode = 100004,
            netMessage = "request data compress fail!",
            seqId = seqId
        )
    }

    fun buildResponseDecompressFailResponse(seqId: Long): NetResponse {
        return NetResponse(
            netCode = 100005,
            netMessage = "response data decompress fail!",
            seqId = seqId
        )
    }

    /**
     * The limit is strictly greater than 1024: a 1024-byte body stays as it is, a 1025-byte body
     * is gzipped, and a null body is never compressed.
     */
    fun shouldCompress(body: ByteArray?): Boolean {
        return body != null && body.size > 1024
    }
}
