/*
 * Decrypts a file with AES/CBC/PKCS5Padding, reading the whole input into memory and writing the
 * plaintext to outputPath.
 */
package com.evmevik.offline_resource.utils

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.ext.isDebuggable

import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    fun decryptFile(key: String, inputPath: String, outputPath: String) {
        // Logs only in debuggable builds or when preload is enabled.
        if (OfflineManager.getAppContext().isDebuggable() || OfflineManager.isPreloadEnabled()) {
            Logger.d("offline-resource:CryptoUtils", "decode, inputPath:$inputPath, outputPath:$outputPath")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key's bytes in the platform default charset serve as both key and IV, so the key
        // must encode to exactly 16 bytes.
        val secretKey = SecretKeySpec(key.toByteArray(), "AES")
        cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                IvParameterSpec(key.toByteArray())
        )
        val encryptedBytes = File(inputPath).readBytes()
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        File(outputPath).writeBytes(decryptedBytes)
    }
}
