package com.evmevik.activation.utils

import app.activation.ActivationDataReader
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.utils.ReportHelper
import device.DeviceInfo

/**
 * Utility object responsible for reporting dispatch and invocation events
 * of the activation process
 */
object DispatchReporter {
    
    /**
     * Report dispatch event
     * @param parser AttributionProvider containing activation parameters
     * @param startTs Start timestamp for duration calculation (if > 0)
     * @param isKoreaSecondForeground When set and who is 60004, marks the event as a second start
     */
    fun reportDispatch(
        parser: IParser,
        startTs: Long,
        isKoreaSecondForeground: Boolean
    ) {
        // A missing channel is sent as an empty string rather than "null", so the map always holds
        // a value for the key.
        val channel = parser.source ?: ""
        val subChannel = parser.campaign ?: ""
        // The install channel and install who are read from the stored activation data, next to
        // the values parsed for this dispatch, so both appear in one event.
        val map = hashMapOf<String, String>(
            "channel" to channel,
            "sub_channel" to subChannel,
            "who" to "${parser.channelCode}",
            "install_channel" to ActivationDataReader.instance.getActivationInstallChannel(),
            "install_who" to "${ActivationDataReader.instance.getInstallWho()}"
        )
        // A zero or negative start timestamp means no start time was recorded, so no duration is
        // attached at all.
        if (startTs > 0) {
            // Elapsed wall-clock milliseconds, for example startTs 1000 with current time 1450
            // gives "450".
            map["duration"] = "${System.currentTimeMillis() - startTs}"
        }
        // Both conditions are required; the flag alone adds nothing when who is any other value.
        if (isKoreaSecondForeground && parser.channelCode == 60004) {
            map["object"] = "start_ko_second_time"
        }
        ReportHelper.reportEvents(
            "pub_dispatch",
            map
        )
    }
    
    /**
     * Report invoke_install event
     * @param act Reported activity
     * @param from Invocation source identifier
     * @param installCount Current invoke count
     */
    fun reportInstallInvoke(act: String, from: String, installCount: Int) {
        val dataReader = ActivationDataReader.instance
        // Every value here comes from the stored activation data, not from a parser, with the
        // count turned into text.
        val map = hashMapOf(
            "act" to act,
            "from" to from,
            "channel" to dataReader.getChannel(),
            "who" to "${dataReader.getWho()}",
            "install_channel" to dataReader.getActivationInstallChannel(),
            "install_who" to "${dataReader.getInstallWho()}",
            "install_count" to "$installCount"
        )
        ReportHelper.reportEvents("invoke_install", map)
    }
    
    // ========== Invoke Phase Analytics Methods ==========
    
    /**
     * Report get_did_response event
     * @param result DeviceInfo result containing did
     */
    fun reportGetDidResponse(result: DeviceInfo?) {
        // The interpolation sends a null result or did as the text "null", not as an empty value,
        // so the event is still reported.
        ReportHelper.reportEvents(
            "invoke_get_did_response",
            hashMapOf(
                "new" to "${result?.did}",
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString()
            )
        )
    }
    
    /**
     * Report install_response event
     * @param result DeviceInfo result containing did
     */
    fun reportInstallResponse(result: DeviceInfo?) {
        // Same fields as the get-did response, plus the installer package name of this app.
        ReportHelper.reportEvents(
            "invoke_install_response",
            hashMapOf(
                "new" to "${result?.did}",
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString(),
                "store_from" to InstallerPackageResolver.getInstallerPackageName(ContextProvider.getContext())
            )
        )
    }
    
    /**
     * Report sign_in_response event
     * @param result DeviceInfo result containing did
     */
    fun reportSignInResponse(result: DeviceInfo?) {
        // Same payload as the install response, only under the sign-in event name.
        ReportHelper.reportEvents(
            "invoke_sign_in_response",
            hashMapOf(
                "new" to "${result?.did}",
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString(),
                "store_from" to InstallerPackageResolver.getInstallerPackageName(ContextProvider.getContext())
            )
        )
    }
    
    /**
     * Report get_did_failure event
     * @param from Invocation source identifier
     */
    fun reportGetDidFailure(from: String) {
        // Failures send the caller's source in place of a new did, since none was returned.
        ReportHelper.reportEvents(
            "invoke_get_did_failure",
            hashMapOf(
                "from" to from,
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString()
            )
        )
    }
    
    /**
     * Report install_failure event
     * @param from Invocation source identifier
     */
    fun reportInstallFailure(from: String) {
        ReportHelper.reportEvents(
            "invoke_install_failure",
            hashMapOf(
                "from" to from,
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString()
            )
        )
    }
    
    /**
     * Report sign_in_failure event
     * @param from Invocation source identifier
     */
    fun reportSignInFailure(from: String) {
        ReportHelper.reportEvents(
            "invoke_sign_in_failure",
            hashMapOf(
                "from" to from,
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to ActivationDataReader.instance.getDidString()
            )
        )
    }
    
    /**
     * Report get_did request event
     */
    fun reportGetDidRequest() {
        // The request events report the method in use together with the did already stored before
        // the call.
        val dataReader = ActivationDataReader.instance
        ReportHelper.reportEvents(
            "invoke_get_did_request",
            hashMapOf(
                "method" to dataReader.getDid(),
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to dataReader.getDidString()
            )
        )
    }
    
    /**
     * Report install request event
     */
    fun reportInstallRequest() {
        val dataReader = ActivationDataReader.instance
        ReportHelper.reportEvents(
            "invoke_install_request",
            hashMapOf(
                "method" to dataReader.getDid(),
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to dataReader.getDidString()
            )
        )
    }
    
    /**
     * Report sign_in request event
     */
    fun reportSignInRequest() {
        val dataReader = ActivationDataReader.instance
        ReportHelper.reportEvents(
            "invoke_sign_in_request",
            hashMapOf(
                "method" to dataReader.getDid(),
                "mmkv" to "${EntertainSnsActivation.INSTANCE.getString("entertain_sns_did")}",
                "memory" to dataReader.getDidString()
            )
        )
    }
}
