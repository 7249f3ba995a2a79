/*
 * Reports named statistics events. Every function except reportAppInitFailure takes
 * FlatStatisticsProxy.instance, creates a reporter for one fixed event name, chains put calls that
 * attach string fields, and ends with report(). Functions taking a success boolean also call
 * setFlag with 1 for true and 0 for false, and many first echo the event to Logcat.
 * reportAppInitFailure instead sends a plain map through StatisticsManager. The object holds no
 * state, so calls are independent and can come in any order. Nullable inputs are sent as empty
 * strings.
 */
package com.veldelin.module.common.statistic

import android.util.Log
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.evmevik.statistics.StatisticsManager

object StatisticUtil {

    /**
     * With the default success = false, the event goes out with flag 0 and no other fields;
     * passing true sends flag 1.
     */
    fun reportApiPullStart(
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:api_pull_start")
        val result = if (success) 1 else 0
        val eventName: String = "api_pull_start"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .setFlag(result)
                .report()
    }

    /**
     * Every string field defaults to empty, so a call with no arguments still sends the result,
     * on_time and content keys with empty values, plus flag 0.
     */
    fun reportApiPullEnd(
            result: String = "",
            onTime: String = "",
            content: String = "",
            success: Boolean = false
    ) {
        // The Logcat line uses the same key names as the report, which lets the output be matched
        // against the sent fields.
        Log.d("StatisticUtil", "action:api_pull_end,result:$result,on_time:$onTime,content:$content")
        val flag = if (success) 1 else 0
        val eventName: String = "api_pull_end"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("result", result)
                .put("on_time", onTime)
                .put("content", content)
                .setFlag(flag)
                .report()
    }

    /**
     * Same shape as reportPullImp, with one content field plus the flag; only the event name
     * differs.
     */
    fun reportPullLocalSetSucc(
            content: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:pull_local_set_succ,content:$content")
        val result = if (success) 1 else 0
        val eventName: String = "pull_local_set_succ"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", content)
                .setFlag(result)
                .report()
    }

    fun reportPullImp(
            content: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:pull_imp,content:$content")
        val result = if (success) 1 else 0
        val eventName: String = "pull_imp"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", content)
                .setFlag(result)
                .report()
    }

    /**
     * duration is passed through as text, so the caller chooses its unit and format; nothing here
     * converts a number.
     */
    fun reportAppStartup(
            duration: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:app_startup,duration:$duration")
        val result = if (success) 1 else 0
        val eventName: String = "app_startup"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("duration", duration)
                .setFlag(result)
                .report()
    }

    /**
     * Among the voice call events, only sender cancel and timeout carry is_online, only cancel and
     * end carry duration, and only reject and answer carry mic_auth.
     */
    fun reportChatCallVoiceSenderCancel(
            matchType: String = "",
            isOnline: String = "",
            toUid: String = "",
            toGender: String = "",
            duration: String = "",
            callId: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_sender_cancel,match_type:$matchType,is_online:$isOnline,to_uid:$toUid,to_gender:$toGender,duration:$duration,call_id:$callId")
        val flag = if (success) 1 else 0
        val eventName: String = "chat_call_voice_sender_cancel"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("match_type", matchType)
                .put("is_online", isOnline)
                .put("to_uid", toUid)
                .put("to_gender", toGender)
                .put("duration", duration)
                .put("call_id", callId)
                .setFlag(flag)
                .report()
    }

    /**
     * Reject and answer send the identical field set and differ only in event name, so a field
     * added to one is missing from the other unless both are edited.
     */
    fun reportChatCallVoiceReceiverReject(
            matchType: String = "",
            toUid: String = "",
            toGender: String = "",
            micAuth: String = "",
            callId: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_reject,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")
        val flag = if (success) 1 else 0
        val eventName: String = "chat_call_voice_receiver_reject"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("match_type", matchType)
                .put("to_uid", toUid)
                .put("to_gender", toGender)
                .put("mic_auth", micAuth)
                .put("call_id", callId)
                .setFlag(flag)
                .report()
    }

