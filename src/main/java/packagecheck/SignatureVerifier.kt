/*
 * Compares an installed package's signing certificates with an expected string, choosing the
 * package manager API by platform level.
 */
package packagecheck

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Checks an installed app's signing certificate.
 */
object SignatureVerifier {

    /**
     * True when one of packageName's signing certificates, in hex, equals expectedSignature
     * (ignoring case); false when the package is not installed.
     */
    fun verifySignature(context: Context, packageName: String, expectedSignature: String): Boolean {
        return try {
            val pm = context.packageManager
            // API 28 and up reads signingInfo.apkContentsSigners, and older levels read the
            // deprecated signatures array. Either may be null, which orEmpty turns into an empty
            // list, giving false.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            signatures.orEmpty().any { it.toCharsString().equals(expectedSignature, ignoreCase = true) }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package lands here; any other exception from the package manager
            // propagates to the caller.
            false
        }
    }
}
