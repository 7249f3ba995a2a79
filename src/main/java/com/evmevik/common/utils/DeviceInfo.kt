/*
 * Hashes the app's first signing certificate, reading it through the signing API that matches the
 * running Android release.
 */
package com.evmevik.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The installed app's signing certificate.
 */
object DeviceInfo {

    /**
     * SHA-1 of the first signing certificate, in lower-case hex; empty when it cannot be read.
     */
    fun getSignature(context: Context): String {
        return try {
            val pm = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // On P and later, a missing signingInfo and an empty signer list both end here with an
            // empty string.
            val cert = signatures?.firstOrNull() ?: return ""
            // Each digest byte is printed as two hex digits, so a returned hash is always 40
            // characters long.
            MessageDigest.getInstance("SHA-1").digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
