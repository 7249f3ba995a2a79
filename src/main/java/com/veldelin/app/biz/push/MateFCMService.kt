/*
 * Bridges Firebase Cloud Messaging callbacks into the Rong push SDK. The incoming data map is
 * turned into a JSON string and parsed into the push model. A non-empty message field is then
 * handed to the Rong PushManager, tagged as GOOGLE_FCM. A new non-empty token is logged, saved
 * under an account key and reported as a successful registration statistic.
 */
package com.veldelin.app.biz.push

import account.AccountStore
import com.google.firebase.messaging.RemoteMessage
import com.evmevik.common.utils.JsonUtils
import com.veldelin.app.biz.fcm.FCMModel as PushModel
import io.rong.push.PushManager
import io.rong.push.PushType
import io.rong.push.platform.google.RongFirebaseMessagingService
import org.json.JSONException
import org.json.JSONObject
import app.stat.StatFacade
import app.util.LogUtils

class MateFCMService : RongFirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogUtils.log("FCMService", "data -> ${remoteMessage.data}")
        if (remoteMessage.data != null) {
            try {
                // Only a JSONException is caught below; any other exception from building or
                // mapping the JSON leaves this method.
                val json = JSONObject(remoteMessage.data as Map<*, *>).toString()
                val fcmEntity: PushModel = JsonUtils.fromJson(json, PushModel::class.java)
                if (!fcmEntity.message.isNullOrEmpty()) {
                    PushManager.getInstance().onPushRawData(this, PushType.GOOGLE_FCM, fcmEntity.message!!)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewToken(token: String) {
        // The base service receives every token, empty or not; the check below guards only the
        // logging, storing and reporting.
        super.onNewToken(token)
        if (token.isNotEmpty()) {
            LogUtils.log("FCMToken", token)
            AccountStore.put("account.fcm_token", token)

            StatFacade.fetchStat("push_reg_token")
                    .putAll(mapOf(
                            "reg_push_type" to "GOOGLE_FCM",
                            "reg_result" to "success",
                            "from" to "onNewToken"
                    ))
                    .send()
        }
    }
}
