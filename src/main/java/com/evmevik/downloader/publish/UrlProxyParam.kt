/*
 * Mutable option holder for a URL proxy request: referrer, source, bt index and hash, a
 * pass-through ext map, a video decrypt flag and a flag that exposes the local stream on the LAN.
 * Equality and hashing are value-based over all seven fields.
 */
package com.evmevik.downloader.publish

class UrlProxyParam {
    @JvmField
    var referrer: String? = null

    @JvmField
    var source: String? = null

    @JvmField
    var btIndex = 0

    @JvmField
    var btHash: String? = null

    //信息透传
    @JvmField
    var ext: Map<String, String>? = null

    @JvmField
    var videoDecrypt = false

    //本地流暴露到局域网
    @JvmField
    var exportLAN = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlProxyParam) return false
        return referrer == other.referrer && source == other.source && btIndex == other.btIndex && btHash == other.btHash && ext == other.ext && videoDecrypt == other.videoDecrypt && exportLAN == other.exportLAN
    }

    /**
     * Standard 31-multiplier hash over the fields equals compares. Null strings or a null map hash
     * as 0 through Kotlin's nullable hashCode extension, and each boolean contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = referrer.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + btIndex
        result = 31 * result + btHash.hashCode()
        result = 31 * result + ext.hashCode()
        result = 31 * result + (if (videoDecrypt) 1 else 0)
        result = 31 * result + (if (exportLAN) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UrlProxyParam(referrer=$referrer, source=$source, btIndex=$btIndex, btHash=$btHash, ext=$ext, videoDecrypt=$videoDecrypt, exportLAN=$exportLAN)"
    }

    class Builder
}
