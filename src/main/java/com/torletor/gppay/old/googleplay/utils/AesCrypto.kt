/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 without line breaks. The string variants turn the key and IV into bytes and
 * pass them to the byte-array variants. decrypt catches every failure and returns an empty string
 * instead, while encrypt lets exceptions from the cipher reach the caller.
 */
package com.torletor.gppay.old.googleplay.utils

import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    /**
     * 字符串解密
     *
     */
    @Throws(Exception::class)
    fun decryptString(content: String, key: String, aesIv: String): String {
        // The key is encoded as ASCII here but as UTF-8 in encryptString. For keys made only of
        // ASCII characters, both give the same bytes. AES needs 16, 24 or 32 key bytes, and the IV
        // must be 16 bytes, or cipher.init throws.
        val keyBytes = key.toByteArray(Charset.forName("ASCII"))
        val aesIvBytes = aesIv.toByteArray();
        return decrypt(content, keyBytes, aesIvBytes)
    }

    /**
     * 字节数据解密
     *
     */
    @Throws(Exception::class)
    fun decrypt(content: String, key: ByteArray, aesIv: ByteArray): String {
        try {
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(aesIv))
            val decrypted: ByteArray = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP))
            return String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            // Any failure here ends with an empty string: a bad key or IV length, Base64 that does
            // not decode, or padding that does not check out.
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 字符串加密
     *
     */
    @Throws(Exception::class)
    fun encryptString(content: String, key: String, aesIv: String): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val aesIvBytes = aesIv.toByteArray(Charsets.UTF_8)
        return encrypt(content, keyBytes, aesIvBytes)
    }

    /**
     * 字节数据加密
     *
     */
    @Throws(Exception::class)
    fun encrypt(content: String, key: ByteArray, aesIv: ByteArray): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(aesIv))
        // The plaintext is encoded as UTF-8 before encryption, and decrypt reads its result back
        // as UTF-8, so text round-trips between the two.
        val encrypted: String = Base64.encodeToString(cipher.doFinal(content.toByteArray(Charset.forName("utf-8"))), Base64.NO_WRAP)
        return encrypted
    }
}