    fun reportChatCallVoiceReceiverAnswer(
            matchType: String = "",
            toUid: String = "",
            toGender: String = "",
            micAuth: String = "",
            callId: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_receiver_answer,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,mic_auth:$micAuth,call_id:$callId")
        val flag = if (success) 1 else 0
        val eventName: String = "chat_call_voice_receiver_answer"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("match_type", matchType)
                .put("to_uid", toUid)
                .put("to_gender", toGender)
                .put("mic_auth", micAuth)
                .put("call_id", callId)
                .setFlag(flag)
                .report()
    }

    fun reportChatCallVoiceTimeout(
            matchType: String = "",
            isOnline: String = "",
            toUid: String = "",
            toGender: String = "",
            callId: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_timeout,match_type:$matchType,is_online:$isOnline,to_uid:$toUid,to_gender:$toGender,call_id:$callId")
        val flag = if (success) 1 else 0
        val eventName: String = "chat_call_voice_timeout"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("match_type", matchType)
                .put("is_online", isOnline)
                .put("to_uid", toUid)
                .put("to_gender", toGender)
                .put("call_id", callId)
                .setFlag(flag)
                .report()
    }

    /**
     * End is the only voice call event that carries a type field alongside duration.
     */
    fun reportChatCallVoiceEnd(
            matchType: String = "",
            toUid: String = "",
            toGender: String = "",
            callId: String = "",
            duration: String = "",
            type: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:chat_call_voice_end,match_type:$matchType,to_uid:$toUid,to_gender:$toGender,call_id:$callId,duration:$duration,type:$type")
        val flag = if (success) 1 else 0
        val eventName: String = "chat_call_voice_end"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("match_type", matchType)
                .put("to_uid", toUid)
                .put("to_gender", toGender)
                .put("call_id", callId)
                .put("duration", duration)
                .put("type", type)
                .setFlag(flag)
                .report()
    }

    /**
     * Carries the widest payload here, nine string fields all defaulting to empty, so missing push
     * metadata is sent as blank values rather than left out.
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
            success: Boolean = false
    ) {
        Log.d("StatisticUtil",
                "action:fleets_push_click,ser_type:$serType,message_id:$messageId,log_ext:$logExt,notify_begin:$notifyBegin,notify_end:$notifyEnd,send_type:$sendType,title:$title,item_id:$itemId,deeplink:$deeplink")
        val flag = if (success) 1 else 0
        val eventName: String = "fleets_push_click"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("ser_type", serType)
                .put("message_id", messageId)
                .put("log_ext", logExt)
                .put("notify_begin", notifyBegin)
                .put("notify_end", notifyEnd)
                .put("send_type", sendType)
                .put("title", title)
                .put("item_id", itemId)
                .put("deeplink", deeplink)
                .setFlag(flag)
                .report()
    }

    /**
     * Sends four descriptive fields plus the flag; none are checked, so empty defaults are
     * reported as blank values.
     */
    fun reportLocalNotifySentSucc(
            gender: String = "",
            type: String = "",
            content: String = "",
            from: String = "",
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:local_notify_sent_succ,gender:$gender,type:$type,content:$content,from:$from")
        val flag = if (success) 1 else 0
        val eventName: String = "local_notify_sent_succ"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("gender", gender)
                .put("type", type)
                .put("content", content)
                .put("from", from)
                .setFlag(flag)
                .report()
    }

    /**
     * There is no Logcat echo and no setFlag here, so the event carries only type and code; a null
     * code, the default, is sent as an empty string.
     */
    fun reportStartJoinChannel(
            sdkType: String,
            code: String? = null
    ) {
        val eventName: String = "start_join_channel"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("type", sdkType)
                .put("code", code ?: "")
                .report()
    }

    /**
     * The elapsed argument is stored under the content key, not a key named elapsed, so readers of
     * this event must look under content.
     */
    fun reportJoinChannelResult(
            sdkType: String,
            result: String,
            elapsed: String
    ) {
        val eventName: String = "join_channel_result"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("type", sdkType)
                .put("result", result)
                .put("content", elapsed)
                .report()
    }

