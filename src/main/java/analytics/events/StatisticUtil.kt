/*
 * Builds and sends named analytics events: each function starts a record with
 * StatFacade.fetchStat, chains addParameter calls with string values, sometimes sets a priority,
 * and finishes with send. Many functions first write a debug line to logcat under the tag
 * "StatisticUtil" that echoes some or all of the same values. Nullable inputs become empty
 * strings, and numbers or booleans become strings, so every value handed to addParameter is a
 * non-null String. One function, reportAppInitFailure, takes a different path: it passes a map to
 * AnalyticsTracker.report and catches any exception that call throws.
 */
package analytics.events

import android.util.Log
import app.stat.StatFacade
import app.stats.AnalyticsTracker

/**
 * The object holds no fields, so callers invoke StatisticUtil.reportX(...) directly, with no setup
 * and no required order between calls.
 */
object StatisticUtil {

    /**
     * With every default in place, a bare call sends pull_imp with empty content and status at
     * priority 0. Passing priorityReported = true switches setPriority to 1. The log line shows
     * content but not status.
     */
    fun reportPullImp(
        content: String = "",
        status: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:pull_imp,content:$content")

        StatFacade.fetchStat("pull_imp")
            .addParameter("content", content)
            .addParameter("status", status)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The Int status is sent as its decimal string, so 2 becomes "2". Priority is always 1 here
     * and cannot be changed by the caller.
     */
    fun reportCheckGpAvailable(
        status: Int
    ) {

        StatFacade.fetchStat("check_gp_available")
            .addParameter("status", status.toString())
            .setPriority(1)
            .send()
    }

    /**
     * The event carries only its name and priority 1, with no parameters.
     */
    fun reportCheckMakeGpAvailable(
    ) {
        StatFacade.fetchStat("check_make_gp_available")
            .setPriority(1)
            .send()
    }

    /**
     * A null content is sent as "", and status -1 is sent as "-1". Priority is fixed at 1.
     */
    fun reportMakeGpAvailableResult(
        status: Int,
        content: String?
    ) {
        StatFacade.fetchStat("make_gp_available_result")
            .addParameter("status", status.toString())
            .addParameter("content", "${content ?: ""}")
            .setPriority(1)
            .send()
    }

    /**
     * The parameter from has no default, so a positional call must also supply regPushType and
     * regResult; skipping them needs named arguments. Values go out under snake_case keys such as
     * reg_push_type, and the log line leaves out from.
     */
    fun reportPushRegToken(
        regPushType: String = "",
        regResult: String = "",
        from: String,
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:push_reg_token,regPushType:$regPushType,regResult:$regResult")

        StatFacade.fetchStat("push_reg_token")
            .addParameter("reg_push_type", regPushType)
            .addParameter("reg_result", regResult)
            .addParameter("from", from)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * A null callId is sent as "" under the key "code". Because setPriority is never called, the
     * event keeps whatever priority the builder returned by fetchStat already holds.
     */
    fun reportStartJoinChannel(
        sdkType: String,
        callId: String? = null
    ) {
        StatFacade.fetchStat("start_join_channel")
            .addParameter("type", sdkType)
            .addParameter("code", callId ?: "")
            .send()
    }

    /**
     * The elapsed value goes under the generic key "content" rather than a key of its own. All
     * three arguments are required, and no priority is set.
     */
    fun reportJoinChannelResult(
        sdkType: String,
        result: String,
        elapsed: String
    ) {
        StatFacade.fetchStat("join_channel_result")
            .addParameter("type", sdkType)
            .addParameter("result", result)
            .addParameter("content", elapsed)
            .send()
    }

    /**
     * isHighPriority only becomes the parameter "type" ("1" or "0"); it does not change
     * setPriority. The id goes under "content", errorCode under "code" (for example 404 becomes
     * "404"), and a null errorMessage becomes "" under "reason".
     */
    fun reportUploadLogResult(
        id: String,
        isHighPriority: Boolean,
        errorCode: Int,
        errorMessage: String?
    ) {
        StatFacade.fetchStat("upload_log_result")
            .addParameter("content", id)
            .addParameter("type", if (isHighPriority) "1" else "0")
            .addParameter("code", errorCode.toString())
            .addParameter("reason", errorMessage ?: "")
            .send()
    }

    /**
     * All seven parameters have defaults. The log line echoes gender, type, content and from, but
     * not eventId or status, which are still sent as event_id and status.
     */
    fun reportLocalNotifySentSucc(
        gender: String = "",
        type: String = "",
        content: String = "",
        from: String = "",
        eventId: String = "",
        status: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:local_notify_sent_succ,gender:$gender,type:$type,content:$content,from:$from")

        StatFacade.fetchStat("local_notify_sent_succ")
            .addParameter("gender", gender)
            .addParameter("type", type)
            .addParameter("content", content)
            .addParameter("from", from)
            .addParameter("event_id", eventId)
            .addParameter("status", status)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * This sends content and a priority of 1 or 0, and logs only content.
     */
    fun reportPullLocalSetSucc(
        content: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:pull_local_set_succ,content:$content")

        StatFacade.fetchStat("pull_local_set_succ")
            .addParameter("content", content)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The Int result is sent as a string under "content", for example 0 becomes "0". No priority
     * is set.
     */
    fun reportGpInstallReferrerResponse(
        result: Int
    ) {
        StatFacade.fetchStat("gp_install_referrer_response")
            .addParameter("content", result.toString())
            .send()
    }

    /**
     * The event carries only its name and a priority of 1 or 0.
     */
    fun reportApiPullStart(
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:api_pull_start")

        StatFacade.fetchStat("api_pull_start")
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * onTime is sent under the key on_time. All three string values are also echoed to the log.
     */
    fun reportApiPullEnd(
        result: String = "",
        onTime: String = "",
        content: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:api_pull_end,result:$result,on_time:$onTime,content:$content")

        StatFacade.fetchStat("api_pull_end")
            .addParameter("result", result)
            .addParameter("on_time", onTime)
            .addParameter("content", content)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * A null exception text becomes "" under "content", and from is required. Priority is always
     * 1.
     */
    fun reportFcmTokenException(
        exception: String?,
        from: String
    ) {
        StatFacade.fetchStat("fcm_token_exception")
            .addParameter("content", exception ?: "")
            .addParameter("from", from)
            .setPriority(1)
            .send()
    }

    /**
     * The referrer goes under "content", and registerTime goes under "result", with null sent as
     * "".
     */
    fun reportGpInstallReferrer(
        referrer: String,
        registerTime: String?
    ) {
        StatFacade.fetchStat("gp_install_referrer")
            .addParameter("content", referrer)
            .addParameter("result", registerTime ?: "")
            .send()
    }

    /**
     * All nine string fields default to "". The log line echoes every one of them, including title
     * and deeplink, before the same values are sent under snake_case keys.
     */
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

        StatFacade.fetchStat("fleets_push_click")
            .addParameter("ser_type", serType)
            .addParameter("message_id", messageId)
            .addParameter("log_ext", logExt)
            .addParameter("notify_begin", notifyBegin)
            .addParameter("notify_end", notifyEnd)
            .addParameter("send_type", sendType)
            .addParameter("title", title)
            .addParameter("item_id", itemId)
            .addParameter("deeplink", deeplink)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The name is sent under the key "content" with no priority.
     */
    fun reportSysTimezone(
        name: String
    ) {
        StatFacade.fetchStat("sys_timezone")
            .addParameter("content", name)
            .send()
    }

    fun reportAppInitFailure(
        processName: String,
        isMainProcess:Boolean,
        isAppInForeground:Boolean
    ) {
        try {
            // This event goes through AnalyticsTracker with positional keys c1 to c3, not
            // StatFacade with named params. The booleans arrive as the strings "true" or "false";
            // a caller passing (proc, true, false) yields c2="true", c3="false".
            val params = hashMapOf(
                "c1" to  processName,
                "c2" to  isMainProcess.toString(),
                "c3" to  isAppInForeground.toString()
            )
            AnalyticsTracker.report("app_init_failure", params)
        } catch (e: Exception) {
            // Any exception from building the map or from AnalyticsTracker.report is printed and
            // not rethrown, so a reporting failure never reaches the caller.
            e.printStackTrace()
        }
    }

    /**
     * isOnline and duration are taken as Strings and forwarded unchanged, so the caller decides
     * their format.
     */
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

        StatFacade.fetchStat("chat_call_voice_sender_cancel")
            .addParameter("match_type", matchType)
            .addParameter("is_online", isOnline)
            .addParameter("to_uid", toUid)
            .addParameter("to_gender", toGender)
            .addParameter("duration", duration)
            .addParameter("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The keys are the same as in the sender-cancel event, except that is_online and duration are
     * dropped and mic_auth is added.
     */
    fun reportChatCallVoiceReceiverAnswer(
        matchType: String = "",
        toUid: String = "",
        toGender: String = "",
        micAuth: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_answer,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")

        StatFacade.fetchStat("chat_call_voice_receiver_answer")
            .addParameter("match_type", matchType)
            .addParameter("to_uid", toUid)
            .addParameter("to_gender", toGender)
            .addParameter("mic_auth", micAuth)
            .addParameter("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The keys are the same as in the sender-cancel event minus duration.
     */
    fun reportChatCallVoiceTimeout(
        matchType: String = "",
        isOnline: String = "",
        toUid: String = "",
        toGender: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_timeout,match_type:$matchType,is_online:$isOnline,to_uid:$toUid,to_gender:$toGender,call_id:$callId")

        StatFacade.fetchStat("chat_call_voice_timeout")
            .addParameter("match_type", matchType)
            .addParameter("is_online", isOnline)
            .addParameter("to_uid", toUid)
            .addParameter("to_gender", toGender)
            .addParameter("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * priorityReported comes before isFirstLaunch, so reportAppStartup("120", true) raises the
     * priority and leaves isFirstLaunch false. The parameter is sent as "1" or "0", while the log
     * line prints true or false.
     */
    fun reportAppStartup(
        duration: String = "",
        priorityReported: Boolean = false,
        isFirstLaunch: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:app_startup,duration:$duration,is_first_launch:$isFirstLaunch")

        StatFacade.fetchStat("app_startup")
            .addParameter("duration", duration)
            .addParameter("is_first_launch", if (isFirstLaunch) "1" else "0")
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * This adds duration and type to the receiver keys, and all six strings are logged.
     */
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

        StatFacade.fetchStat("chat_call_voice_end")
            .addParameter("match_type", matchType)
            .addParameter("to_uid", toUid)
            .addParameter("to_gender", toGender)
            .addParameter("call_id", callId)
            .addParameter("duration", duration)
            .addParameter("type", type)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * The key set matches reportChatCallVoiceReceiverAnswer exactly; only the event name differs.
     */
    fun reportChatCallVoiceReceiverReject(
        matchType: String = "",
        toUid: String = "",
        toGender: String = "",
        micAuth: String = "",
        callId: String = "",
        priorityReported: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_reject,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")

        StatFacade.fetchStat("chat_call_voice_receiver_reject")
            .addParameter("match_type", matchType)
            .addParameter("to_uid", toUid)
            .addParameter("to_gender", toGender)
            .addParameter("mic_auth", micAuth)
            .addParameter("call_id", callId)
            .setPriority(if (priorityReported) 1 else 0)
            .send()
    }

    /**
     * This sends the same type and code keys as reportStartJoinChannel, under a different event
     * name. callId has no default here, so it must be passed, even if only as null, which is sent
     * as "".
     */
    fun reportStartJoinChannelAll(sdkType: String, callId: String?) {
        StatFacade.fetchStat("start_join_channel_all")
            .addParameter("type", sdkType)
            .addParameter("code", callId ?: "")
            .send()
    }
    
}
