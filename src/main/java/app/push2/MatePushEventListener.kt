/*
 * Handles callbacks from the Rong push SDK. For a non-blank Huawei or FCM token it saves the token
 * in AccountStore and sends a "push_reg_token" stat. It also reports third-party push state
 * changes. When a notification arrives it rebroadcasts it within this app. When a notification is
 * clicked it opens BoostActivity with the message as JSON.
 */
package app.push2

import android.content.Context
import android.content.Intent
import com.evmevik.common.utils.JsonUtils
import com.veldelin.app.BoostActivity
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.notification.PushNotificationMessage
import app.stat.StatFacade
import account.AccountStore
import app.util.LogUtils

class MatePushEventListener : PushEventListener {

    companion object {}

    override fun onTokenReceived(type: PushType?, token: String?) {
        // The token is logged as "***" when present and as "null" when absent, so its value never
        // reaches the log.
        LogUtils.info("MatePushEventListener", "onTokenReceived pushType: $type token: ${token?.let { "***" }}")
        // Null or blank tokens are ignored, and push types other than HUAWEI and GOOGLE_FCM are
        // neither stored nor reported.
        if (!token.isNullOrBlank()) {
            if (type == PushType.HUAWEI) {
                // Each new token overwrites the one stored before under the same key.
                AccountStore.put("account.hms_token", token)
                StatFacade.fetchStat(
                    "push_reg_token"
                ).putAll(
                    mapOf(
                        "reg_push_type" to "HUAWEI",
                        "reg_result" to "success",
                        "from" to "onTokenReceive"
                    )
                ).send()
            } else if (type == PushType.GOOGLE_FCM) {
                AccountStore.put("account.fcm_token", token)
                StatFacade.fetchStat(
                    "push_reg_token"
                ).putAll(
                    mapOf(
                        "reg_push_type" to "GOOGLE_FCM",
                        "reg_result" to "success",
                        "from" to "onTokenReceive"
                    )
                ).send()
            }

        }

    }

    /**
     * Report results are accepted and ignored.
     */
    override fun onTokenReportResult(
        pushType: PushType?,
        resultCode: Int,
        state: PushType?,
        token: String?
    ) {
    }

    override fun onThirdPartyPushState(type: PushType?, action: String?, state: Long) {

        // Only the "request_token" action is skipped; any other action, null included, is
        // reported, with a null type sent as "null" and the state as its decimal string.
        if (action == "request_token") {
            return
        }
        StatFacade.fetchStat("push_reg_token").putAll(
            mapOf(
                "reg_push_type" to type.toString(),
                "reg_result" to state.toString(),
                "from" to "onThirdParty"
            )
        ).send()
    }

    override fun preNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        // Always returns false.
        return false
    }

    override fun afterNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        pushNotificationMessage: PushNotificationMessage?
    ) {
        // setPackage keeps the broadcast inside this app's own receivers; a null message is sent
        // as a null extra.
        Intent().apply {
            action = "io.rong.push.intent.MESSAGE_ARRIVED"
            putExtra("pushType", pushType.getName())
            putExtra("message", pushNotificationMessage)
            setPackage(context.packageName)
        }.run {
            context.sendBroadcast(this)
        }
    }

    override fun onNotificationMessageClicked(
        context: Context,
        pushType: PushType,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context given here may not be an Activity.
        Intent(context, BoostActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("message", JsonUtils.toJson(pushNotificationMessage))
            setPackage(context.packageName)
        }.run {
            context.startActivity(this)
        }
        // Returns true after starting the activity, marking the click as handled.
        return true
    }


}
