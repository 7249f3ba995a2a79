/*
 * Holds a request's control values, two of them mutable, and turns them into bytes through an
 * encoder function passed in at construction.
 */
package com.evmevik.cyvaren.base.publish

import com.evmevik.scommon.CompressType
import com.evmevik.scommon.RPCReason

/**
 * Control header of one request. cryptoInfo and compressType are set by the encrypt and compress
 * interceptors on the way down; the encoder turns the current values into the wire header.
 */
class RequestControl(
    val seqId: Long,
    val service: String,
    val method: String,
    var cryptoInfo: String?,
    var compressType: CompressType,
    val isAppBackground: Boolean,
    val reason: RPCReason,
    private val encoder: (requestControl: RequestControl, contentType: ContentType) -> ByteArray
) : Encode {

    /**
     * When this control was built, in wall-clock milliseconds.
     */
    val timestamp: Long = System.currentTimeMillis()

    /**
     * The encoder gets this object, so it reads cryptoInfo and compressType as they are at the
     * time of the call.
     */
    override fun encode(contentType: ContentType): ByteArray {
        return encoder.invoke(this, contentType)
    }

    /**
     * The encoder and timestamp are left out.
     */
    override fun toString(): String {
        return "RequestControl(seqId=$seqId, service='$service', method='$method', cryptoInfo=$cryptoInfo, " +
            "compressType=$compressType, isAppBackground=$isAppBackground, reason=$reason)"
    }
}
