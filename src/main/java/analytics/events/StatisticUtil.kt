package analytics.events

import android.util.Log
import eventlog.EventLogger
import tracker.AnalyticsTracker

/**
 * Each method sends one named event. Param keys are reused with different meanings across events
 * ("content" holds an id, an elapsed value, a referrer or a result code depending on the event).
 * Match on event name and key together, never on key alone.
 */
object StatisticUtil {

    fun reportPullImp(
        content: String = "",
        status: String = "",
        priorityReported: Boolean = false
    ) {
        // Only content reaches the debug log; status is sent but not logged.
        Log.d("StatisticUtil", "action:pull_imp,content:$content")

        EventLogger.instance.event("pull_imp")
            .param("content", content)
            .param("status", status)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportCheckGpAvailable(
        status: Int
    ) {

        EventLogger.instance.event("check_gp_available")
            .param("status", status.toString())
            .setPriority(1)
            .send()
    }

    fun reportCheckMakeGpAvailable(
    ) {
        EventLogger.instance.event("check_make_gp_available")
            .setPriority(1)
            .send()
    }

    fun reportMakeGpAvailableResult(
        status: Int,
        content: String?
    ) {
        EventLogger.instance.event("make_gp_available_result")
            .param("status", status.toString())
            .param("content", "${content ?: ""}")
            .setPriority(1)
            .send()
    }

    fun reportPushRegToken(
        regPushType: String = "",
        regResult: String = "",
        from: String,
        priorityReported: Boolean = false
    ) {
        // The log omits from, which is still sent as a param.
        Log.d("StatisticUtil", "action:push_reg_token,regPushType:$regPushType,regResult:$regResult")

        EventLogger.instance.event("push_reg_token")
            .param("reg_push_type", regPushType)
            .param("reg_result", regResult)
            .param("from", from)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportStartJoinChannel(
        sdkType: String,
        callId: String? = null
    ) {
        EventLogger.instance.event("start_join_channel")
            .param("type", sdkType)
            .param("code", callId ?: "")
            .send()
    }

    fun reportJoinChannelResult(
        sdkType: String,
        result: String,
        elapsed: String
    ) {
        EventLogger.instance.event("join_channel_result")
            .param("type", sdkType)
            .param("result", result)
            .param("content", elapsed)
            .send()
    }

    fun reportUploadLogResult(
        id: String,
        isHighPriority: Boolean,
        errorCode: Int,
        errorMessage: String?
    ) {
        EventLogger.instance.event("upload_log_result")
            .param("content", id)
            .param("type", if (isHighPriority) "1" else "0")
            .param("code", errorCode.toString())
            .param("reason", errorMessage ?: "")
            .send()
    }

    fun reportLocalNotifySentSucc(
        gender: String = "",
        type: String = "",
        content: String = "",
        from: String = "",
        eventId: String = "",
        status: String = "",
        priorityReported: Boolean = false
    ) {
        // The log line omits eventId and status, though both are sent.
        Log.d("StatisticUtil", "action:local_notify_sent_succ,gender:$gender,type:$type,content:$content,from:$from")

        EventLogger.instance.event("local_notify_sent_succ")
            .param("gender", gender)
            .param("type", type)
            .param("content", content)
            .param("from", from)
            .param("event_id", eventId)
            .param("status", status)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportPullLocalSetSucc(
        content: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:pull_local_set_succ,content:$content")

        EventLogger.instance.event("pull_local_set_succ")
            .param("content", content)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportGpInstallReferrerResponse(
        result: Int
    ) {
        EventLogger.instance.event("gp_install_referrer_response")
            .param("content", result.toString())
            .send()
    }

    fun reportApiPullStart(
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:api_pull_start")

        EventLogger.instance.event("api_pull_start")
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportApiPullEnd(
        result: String = "",
        onTime: String = "",
        content: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:api_pull_end,result:$result,on_time:$onTime,content:$content")

        EventLogger.instance.event("api_pull_end")
            .param("result", result)
            .param("on_time", onTime)
            .param("content", content)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportFcmTokenException(
        exception: String?,
        from: String
    ) {
        EventLogger.instance.event("fcm_token_exception")
            .param("content", exception ?: "")
            .param("from", from)
            .setPriority(1)
            .send()
    }

    fun reportGpInstallReferrer(
        referrer: String,
        registerTime: String?
    ) {
        EventLogger.instance.event("gp_install_referrer")
            .param("content", referrer)
            .param("result", registerTime ?: "")
            .send()
    }

    fun reportFleetsPushClick(
        serType: String = "",
        messageId: String = "",
        logExt: String = "",
        notifyBegin: String = "",
        notifyEnd: String = "",
        sendType: String = "",
        title: String = "",
        itemId: String = "",
        deeplink: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:fleets_push_click,ser_type:$serType,message_id:$messageId,log_ext:$logExt,notify_begin:$notifyBegin,notify_end:$notifyEnd,send_type:$sendType,title:$title,item_id:$itemId,deeplink:$deeplink")

        EventLogger.instance.event("fleets_push_click")
            .param("ser_type", serType)
            .param("message_id", messageId)
            .param("log_ext", logExt)
            .param("notify_begin", notifyBegin)
            .param("notify_end", notifyEnd)
            .param("send_type", sendType)
            .param("title", title)
            .param("item_id", itemId)
            .param("deeplink", deeplink)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportSysTimezone(
        name: String
    ) {
        EventLogger.instance.event("sys_timezone")
            .param("content", name)
            .send()
    }

    /**
     * No debug log is written for this event, unlike most reports here.
     */
    fun reportAppInitFailure(
        processName: String,
        isMainProcess:Boolean,
        isAppInForeground:Boolean
    ) {
        // The whole report is wrapped so that any exception thrown while building the map or
        // tracking is printed and swallowed. A failed report therefore never propagates into the
        // already failing init path that calls this.
        try {
            // This event goes through AnalyticsTracker with positional keys c1 to c3, not
            // EventLogger with named params. The booleans arrive as the strings "true" or "false";
            // a caller passing (proc, true, false) yields c2="true", c3="false".
            val params = hashMapOf(
                "c1" to  processName,
                "c2" to  isMainProcess.toString(),
                "c3" to  isAppInForeground.toString()
            )
            AnalyticsTracker.instance.track("app_init_failure", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportChatCallVoiceSenderCancel(
        matchType: String = "",
        isOnline: String = "",
        toUid: String = "",
        toGender: String = "",
        duration: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_sender_cancel,match_type:$matchType,is_online:$isOnline,to_uid:$toUid,to_gender:$toGender,duration:$duration,call_id:$callId")

        EventLogger.instance.event("chat_call_voice_sender_cancel")
            .param("match_type", matchType)
            .param("is_online", isOnline)
            .param("to_uid", toUid)
            .param("to_gender", toGender)
            .param("duration", duration)
            .param("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportChatCallVoiceReceiverAnswer(
        matchType: String = "",
        toUid: String = "",
        toGender: String = "",
        micAuth: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_answer,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")

        EventLogger.instance.event("chat_call_voice_receiver_answer")
            .param("match_type", matchType)
            .param("to_uid", toUid)
            .param("to_gender", toGender)
            .param("mic_auth", micAuth)
            .param("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportChatCallVoiceTimeout(
        matchType: String = "",
        isOnline: String = "",
        toUid: String = "",
        toGender: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_timeout,match_type:$matchType,is_online:$isOnline,to_uid:$toUid,to_gender:$toGender,call_id:$callId")

        EventLogger.instance.event("chat_call_voice_timeout")
            .param("match_type", matchType)
            .param("is_online", isOnline)
            .param("to_uid", toUid)
            .param("to_gender", toGender)
            .param("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportAppStartup(
        duration: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:app_startup,duration:$duration")

        EventLogger.instance.event("app_startup")
            .param("duration", duration)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportChatCallVoiceEnd(
        matchType: String = "",
        toUid: String = "",
        toGender: String = "",
        callId: String = "",
        duration: String = "",
        type: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_end,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,call_id:$callId,duration:$duration,type:$type")

        EventLogger.instance.event("chat_call_voice_end")
            .param("match_type", matchType)
            .param("to_uid", toUid)
            .param("to_gender", toGender)
            .param("call_id", callId)
            .param("duration", duration)
            .param("type", type)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    fun reportChatCallVoiceReceiverReject(
        matchType: String = "",
        toUid: String = "",
        toGender: String = "",
        micAuth: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_reject,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")

        EventLogger.instance.event("chat_call_voice_receiver_reject")
            .param("match_type", matchType)
            .param("to_uid", toUid)
            .param("to_gender", toGender)
            .param("mic_auth", micAuth)
            .param("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * Uses the same keys and null rule as reportStartJoinChannel but a separate event name, so the
     * two are counted independently. Neither sets a priority.
     */
    fun reportStartJoinChannelAll(sdkType: String, callId: String?) {
        EventLogger.instance.event("start_join_channel_all")
            .param("type", sdkType)
            .param("code", callId ?: "")
            .send()
    }
    
}
