/*
 * Low-level crypto helpers: random key bytes, RSA encryption with a public key given as Base64 of
 * an ASN.1 SEQUENCE of modulus and exponent, and AES-CBC encryption and decryption. encryptWithRsa
 * parses the key through parsePublicKey before building a JCA key. The AES pair take a single key
 * array that also serves as the IV.
 */
package com.evmevik.cyvaren.biz.crypto

import android.util.Base64
import cyvaren.asn1.Asn1Parser
import cyvaren.asn1.SequenceNode
import com.evmevik.cyvaren.biz.crypto.asn1.NodeID
import java.math.BigInteger
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {

    val DIGITS = "1234567890".toCharArray()

    fun generateRandomDigits(): ByteArray {
        val random = SecureRandom()
        // 16 bytes is also the AES block size, so the result can serve as both an AES-128 key and
        // the IV.
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes
    }

    fun encryptWithRsa(pubKey: String, data: ByteArray): ByteArray {
        val pubKeySpec = parsePublicKey(pubKey)
        val pub = KeyFactory.getInstance("RSA").generatePublic(pubKeySpec)
        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pub)
        return cipher.doFinal(data)
    }

    fun decryptAes(data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // A CBC IV must be 16 bytes, so the key must be 16 bytes here as well; a 24- or 32-byte
        // key makes init throw.
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            IvParameterSpec(key)
        )
        return cipher.doFinal(data)
    }

    fun encryptAes(data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key, "AES"),
            IvParameterSpec(key)
        )
        return cipher.doFinal(data)
    }

    // The key is an ASN.1 SEQUENCE of two INTEGERs: modulus and public exponent
    fun parsePublicKey(keyStr: String): RSAPublicKeySpec {
        val bytes = Base64.decode(keyStr, Base64.NO_WRAP)
        val parser = Asn1Parser()
        val publicKeyNode = parser.parse(bytes)
        // Each shape check throws InvalidPublicKeyException before any node value is read.
        if (publicKeyNode.type != NodeID.SEQUENCE) {
            throw InvalidPublicKeyException("invalid public key!")
        }
        publicKeyNode as SequenceNode
        if (publicKeyNode.nodes.size != 2) {
            throw InvalidPublicKeyException("invalid public key!")
        }
        if (publicKeyNode.nodes[0].type != NodeID.INTEGER ||
            publicKeyNode.nodes[1].type != NodeID.INTEGER
        ) {
            throw InvalidPublicKeyException("invalid public key!")
        }
        val mBytes = publicKeyNode.nodes[0].value
        val eBytes = publicKeyNode.nodes[1].value
        // BigInteger reads the bytes as big-endian two's complement, so a DER modulus keeps its
        // leading 0x00 byte and stays positive.
        val m = BigInteger(mBytes)
        val e = BigInteger(eBytes)
        return RSAPublicKeySpec(m, e)
    }
}
