/*
 * Data class for the outcome of one request, with defaults so that a failure can be built from
 * netCode alone. equals, hashCode and toString are written out so the body array is handled by
 * content.
 */
package com.evmevik.cyvaren.base.publish

import com.evmevik.cyvaren.base.utils.toBase64
import com.evmevik.scommon.CompressType

/**
 * Result of one request. netCode is the transport status (200 when the exchange went through,
 * 1000xx for local failures); code is the business status from the response control, 0 meaning
 * success and -1 meaning none arrived.
 */
data class Response(
    val netCode: Int,
    val netMessage: String? = null,
    val code: Long = -1L,
    val message: String? = null,
    val toast: Map<String, String>? = null,
    val body: ByteArray? = null,
    val encrypt: String? = null,
    val compressType: CompressType = CompressType.COMPRESS_TYPE_NONE,
    val serverTime: Long = 0L,
    val seqId: Long = 0L
) {
    /**
     * Both statuses must agree: Response(netCode = 200) alone keeps the default code -1 and is not
     * a success, and code 0 with netCode 500 is not one either.
     */
    val isSuccess: Boolean
        get() = netCode == 200 && code == 0L

    /**
     * Compares body by content; all other fields use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response) return false
        // Two null bodies are equal; a null body and an empty one are not.
        return netCode == other.netCode && netMessage == other.netMessage && code == other.code &&
            message == other.message && toast == other.toast && body.contentEquals(other.body) &&
            encrypt == other.encrypt && compressType == other.compressType &&
            serverTime == other.serverTime && seqId == other.seqId
    }

    /**
     * Mirrors equals field by field with the 31 multiplier; nullable fields add 0 when null.
     */
    override fun hashCode(): Int {
        var result = netCode
        result = 31 * result + (netMessage?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (toast?.hashCode() ?: 0)
        result = 31 * result + (body?.contentHashCode() ?: 0)
        result = 31 * result + (encrypt?.hashCode() ?: 0)
        result = 31 * result + compressType.hashCode()
        result = 31 * result + serverTime.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    /**
     * The body is printed as Base64 instead of the array's default identity string.
     */
    override fun toString(): String {
        // toBase64 is called only when body is present, so a null body prints as null.
        return "Response(netCode=$netCode, netMessage=$netMessage, code=$code, message=$message, " +
            "toast=$toast, body=${body?.toBase64()}, encrypt=$encrypt, compressType=$compressType, " +
            "serverTime=$serverTime, seqId=$seqId)"
    }
}
