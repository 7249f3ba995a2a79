/*
 * Decrypts string values with AES-GCM, using a JSON config that supplies the prefix, a Base64 key
 * and optional nonce and tag lengths. Values without the configured prefix pass through unchanged.
 * Values starting with "rsa:" come back empty, and so does any decode or cipher failure.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object ValueDecryptor {

    fun decrypt(value: String?, config: String?): String? {
        // Null or empty input is returned as is, before any config is read.
        if (value.isNullOrEmpty()) {
            return value
        }
        // 无配置时，带加密前缀的值无法解密，返回空
        val cfg = config?.takeIf { it.isNotEmpty() }
            ?: return if (value.startsWith("aes:") || value.startsWith("rsa:")) "" else value
        return try {
            val json = JSONObject(cfg)
            val prefix = json.optString("prefix")
            if (prefix.isEmpty() || !value.startsWith(prefix)) {
                if (value.startsWith("rsa:")) {
                    // rsa: 前缀的值不解密，返回空
                    return ""
                }
                return value
            }
            val payload = value.substring(prefix.length)
            val encrypted = Base64.decode(payload, Base64.NO_WRAP)
            val nonceLength = json.optInt("nonceLength", 12)
            val tagLength = json.optInt("tagLength", 16)
            // The payload must hold the nonce, the tag and at least one ciphertext byte; with the
            // defaults (12 + 16 = 28), 28 decoded bytes or fewer give "".
            if (encrypted.size <= nonceLength + tagLength) {
                return ""
            }
            val nonce = encrypted.copyOfRange(0, nonceLength)
            // The tag stays at the end of cipherBytes because doFinal checks it there.
            val cipherBytes = encrypted.copyOfRange(nonceLength, encrypted.size)
            val keyBytes = Base64.decode(json.getString("key"), Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The spec takes the tag length in bits, so 16 bytes becomes 128.
            val spec = GCMParameterSpec(tagLength * 8, nonce)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), spec)
            val result = cipher.doFinal(cipherBytes)
            String(result, Charsets.UTF_8)
        } catch (t: Throwable) {
            ""
        }
    }
}
