/*
 * Only did and packageName may be null. encode only hands this instance and the content type to
 * encoder. Because encoder is a data-class field, equals and copy include it, so two instances
 * with the same data but different encoders are not equal.
 */
package app.transport

import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.Gender

/**
 * Public parameters sent with every request; lan is the language. The encoder chosen by whoever
 * built this instance turns it into the wire form.
 */
data class PublicParams(
    val versionName: String,
    val versionCode: Long,
    val did: String?,
    val lan: String,
    val countryCode: String,
    val packageName: String?,
    val gender: Gender,
    val rel: String,
    val cha: String,
    val subCha: String,
    val biz: String,
    val bizVer: String,
    val subAnm: String,
    val encoder: (publicParams: PublicParams, contentType: ContentType) -> ByteArray
) {
    fun encode(contentType: ContentType): ByteArray {
        return encoder.invoke(this, contentType)
    }
}
