/*
 * Holds the common request parameters and serialises them through an injected encoder function,
 * which receives this object and the requested content type.
 */
package com.evmevik.cyvaren.base.publish

import com.dorlevik.net.Gender

/**
 * lan: language
 */
data class PublicParams(
    var versionName: String,
    var versionCode: Long,
    var did: String?,
    var lan: String,
    var countryCode: String,
    var packageName: String?,
    val gender: Gender,
    val encoder: (publicParams: PublicParams, contentType: ContentType) -> ByteArray
) : Encode {
    override fun encode(contentType: ContentType): ByteArray {
        return encoder.invoke(this, contentType)
    }
}
