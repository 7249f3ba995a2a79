/*
 * A value object for one part of a multipart range response: its range, boundary, content type and
 * total length, compared by all four fields.
 */
package com.evmevik.downloader.http

import com.evmevik.downloader.http.servlet.Range

class RangePartHeader {

    lateinit var range: Range
    lateinit var boundary: String
    lateinit var contentType: String
    var totalLength:Long = 0

    /**
     * Both equals and hashCode read every lateinit field, so range, boundary and contentType must
     * be assigned first or the access throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RangePartHeader) {
            return range == other.range &&
                    boundary == other.boundary &&
                    contentType == other.contentType &&
                    totalLength == other.totalLength
        }
        return false
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        result = 31 * result + boundary.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + totalLength.hashCode()
        return result
    }

    override fun toString(): String {
        return "RangePartHeader(range=$range, boundary=$boundary, contentType=$contentType, totalLength=$totalLength)"
    }

}
