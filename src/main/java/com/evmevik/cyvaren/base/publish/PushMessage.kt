/*
 * Represents one pushed message: its room, call and sequence identity, the notify package, a body
 * byte array with its compression type, a URL and a content type. Equality, hashing and the text
 * form are written out so that the body array is handled by its content.
 */
package com.evmevik.cyvaren.base.publish

import com.evmevik.cyvaren.base.utils.toBase64
import com.dorlevik.net.CompressType

data class PushMessage(
    val roomId: Long?,
    val callId: String?,
    val seqId: Long,
    val notifyPkg: String,
    val body: ByteArray,
    val compressType: CompressType,
    val url: String,
    val contentType: ContentType
) {
    /**
     * Copies this message; room id, call id and seq id are always kept.
     */
    fun copyWith(
        notifyPkg: String = this.notifyPkg,
        body: ByteArray = this.body,
        compressType: CompressType = this.compressType,
        url: String = this.url,
        contentType: ContentType = this.contentType
    ): PushMessage {
        return PushMessage(roomId, callId, seqId, notifyPkg, body, compressType, url, contentType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PushMessage

        if (roomId != other.roomId) return false
        if (callId != other.callId) return false
        if (seqId != other.seqId) return false
        if (notifyPkg != other.notifyPkg) return false
        // Compares the bytes rather than array identity, so two messages built separately with the
        // same body are equal.
        if (!body.contentEquals(other.body)) return false
        if (compressType != other.compressType) return false
        if (url != other.url) return false
        if (contentType != other.contentType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from seqId instead of the first declared field. It still depends on
        // exactly the fields that equals checks.
        var result = seqId.hashCode()
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (callId?.hashCode() ?: 0)
        result = 31 * result + notifyPkg.hashCode()
        result = 31 * result + body.contentHashCode()
        // Adds compressType's numeric value directly instead of calling its hashCode.
        result = 31 * result + compressType.value
        result = 31 * result + url.hashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the body as Base64 so that the binary data stays readable in text.
        return "PushMessage(roomId='$roomId', callId='$callId', seqId='$seqId', notifyPkg='$notifyPkg', " +
            "body=${body.toBase64()}, compressType=$compressType, url='$url', contentType=$contentType)"
    }
}
