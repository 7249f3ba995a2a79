/*
 * Tells whether an install referrer carries '%' escapes, where a null one counts as not encoded,
 * and URL-decodes it, keeping the input when urlDecode gives null.
 */
package codec

import com.evmevik.channel.ext.urlDecode

/**
 * The install referrer as the store hands it over: URL-encoded once more when it holds '%' escapes.
 */
object ReferrerCodec {

    fun isEncoded(referrer: String?): Boolean = referrer?.contains('%') == true

    /**
     * An undecodable referrer comes back unchanged.
     */
    fun decode(referrer: String): String = referrer.urlDecode() ?: referrer
}
