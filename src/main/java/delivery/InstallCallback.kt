/*
 * onDownloading gives raw byte counts, so progress is bytesDownloaded divided by totalBytes.
 * onRequiresConfirmation hands over the session state needed to ask the user.
 */
package delivery

import com.google.android.play.core.splitinstall.SplitInstallSessionState

/**
 * What FeatureDeliveryManager reports about the install it is driving: progress, success, failure
 * with a split-install error code, and a state that needs the user's confirmation.
 */
interface InstallCallback {
    fun onDownloading(bytesDownloaded: Long, totalBytes: Long)

    fun onInstalled()

    fun onFailure(errorCode: Int)

    fun onRequiresConfirmation(state: SplitInstallSessionState)
}
