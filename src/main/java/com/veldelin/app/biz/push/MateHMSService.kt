/*
 * Bridges Huawei HMS push callbacks into the Rong push SDK in the same way as the FCM service. The
 * payload string is parsed and mapped onto the shared push model. A non-empty message is then
 * forwarded, tagged as HUAWEI. A new non-empty token is logged, saved under its own account key
 * and reported as a successful registration statistic.
 */
package com.veldelin.app.biz.push

import account.AccountStore
import android.util.Log
import com.evmevik.common.utils.JsonUtils
import com.veldelin.app.biz.fcm.FCMModel as PushModel
import com.huawei.hms.push.RemoteMessage
import io.rong.push.PushManager
import io.rong.push.PushType
import io.rong.push.platform.hms.HMSPushService
import org.json.JSONException
import org.json.JSONObject
import app.stat.StatFacade
import app.util.LogUtils

class MateHMSService : HMSPushService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This logs the whole message object through Log.i, not only its data.
        Log.i("HMSService", "remoteMessage -> $remoteMessage")
        if (remoteMessage.data != null) {
            try {
                // The HMS payload arrives as a JSON string
                val json = JSONObject(remoteMessage.data).toString()
                val pushBean: PushModel = JsonUtils.fromJson(json, PushModel::class.java)
                if (!pushBean.message.isNullOrEmpty()) {
                    PushManager.getInstance().onPushRawData(this, PushType.HUAWEI, pushBean.message!!)
                }
            } catch (e: JSONException) {
                // A payload string that is not valid JSON ends here, so nothing is forwarded and
                // the method returns normally.
                e.printStackTrace()
            }
        }
    }
    
    override fun onNewToken(token: String) {
        // The base service receives every token; the empty check only guards the local storing and
        // reporting.
        super.onNewToken(token)
        if (token.isNotEmpty()) {
            LogUtils.log("HMSToken", token)
            AccountStore.put("account.hms_token", token)

            StatFacade.fetchStat("push_reg_token")
                    .putAll(mapOf(
                            "reg_push_type" to "HUAWEI",
                            "reg_result" to "success",
                            "from" to "onNewToken"
                    ))
                    .send()
        }
    }
}
