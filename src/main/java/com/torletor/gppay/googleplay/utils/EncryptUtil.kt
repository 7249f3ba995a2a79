/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 without line breaks. The string-key methods turn the key and IV into bytes
 * and pass them to the byte-array methods, so a value encrypted here can only be decrypted with
 * the same key and IV.
 */
package com.torletor.gppay.googleplay.utils

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtil {
    @Throws(Exception::class)
    fun decrypt(content: String, key: String, aesIv: String): String {
        // The key is encoded as ASCII here but as UTF-8 in encrypt; the two give the same bytes
        // only when the key is plain ASCII.
        return decryptWithBytes(content, key.toByteArray(charset("ASCII")),
            aesIv.toByteArray(charset("UTF-8")))
    }

    @Throws(Exception::class)
    fun decryptWithBytes(content: String, key: ByteArray, aesIv: ByteArray): String {
        // Any failure here is printed and returned as an empty result instead of being thrown: a
        // key not 16, 24 or 32 bytes long, an IV not 16 bytes long, bad Base64, or a padding
        // mismatch.
        return try {
            val secret = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(aesIv))
            val res = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP))
            String(res, charset("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @Throws(Exception::class)
    fun encrypt(content: String, key: String, aesIv: String): String {
        return encryptWithBytes(content, key.toByteArray(charset("utf-8")),
            aesIv.toByteArray(charset("utf-8")))
    }

    @Throws(Exception::class)
    fun encryptWithBytes(content: String, key: ByteArray, aesIv: ByteArray): String {
        // Unlike decryption, nothing is caught here, so a key or IV of the wrong length throws to
        // the caller.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(key, "AES")
        val iv = IvParameterSpec(aesIv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)

        val byteContent = content.toByteArray(charset("utf-8"))
        val encryptedBytes = cipher.doFinal(byteContent)
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
