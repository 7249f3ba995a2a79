// Stand-in for the app's HTTP API servers: opens the encrypted form fields the client's nettier interceptors send.
package appserver

import android.util.Base64
import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.host.ISPCrypto
import crypto.Codec
import java.net.URLDecoder
import org.json.JSONObject

/**
 * A form POST from the encrypting client carries its fields as one "request_data": Base64 of
 * AES/CBC (zero-padded, IV = key) over the fields' JSON, followed by one byte naming which of
 * the app's content keys (its ISPCrypto provider, KeyStringTable) was used. [openForm] and [form] put the fields back in place of it,
 * opened as the client's own CryptoHelper opens them.
 */
object NetworkEndpoints {

    fun openForm(params: JSONObject) {
        val sealed = params.optString("request_data").ifEmpty { return }
        val fields = JSONObject(open(sealed) ?: return)
        params.remove("request_data")
        fields.keys().forEach { params.put(it, fields.get(it)) }
    }

    /** The fields of a url-encoded form body, with those of "request_data" opened over them. */
    fun form(body: ByteArray): Map<String, String> {
        val form = String(body).split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val fields = JSONObject(open(form["request_data"] ?: return form) ?: return form)
        return form - "request_data" + fields.keys().asSequence().associateWith { fields.getString(it) }
    }

    /** Under the content key that its last byte names, else as the pay SDK seals its forms (crypto.Codec; Base64 alone for its log upload). */
    private fun open(sealed: String): String? =
        openWithContentKey(sealed) ?: Codec.decode(sealed)?.takeIf { it.startsWith("{") } ?: Codec.decrypt(sealed)

    /** A field sealed as the client's CryptoHelper seals it, opened under the content key that its last byte names; null for any other. */
    fun openWithContentKey(sealed: String): String? {
        val keys = ISPCrypto.instance.privateKeys
        val named = runCatching { Base64.decode(sealed, Base64.DEFAULT).last().toInt().toChar() in keys }.getOrDefault(false)
        return if (named) CryptoHelper.decryptWithKeys(keys, sealed) else null
    }
}
