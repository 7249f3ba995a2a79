/*
 * Handles push SDK callbacks. An arriving notification is rebroadcast within the app's own
 * package, and a click opens BoostActivity with the message as JSON. A Huawei or FCM token is
 * stored under its own preference key and reported to statistics, and other push-state results are
 * reported too. The listener keeps no state of its own.
 */
package com.veldelin.app.biz.push

import android.content.Context
import android.content.Intent
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.common.utils.GsonUtils
import com.veldelin.app.BoostActivity
import com.veldelin.module.common.pref.SharedPreferencesUtils
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.notification.PushNotificationMessage

class MatePushEventListener : PushEventListener {
    override fun preNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        message: PushNotificationMessage?
    ): Boolean {
        return false
    }

    override fun afterNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        message: PushNotificationMessage?
    ) {
        val intent = Intent()
        intent.action = "io.rong.push.intent.MESSAGE_ARRIVED"
        intent.putExtra("pushType", pushType.getName())
        intent.putExtra("message", message)
        // Limiting the broadcast to this package keeps it among this app's receivers.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    override fun onNotificationMessageClicked(
        context: Context,
        pushType: PushType,
        message: PushNotificationMessage?
    ): Boolean {
        val intent = Intent(context, BoostActivity::class.java)
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The message travels as a JSON string, not as the notification object.
        intent.putExtra("message", GsonUtils.toJson(message))
        intent.setPackage(context.packageName)
        context.startActivity(intent)
        return true
    }

    override fun onThirdPartyPushState(pushType: PushType?, action: String?, resultCode: Long) {
        // Token requests are not reported. Every other action is reported with its type and code
        // as strings, so a null pushType is sent as "null" and code 0 as "0".
        if (action == "request_token") {
            return
        }

        StatisticsProxy.getStatReporter("push_reg_token")
            .putAll(
                mapOf(
                    "reg_push_type" to "$pushType",
                    "reg_result" to "$resultCode",
                    "from" to "onThirdParty"
                )
            )
            .commit()
    }

    override fun onTokenReceived(pushType: PushType?, token: String?) {
        PLog.d(TAG, "onTokenReceived pushType: $pushType token: $token")
        // A null, empty or blank token is neither stored nor reported.
        if (token.isNullOrBlank()) return
        // Only HUAWEI and GOOGLE_FCM tokens are kept and reported. Tokens for any other push type
        // stop after the log line above. Within each branch pushType is known to be non-null, so
        // .name is read directly.
        if (pushType == PushType.HUAWEI) {
            SharedPreferencesUtils.putValue(K_HMS_TOKEN, token)
            StatisticsProxy.getStatReporter("push_reg_token")
                .putAll(
                    mapOf(
                        "reg_push_type" to pushType.name,
                        "reg_result" to "success",
                        "from" to "onTokenReceive"
                    )
                )
                .commit()
        } else if (pushType == PushType.GOOGLE_FCM) {
            SharedPreferencesUtils.putValue(K_FCM_TOKEN, token)
            StatisticsProxy.getStatReporter("push_reg_token")
                .putAll(
                    mapOf(
                        "reg_push_type" to pushType.name,
                        "reg_result" to "success",
                        "from" to "onTokenReceive"
                    )
                )
                .commit()
        }
    }

    override fun onTokenReportResult(
        reportType: PushType?,
        code: Int,
        finalType: PushType?,
        message: String?
    ) {
        // do nothing
    }

    companion object {
        /**
         * K_HMS_TOKEN and K_FCM_TOKEN are the preference keys that the two token branches write
         * to.
         */
        private const val TAG = "MatePushEventListener"
        private const val K_HMS_TOKEN = "account.hms_token"
        private const val K_FCM_TOKEN = "account.fcm_token"
    }
}
