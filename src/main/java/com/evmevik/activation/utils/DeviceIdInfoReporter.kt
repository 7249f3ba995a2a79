/*
 * Reports the Android ID, and optionally an Adjust attribution id, as a "device_id_info" stat,
 * then stores a flag marking the report as sent. reportIfNeeded is the entry point. It sends at
 * once when no Adjust SDK instance exists. Otherwise it launches a coroutine that polls the
 * attribution every 5 seconds and sends once an id appears. Both public methods synchronize on the
 * object and share reportInProgress.
 */
package com.evmevik.activation.utils

import adjust.AdjustSdk
import android.annotation.SuppressLint
import android.provider.Settings
import com.evmevik.common.ext.CoroutineExt
import kotlinx.coroutines.delay
import app.stat.StatFacade
import app.activation.ActivationDataReader

/**
 * 设备信息上报
 */
object DeviceIdInfoReporter {
    /**
     * Set while a polling coroutine runs, so repeated reportIfNeeded calls don't start a second
     * one; it is cleared in sendDeviceIdInfo.
     */
    private var reportInProgress = false

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // A null from Settings is reported as an empty string.
        return Settings.Secure.getString(
            ActivationContextProvider.INSTANCE.getContext().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }

    /**
     * 上报设备信息
     * @param adjustId 如果传null,表示不需要上报adjustId字段
     */
    @Synchronized
    fun sendDeviceIdInfo(adjustId: String? = null) {
        reportInProgress = false
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["android_id"] = getAndroidId()
        if (!adjustId.isNullOrBlank()) {
            paramsMap["adjust_id"] = adjustId
        }
        StatFacade.fetchStat("device_id_info").putAll(paramsMap).setPriority(1)
            .send()
        // The flag only suppresses later reports for installs that are not new, because
        // isReportNeeded also returns true for any new install.
        EntertainSnsActivation.INSTANCE.put("device_id_info_reported", true)
    }

    @Synchronized
    fun reportIfNeeded() {
        if (isReportNeeded()) {
            // This guard keeps concurrent polling loops from stacking up when reportIfNeeded is
            // called repeatedly.
            if (reportInProgress) {
                return
            }
            val adjustSdk = AdjustSdk.current()
            if (adjustSdk == null) {
                sendDeviceIdInfo()
                return
            }

            reportInProgress = true
            // 每5秒轮询一次，直到拿到adjust_id后再上报
            CoroutineExt.launch {
                // The loop has no retry limit and keeps polling for as long as the attribution id
                // stays blank or missing.
                while (true) {
                    val adjustId = adjustSdk.attribution()?.get("adjust_id_key").orEmpty()
                    if (adjustId.isBlank()) {
                        delay(5000)
                    } else {
                        sendDeviceIdInfo(adjustId)
                        break
                    }
                }
            }
        }
    }

    /**
     * 新安装或者尚未上报过时需要上报
     */
    private fun isReportNeeded(): Boolean {
        return ActivationDataReader.instance.isNewInstall() || !EntertainSnsActivation.INSTANCE
            .getBoolean("device_id_info_reported", false)
    }
}
