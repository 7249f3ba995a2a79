// Stand-in for the app's HTTP API servers: opens the encrypted form fields the client's nettier interceptors send.
package appserver

import android.util.Base64
import com.veldelin.module.config.AppConfig
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * A form POST from the encrypting client carries its fields as one "request_data": Base64 of
 * AES/CBC (zero-padded, IV = key) over the fields' JSON, followed by one byte naming which of
 * AppConfig's content keys was used. [openForm] puts the fields back in place of it.
 */
object NetworkEndpoints {

    fun openForm(params: JSONObject) {
        val sealed = params.optString("request_data").ifEmpty { return }
        val bytes = Base64.decode(sealed, Base64.DEFAULT)
        val key = AppConfig.get().contentKeys[bytes.last().toInt().toChar()] ?: return
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(key.toByteArray()))
        val plain = cipher.doFinal(bytes, 0, bytes.size - 1)
        val fields = JSONObject(String(plain, 0, plain.indexOf(0).let { if (it < 0) plain.size else it }))
        params.remove("request_data")
        fields.keys().forEach { params.put(it, fields.get(it)) }
    }
}
