package app.install

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import packagecheck.ComponentNames
import packagecheck.SignatureVerifier

/**
 * Subclasses supply packageName as the package to check and signature as the signature to
 * verify.
 */
abstract class BaseAppChecker(open val context: Context) :
    AppInstallChecker {
    // Installed only if the authorize activity is exported and the package signature matches
    override fun isAppInstalled(): Boolean {
        // An empty package name counts as not installed, before any package manager query.
        if (TextUtils.isEmpty(this.packageName)) {
            return false
        }
        val intent = Intent()
        // The target activity class is qualified against the same package that is being checked.
        intent.component = ComponentName(
            packageName,
            ComponentNames.qualifyClassName(this.packageName, "openauthorize.AwemeAuthorizedActivity")
        )
        val resolveInfo: ActivityInfo? =
            intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY)
        // All three conditions must hold: the activity resolves, it is exported, and the signature
        // verifies.
        return resolveInfo != null && resolveInfo.exported && SignatureVerifier.verifySignature(
            context,
            this.packageName,
            this.signature
        )
    }
}