    /**
     * Success is encoded in the content field as "1" or "0" instead of through setFlag; for
     * example, isSucc = false sends content "0" with no flag set.
     */
    fun reportBeautyPrepareSucc(isSucc: Boolean) {
        val eventName: String = "beauty_prepare_succ"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", if (isSucc) "1" else "0")
                .report()
    }

    /**
     * Matches reportStartJoinChannel field for field under a different event name, but code has no
     * default here, so callers must pass it explicitly, even as null.
     */
    fun reportStartJoinChannelAll(
            sdkType: String,
            code: String?
    ) {
        val eventName: String = "start_join_channel_all"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("type", sdkType)
                .put("code", code ?: "")
                .report()
    }

    /**
     * from has no default and so must always be given; it is reported, but the Logcat line omits
     * it and shows only the two reg fields.
     */
    fun reportPushRegToken(
            regPushType: String = "",
            regResult: String = "",
            from: String,
            success: Boolean = false
    ) {
        Log.d("StatisticUtil", "action:push_reg_token,regPushType:$regPushType,regResult:$regResult")
        val flag = if (success) 1 else 0
        val eventName: String = "push_reg_token"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("reg_push_type", regPushType)
                .put("reg_result", regResult)
                .put("from", from)
                .setFlag(flag)
                .report()
    }

    /**
     * The flag is fixed at 1 whatever the status, and status is sent as its decimal text, so 2
     * becomes "2".
     */
    fun reportCheckGpAvailable(status: Int) {
        val eventName: String = "check_gp_available"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("status", "$status")
                .setFlag(1)
                .report()
    }

    /**
     * Goes through StatisticsManager rather than the proxy, with fields under the generic keys c1
     * to c3. Booleans become "true" or "false" here, not "1" or "0".
     */
    fun reportAppInitFailure(processName: String, isPkg: Boolean, hasOther: Boolean) {
        // Any exception from building the map or reporting is caught and only printed, so a failed
        // report never reaches the caller.
        try {
            val map = hashMapOf(
                    "c1" to processName,
                    "c2" to isPkg.toString(),
                    "c3" to hasOther.toString()
            )
            StatisticsManager.report("app_init_failure", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The numeric code is sent as text and a null msg as an empty string, so (-1, null) gives code
     * "-1" and msg "".
     */
    fun reportBeautyPrepareFail(code: Int, msg: String?) {
        val eventName: String = "beauty_prepare_fail"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("code", code.toString())
                .put("msg", msg ?: "")
                .report()
    }

    /**
     * The time zone name goes into the generic content field, with no flag and no Logcat echo.
     */
    fun reportSysTimezone(name: String) {
        val eventName: String = "sys_timezone"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", name)
                .report()
    }

    /**
     * The flag is always 1 for this event, and a null exception text is reported as an empty
     * content value.
     */
    fun reportFcmTokenException(exception: String?, from: String) {
        val eventName: String = "fcm_token_exception"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", exception ?: "")
                .put("from", from)
                .setFlag(1)
                .report()
    }

    /**
     * result maps to content as "1" or "0", and the optional text maps to reason, which is empty
     * when text is null.
     */
    fun reportUploadLogEnd(result: Boolean, text: String? = null) {
        val eventName: String = "upload_log_end"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", if (result) "1" else "0")
                .put("reason", text ?: "")
                .report()
    }

    /**
     * The field keys differ from the argument names: id goes to content and result goes to type as
     * "1" or "0". code is sent as text, and a null msg is sent as an empty reason.
     */
    fun reportUploadLogResult(id: String, result: Boolean, code: Int, msg: String?) {
        val eventName: String = "upload_log_result"
        FlatStatisticsProxy.instance
                .createReporter(eventName)
                .put("content", id)
                .put("type", if (result) "1" else "0")
                .put("code", code.toString())
                .put("reason", msg ?: "")
                .report()
    }
}
