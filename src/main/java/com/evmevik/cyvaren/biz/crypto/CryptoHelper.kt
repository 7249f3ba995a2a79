/*
 * Provides the app's cryptography: random 16-byte values, RSA encryption under a Base64-encoded
 * public key, and AES-CBC in both directions. rsaEncrypt relies on parsePublicKey, which turns the
 * Base64 text into an RSAPublicKeySpec through the ASN.1 parser. The two AES methods set up the
 * cipher the same way, so data from aesEncrypt decrypts with aesDecrypt under the same key.
 */
package com.evmevik.cyvaren.biz.crypto

import android.util.Base64
import com.evmevik.cyvaren.biz.crypto.asn1.Asn1Parser
import com.evmevik.cyvaren.biz.crypto.asn1.NodeID
import com.evmevik.cyvaren.biz.crypto.asn1.Sequence
import java.math.BigInteger
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {

    val digits = "1234567890".toCharArray()

    /**
     * 生成16字节的随机数
     */
    fun generateRandomDigits(): ByteArray {

        val random = SecureRandom()
        val result = ByteArray(16)

        // Each of the 16 bytes may take any of its 256 values.
        random.nextBytes(result)

        return result
    }

    fun rsaEncrypt(pubKey: String, data: ByteArray): ByteArray {

        val spkSpec = parsePublicKey(pubKey)
        val kf = KeyFactory.getInstance("RSA")
        val keyPublic = kf.generatePublic(spkSpec)
        // PKCS#1 v1.5 padding takes at least 11 bytes, so data may be at most 117 bytes for a
        // 1024-bit key; longer input makes doFinal throw.
        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic)
        return cipher.doFinal(data)
    }

    fun aesDecrypt(data: ByteArray, key: ByteArray): ByteArray? {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(key, "AES")
        // The key also serves as the IV, and CBC needs a 16-byte IV, so only 16-byte keys pass
        // init.
        val ivParameterSpec = IvParameterSpec(key)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        return cipher.doFinal(data)
    }

    fun aesEncrypt(data: ByteArray, key: ByteArray): ByteArray? {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(key, "AES")
        val ivParameterSpec = IvParameterSpec(key)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        return cipher.doFinal(data)
    }

    fun parsePublicKey(keyStr: String): RSAPublicKeySpec {
        val bKeyString = Base64.decode(keyStr, Base64.NO_WRAP)
        val bKey = Asn1Parser().parse(bKeyString)
        // Only a bare SEQUENCE of exactly two INTEGERs, modulus then exponent, is accepted; any
        // other shape throws InvalidPublicKeyException.
        if (bKey.type != NodeID.SEQUENCE) {
            throw InvalidPublicKeyException("invalid public key!")
        }

        val bKeyAsSequence = bKey as Sequence
        if (bKeyAsSequence.nodes.size != 2) {
            throw InvalidPublicKeyException("invalid public key!")
        }
        if (bKeyAsSequence.nodes[0].type != NodeID.INTEGER
            || bKeyAsSequence.nodes[1].type != NodeID.INTEGER
        ) {
            throw InvalidPublicKeyException("invalid public key!")
        }
        val modulus_bytes = bKeyAsSequence.nodes[0].data
        val exponent_bytes = bKeyAsSequence.nodes[1].data

        // BigInteger reads the bytes as signed big-endian, so a DER leading zero byte keeps a
        // modulus with its top bit set positive.
        val modulus = BigInteger(modulus_bytes)
        val exponent = BigInteger(exponent_bytes)

        return RSAPublicKeySpec(modulus, exponent)
    }
}
