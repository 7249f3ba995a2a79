/*
 * Connects Google Play in-app updates to a message channel: callers send a map whose "method" key
 * picks a Play Store helper, an update check or an update flow. checkForUpdate must run first,
 * because it creates the AppUpdateManager and stores the AppUpdateInfo that runIfChecked requires
 * before any update call. Immediate and flexible requests put the update type and the caller's
 * result in shared fields, then launchUpdateFlow starts the Play flow and registers the install
 * listener once. The listener and the companion's onActivityResult push progress, completion,
 * cancel and failure to the "status" sub-channel, and the listener answers the saved pending
 * result when the download ends or fails.
 */
package com.veldelin.app.biz.gp_upgrade

import android.app.Activity
import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback as MessageResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.InstallStatus
import flutter.channel.ChannelRegistry
import com.veldelin.upgrade.Install

class GpInAppUpgrade : ChannelHandler {

    companion object {
        private const val CHANNEL = "plugins.com.veldelin.app.update_gp_in_app"

        private const val STATUS_CHANNEL = "status"

        /**
         * Passed to startUpdateFlowForResult so that onActivityResult can recognise the update
         * flow's result.
         */
        private const val REQ_CODE = 1276

        /**
         * The hosting activity can forward its results here without a handler instance; only a
         * cancelled result for REQ_CODE is reported, as {"cancel": true}.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int) {
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_CANCELED) {
                ChannelManager.getInstance().sendMethod("$CHANNEL.$STATUS_CHANNEL", mapOf("cancel" to true), null)
            }
        }
    }

    /**
     * Stays null until checkForUpdate runs.
     */
    private var updateManager: AppUpdateManager? = null

    /**
     * Latest info from checkForUpdate, reused by launchUpdateFlow to start the flow.
     */
    private var updateInfo: AppUpdateInfo? = null

    /**
     * Holds the last immediate or flexible request; the listener answers it once and then clears
     * it, so a later state change cannot answer it again.
     */
    private var pendingResult: MessageResult? = null

    /**
     * Ensures the listener is registered with the manager only once per handler instance.
     */
    private var updateFlowStarted = false

    /**
     * Set by each update request; DOWNLOADED calls completeUpdate only when this is FLEXIBLE.
     */
    private var updateType: Int? = null

    /**
     * Branches are checked in order; a cancelled or failed status, or any other error code, is
     * reported to the caller as an error.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        when {
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                pendingResult?.success(null)
                pendingResult = null
                sendStatus(mapOf("downloaded" to true))
                // A flexible update is installed as soon as its download finishes, so a separate
                // completeFlexibleUpdate call is not needed for it.
                if (updateType==AppUpdateType.FLEXIBLE) updateManager?.completeUpdate()
            }

            state.installStatus() == InstallStatus.DOWNLOADING -> {

                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // Raw byte counts are forwarded and the receiver computes progress: 2,500,000 of
                // 10,000,000 bytes is 25%.
                sendStatus(mapOf("downloading" to true, "bytesDownloaded" to bytesDownloaded, "totalBytesToDownload" to totalBytesToDownload))

            }

            state.installStatus() == InstallStatus.CANCELED -> {
                pendingResult?.error("Error during installation", state.installErrorCode().toString(), null)
                pendingResult = null
                sendStatus(mapOf("cancel" to true))
            }

            state.installStatus() == InstallStatus.FAILED -> {
                pendingResult?.error("Error during installation", state.installErrorCode().toString(), null)
                pendingResult = null
                sendStatus(mapOf("failed" to true))
            }

            // Catches any other status that carries an error code; unlike the branches above, this
            // one sends no status message.
            state.installErrorCode() != InstallErrorCode.NO_ERROR -> {
                pendingResult?.error("Error during installation", state.installErrorCode().toString(), null)
                pendingResult = null
            }

        }
    }

    private fun registerInstallListener() {
        updateManager?.registerListener(installStateUpdatedListener)
    }

    /**
     * Sends the payload unchanged to the status sub-channel and passes no reply callback.
     */
    private fun sendStatus(result: Any?) {
        ChannelManager.getInstance().sendMethod("$CHANNEL.$STATUS_CHANNEL", result, null)
    }

    /**
     * Returns the same string as CHANNEL.
     */
    override fun getHandlerName(): String = "plugins.com.veldelin.app.update_gp_in_app"

    private fun startFlexibleUpdate(result: MessageResult?) {
        runIfChecked(result) {
            updateType = AppUpdateType.FLEXIBLE
            pendingResult = result
            launchUpdateFlow()
        }
    }

    private fun launchUpdateFlow() {
        // Both callers assign pendingResult right before this call, so it is non-null here;
        // otherwise the !! throws.
        val prevResult = pendingResult!!
        runIfChecked(prevResult) {
            // With no activity available no flow starts, yet the listener is still registered
            // below.
            updateInfo?.let { info ->
                ChannelRegistry.getActivity()?.let { activity ->
                    updateManager?.startUpdateFlowForResult(info, updateType!!, activity, REQ_CODE)
                }
            }
            if (!updateFlowStarted) {
                updateFlowStarted = true
                registerInstallListener()
            }
        }
    }

    /**
     * A known "method" value dispatches to its action, an unknown one gets no reply, and non-map
     * arguments get false.
     */
    override fun handle(arguments: Any, result: MessageResult?) {
        if (arguments is Map<*, *>) {
            when (arguments["method"]) {
                "openInGp" -> {
                    openInGp(result)
                }

                "hasInstallGP" -> {
                    hasInstallGp(result)
                }

                "checkForUpdate" -> {
                    checkForUpdate(result)
                }

                "performImmediateUpdate" -> {
                    performImmediateUpdate(result)
                }

                "startFlexibleUpdate" -> {
                    startFlexibleUpdate(result)
                }

                "completeFlexibleUpdate" -> {
                    completeFlexibleUpdate(result)
                }
            }
        } else {
            result?.success(false)
        }
    }

    // Reports an error and returns when checkForUpdate has not been called yet.
    private fun runIfChecked(result: MessageResult?, function: () -> Unit) {
        // With a null result the check is skipped and the function runs anyway.
        result?.let {
            // On a missing value the caller gets an error and the function is not run.
            if (updateInfo == null || updateManager == null) {
                it.error("Call checkForUpdate first!", null, null)
                return
            }
        }
        function.invoke()
    }

    /**
     * Creates a fresh manager on every call; it needs a live activity, because the !! below
     * dereferences the manager.
     */
    private fun checkForUpdate(result: MessageResult?) {
        val activity = ChannelRegistry.getActivity()
        updateManager = activity?.let {
            AppUpdateManagerFactory.create(it)
        }

        val appUpdateInfoTask = updateManager!!.appUpdateInfo
        val success = object : OnSuccessListener<AppUpdateInfo?> {
            override fun onSuccess(it: AppUpdateInfo?) {
                // Stored before replying, so update calls made after this reply pass runIfChecked.
                updateInfo = it

                // Values are raw Play Core results, so availability and install status arrive as
                // their integer constants.
                result?.success(mapOf(
                    "updateAvailability" to it!!.updateAvailability(),
                    "immediateAllowed" to it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
                    "flexibleAllowed" to it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE),
                    "availableVersionCode" to it.availableVersionCode(),
                    "installStatus" to it.installStatus(),
                    "packageName" to it.packageName(),
                    "clientVersionStalenessDays" to it.clientVersionStalenessDays(),
                    "updatePriority" to it.updatePriority()
                ))
            }

        }
        appUpdateInfoTask.let {
            it.addOnSuccessListener(success)
            // A failed lookup is answered with error code "-1" and the exception message.
            it.addOnFailureListener { reportUpdateFailure(result, it) }
        }
    }

    private fun reportUpdateFailure(result: MessageResult?, e: Exception) {
        result?.error("-1", e.message, null)
    }

    /**
     * Installs an already downloaded flexible update.
     */
    private fun completeFlexibleUpdate(result: MessageResult?) {
        runIfChecked(result) {
            updateManager?.completeUpdate()
        }
    }

    /**
     * Replies with whether the Play Store package is installed; with no activity there is no
     * reply.
     */
    private fun hasInstallGp(result: MessageResult?) {
        ChannelRegistry.getActivity()?.let {
            result?.success(Install.isAppInstalled(it, "com.android.vending"))
        }
    }

    /**
     * Opens this app's own package page in the Play Store; with no activity there is no reply.
     */
    private fun openInGp(result: MessageResult?) {
        ChannelRegistry.getActivity()?.let { activity ->
            result?.success(Install.openInGooglePlay(activity, activity.applicationContext.packageName))
        }
    }

    /**
     * Follows the same path as startFlexibleUpdate but with the IMMEDIATE type.
     */
    private fun performImmediateUpdate(result: MessageResult?) {
        runIfChecked(result) {
            updateType = AppUpdateType.IMMEDIATE
            pendingResult = result
            launchUpdateFlow()
        }

    }
}
