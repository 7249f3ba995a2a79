/*
 * Encrypts and decrypts strings with AES/CBC/NoPadding, using a private key chosen by a key
 * character. The ciphertext carries that character as one trailing byte before Base64 encoding.
 * encryptWithRandomKey picks an index from ContentPrivateKey, and encryptWithKey zero-pads,
 * encrypts and appends the character. decryptWithKeys reads that character back to find the key,
 * strips it, decrypts and cuts the output at the first zero byte. resolveCrypto caches the host's
 * IDataCrypto and falls back to DefaultCrypto.
 */
package com.evmevik.common.crypto

import android.util.Base64
import com.evmevik.common.host.ISPCrypto
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {

    private var crypto: IDataCrypto? = null

    /**
     * DefaultCrypto fills in for a null host crypto, so after the first call the field is non-null
     * and later calls return the cached instance.
     */
    fun resolveCrypto() : IDataCrypto? {
        if (crypto == null) {
            crypto = ISPService.getService(ISPHostApp::class.java).crypto
            if (crypto == null) {
                crypto = DefaultCrypto()
            }
        }
        return crypto
    }

    fun getCrypto() : IDataCrypto {
        return resolveCrypto()!!
    }

    fun decrypt(cipher: String?): String? {
        return decryptWithKeys(ISPCrypto.instance.privateKeys, cipher)
    }

    /**
     * An empty key map returns the input unchanged and null input returns null. Any Base64 or
     * cipher failure is printed and gives null.
     */
    fun decryptWithKeys(keys: java.util.HashMap<Char, String>, cipher: String?): String? {
        if (keys.size == 0) {
            return cipher
        }
        if (cipher == null) return null

        return try {
            var bytes = Base64.decode(cipher, Base64.DEFAULT)
            // the last byte names the key the content was encrypted with
            val key = keys[bytes[bytes.size - 1].toInt().toChar()] ?: ""
            if (key.isNotBlank()) {
                val temp = ByteArray(bytes.size - 1)
                System.arraycopy(bytes, 0, temp, 0, temp.size)
                bytes = temp
            }
            val c = Cipher.getInstance("AES/CBC/NoPadding")
            val keySpec = SecretKeySpec(key!!.toByteArray(), "AES")
            val iv = IvParameterSpec(key.toByteArray())
            c.init(Cipher.DECRYPT_MODE, keySpec, iv)
            val source = c.doFinal(bytes)
            // Counts bytes up to the first zero, which undoes the zero padding added by
            // encryptWithKey. For example, a 16-byte block holding "abc" and 13 zeros gives len 3.
            var len = 0
            for (b in source) {
                if (b == 0.toByte()) {
                    break
                }
                len++
            }
            String(source, 0, len, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null content or a key length that AES rejects throws inside the try and gives null. So
     * does an index that getKeyChar refuses.
     */
    fun encryptWithKey(i: Int, key: String?, content: String?): String? {
        if (key == null) return null
        return try {
            val ivAndKey = key.toByteArray(Charsets.UTF_8)
            val c = Cipher.getInstance("AES/CBC/NoPadding")
            val blockSize = c.blockSize
            val bytes = content!!.toByteArray(Charsets.UTF_8)
            // zero-pad the content up to a whole number of blocks
            val paddedLength = if (bytes.size % blockSize != 0) bytes.size + blockSize - (bytes.size % blockSize) else bytes.size
            val cleartext = ByteArray(paddedLength)
            System.arraycopy(bytes, 0, cleartext, 0, bytes.size)
            val skeySpec = SecretKeySpec(ivAndKey, "AES")
            val iv = IvParameterSpec(ivAndKey)
            c.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            val source = c.doFinal(cleartext)
            // append the key's char so the decrypting side can pick the key
            val outSource = ByteArray(source.size + 1)
            System.arraycopy(source, 0, outSource, 0, source.size)
            // The character is narrowed to one byte, and decryptWithKeys turns it back into a char
            // to look up the key.
            val privateKey = ContentPrivateKey.getKeyChar(i).toByte()
            val keyBytes = byteArrayOf(privateKey)
            System.arraycopy(keyBytes, 0, outSource, source.size, 1)
            Base64.encodeToString(outSource, Base64.DEFAULT)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Null content returns null before any key is chosen.
     */
    fun encryptWithRandomKey(content: String?): String? {
        if (content == null) return null
        val i = ContentPrivateKey.randomIndex()
        return encryptWithKey(i, ContentPrivateKey.getPrivateKey(i), content)
    }
}
