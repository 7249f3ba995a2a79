/*
 * Holds one connection response: a numeric code plus an optional message, raw control and body
 * bytes, a content type and statistics. Equality and hashing are written out so that the two byte
 * arrays are compared by content, which default data-class equality would not do, since it
 * compares arrays by reference.
 */
package com.evmevik.cyvaren.base.entity

import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.statistics.RequestResponseConnectInfo
import com.evmevik.cyvaren.base.statistics.StatisticBackupDomainInfo

data class ConnectionResponse(
    val code: Int,
    val message: String? = null,
    val responseControl: ByteArray? = null,
    val responseBody: ByteArray? = null,
    val contentType: ContentType? = null,
    val requestResponseConnectInfo: RequestResponseConnectInfo? = null,
    val backupDomainInfo: StatisticBackupDomainInfo? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any subclass, so equality stays symmetric.
        if (other?.javaClass != javaClass) return false

        other as ConnectionResponse

        if (code != other.code) return false
        if (message != other.message) return false
        // A null array equals only another null array, and two non-null arrays must match in
        // length and in every byte. A copied body therefore still compares equal.
        if (responseControl != null) {
            if (other.responseControl == null) return false
            if (!responseControl.contentEquals(other.responseControl)) return false
        } else if (other.responseControl != null) return false
        if (responseBody != null) {
            if (other.responseBody == null) return false
            if (!responseBody.contentEquals(other.responseBody)) return false
        } else if (other.responseBody != null) return false
        if (contentType != other.contentType) return false
        if (requestResponseConnectInfo != other.requestResponseConnectInfo) return false
        if (backupDomainInfo != other.backupDomainInfo) return false

        return true
    }

    /**
     * Mirrors equals: arrays hash by content and null fields add 0, so equal responses always get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (responseControl?.contentHashCode() ?: 0)
        result = 31 * result + (responseBody?.contentHashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (requestResponseConnectInfo?.hashCode() ?: 0)
        result = 31 * result + (backupDomainInfo?.hashCode() ?: 0)
        return result
    }
}
