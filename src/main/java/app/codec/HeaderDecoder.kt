/*
 * Converts header bytes to a string and back. The JSON case goes through bytesToBase64, and the
 * PROTOBUF case is read directly as a string. decode always Base64-decodes with NO_WRAP and does
 * not consult contentType.
 */
package app.codec

import android.util.Base64
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.bytesToBase64

object HeaderDecoder : ContentCodec {
    override fun encode(headerData: ByteArray, contentType: ContentType): String {
        return when (contentType) {
            ContentType.JSON -> headerData.bytesToBase64()
            ContentType.PROTOBUF -> String(headerData)
        }
    }

    override fun decode(data: ByteArray, contentType: ContentType): String {
        val encoded = String(data)
        val headerBytes = Base64.decode(encoded, Base64.NO_WRAP)
        return String(headerBytes)
    }
}
