package com.evmevik.wire.publish

/**
 * Network error carrying a network-layer code and message, a business code and message,
 * toast texts and an optional extra byte payload.
 *
 * @property netCode Network-layer error code.
 * @property netMessage Network-layer error message.
 * @property code Business-layer error code.
 * @property bizMessage Business-layer error message; used as the exception message when present.
 * @property toast Toast texts keyed by string.
 * @property extraData Optional raw extra payload.
 * @property seqId Sequence id of the request, 0 by default.
 */
data class NetException(
    val netCode: Int,
    val netMessage: String?,
    val code: Long,
    val bizMessage: String?,
    val toast: Map<String, String>?,
    val extraData: ByteArray?,
    val seqId: Long = 0L) : Exception(bizMessage ?: netMessage) {

    /**
     * Overridden because a data class compares arrays by reference; extraData is compared by
     * content so equal payloads count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NetException
        if (netCode != other.netCode) return false
        if (netMessage != other.netMessage) return false
        if (code != other.code) return false
        if (bizMessage != other.bizMessage) return false
        if (toast != other.toast) return false
        if (seqId != other.seqId) return false
        // Two null payloads are equal; a null and a non-null payload never are.
        if (extraData != null) {
            if (other.extraData == null) return false
            if (!extraData.contentEquals(other.extraData)) return false
        } else if (other.extraData != null) return false
        return true
    }

    /**
     * Must stay consistent with equals: extraData hashes by content, and null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = netCode
        result = 31 * result + (netMessage?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        result = 31 * result + (bizMessage?.hashCode() ?: 0)
        result = 31 * result + (toast?.hashCode() ?: 0)
        result = 31 * result + (extraData?.contentHashCode() ?: 0)
        // Only the low 32 bits of seqId are mixed in, so ids differing only in high bits collide,
        // which is allowed.
        result = 31 * result + seqId.toInt()
        return result
    }

    /**
     * Prints the payload's bytes instead of the array's identity string.
     */
    override fun toString(): String {
        return "NetException(netCode=$netCode, netMessage=$netMessage, code=$code, bizMessage=$bizMessage, " +
            "toast=$toast, extraData=${extraData?.contentToString()}, seqId=$seqId)"
    }
}
