/*
 * Schedules app-generated reminder notifications as exact AlarmManager alarms that fire
 * LocalPushReceiver. scheduleLocalPushes reads the logged-in uid and gender from preferences, then
 * schedules one "leave" reminder and a multi-day batch of daily reminders. Each reminder uses a
 * random message from a gender-specific CloudConfig entry. Both paths build PbLocalAlarmPushReq
 * messages and hand them to setAlarm. They then store the Base64-encoded requests and a
 * day-of-month marker in preferences, so later calls on the same day return early. An alarm is
 * matched for cancelling by its push_id, which is the PendingIntent request code, together with
 * the fixed action and receiver class.
 */
package com.veldelin.app.biz.local_push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import app.push.LocalPushIdStore
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.common.utils.Base64Utils
import com.veldelin.app.getAppContext
import com.veldelin.app.biz.local_push.model.DayPushConfig
import com.veldelin.app.biz.local_push.model.LeavePushConfig
import com.veldelin.app.biz.local_push.model.MsgItem
import com.veldelin.module.common.pref.SharedPreferencesUtils
import com.o2.main.proto.local.PbLocalAlarmPushReq
import java.util.Calendar

object LocalPushUtil {

    // 判断权限
    fun isExactAlarmAllowed(context: Context?): Boolean {
        // On Android 12 (S) and later, exact alarms need a user-granted permission, so
        // canScheduleExactAlarms decides. A null context or a missing AlarmManager yields false,
        // and older versions always allow exact alarms.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
                ?.canScheduleExactAlarms() ?: return false
        } else {
            true
        }
    }

    fun cancelLocalPush(context: Context?, alarm: PbLocalAlarmPushReq) {
        if (!isExactAlarmAllowed(context)) return

        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // The intent is rebuilt with the same package, receiver class, action and request code
        // that setAlarm uses. PendingIntent matching ignores extras, so this cancels the alarm
        // that was scheduled with the same push_id.
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.setClass(context, LocalPushReceiver::class.java)
        intent.putExtra("title", alarm.title)
        intent.putExtra("content", alarm.content)
        intent.putExtra("url", alarm.url)
        intent.putExtra("push_id", alarm.push_id)
        intent.putExtra("push_type", alarm.report_type)
        intent.action = "com.veldelin.local_push_action"
        val pendingIntent = PendingIntent.getBroadcast(context, alarm.push_id, intent, PendingIntent.FLAG_IMMUTABLE)

        alarmManager.cancel(pendingIntent)
    }

    fun scheduleLocalPushes() {

        // Both values must be present in preferences; a missing uid or gender ends scheduling
        // before any alarm is set.
        val uid = SharedPreferencesUtils.getString("account.uid", null).orEmpty()
        val gender = SharedPreferencesUtils.getString("account.gender", null).orEmpty()
        if (uid.isEmpty() || gender.isEmpty()) {
            PLog.e("alarm_test", "no login")
            return
        }

        val calendar = Calendar.getInstance()

        // Both schedulers share one try block, so an exception in the leave push also skips the
        // day pushes.
        try {
            scheduleLeavePush(gender, calendar)
            scheduleDayPushes(gender, calendar)
        } catch (e: Exception) {
            PLog.error("alarm_test", "set alarm error", e)
        }
    }

    fun scheduleLeavePush(gender: String, calendar: Calendar) {
        // 检查是否已经设置过本地推送，避免重复设置
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Holds the day of month of the last successful leave scheduling; -1 means it was never
        // set.
        val lastSetDay = SharedPreferencesUtils.getInt("global.K_LEAVE_ALARM_DATE", -1)
        if (day == lastSetDay) {
            PLog.e("alarm_test", "had set leave")
            return  // 当前日期已经设置过推送，不需要再次设置
        }

        // Only "f" and "m" map to a CloudConfig key. Any other gender schedules nothing and leaves
        // the date marker unchanged, so the next call tries again.
        val msgGender = when (gender) {
            "f" -> "female"
            "m" -> "male"
            else -> null
        }

        msgGender?.let {
            val message = CloudConfig
                .getFunction("base", "leave_local_notify")
                .getObject(msgGender, LeavePushConfig::class.java)
            PLog.e("alarm_test", "config -> $message")
            if (message != null && !message.msg.isNullOrEmpty()) {
                val msg = message.msg!!.random()
                val builder = PbLocalAlarmPushReq.Builder()
                builder.title = msg.title ?: ""
                builder.content = msg.content ?: ""
                builder.url = msg.url ?: ""
                // Request code is a new id from LocalPushIdStore, so this alarm never shares one
                // with another pending alarm (an equal code with the same intent would replace it).
                val pushId = LocalPushIdStore.instance.nextPushId()
                builder.push_id = pushId
                builder.type = 1
                // The fire time is in epoch seconds and interval is in minutes. For example, an
                // interval of 30 gives now plus 1800 seconds, and a missing interval fires at the
                // current second.
                val alarmClockTime = System.currentTimeMillis()/1000 + (message.interval ?: 0)*60
                builder.timestamp = alarmClockTime
                builder.report_type = "on_leave_back"
                val alarm = builder.build()

                val appContext = getAppContext()
                setAlarm(appContext, alarm)
                FlatStatisticsProxy.createReporter("local_notify_set_succ")
                    .addParam("type","on_leave_back")
                    .report()

                // The record and date marker are written after setAlarm returns. setAlarm returns
                // silently when exact alarms are not allowed, so the marker is written even then.
                val setSp = Base64Utils.encode(alarm.encodeByteString().toByteArray())
                PLog.e("alarm_test", "setSp -> $setSp")
                SharedPreferencesUtils.putValue("global.K_LEAVE_ALARM_RECORD", setSp)
                SharedPreferencesUtils.putValue("global.K_LEAVE_ALARM_DATE", day)
            }
        }
    }

    fun scheduleDayPushes(gender: String, calendar: Calendar) {
        // 检查是否已经设置过本地推送，避免重复设置
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val lastSetDay = SharedPreferencesUtils.getInt("global.K_DAY_ALARM_DATE", -1)
        if (day == lastSetDay) {
            PLog.e("alarm_test", "had set day")
            return  // 当前日期已经设置过推送，不需要再次设置
        } else {
            val currentTimeStamp = System.currentTimeMillis()
            // This is the second guard: the latest fire time of the previous batch, in
            // milliseconds. While that moment is still in the future, no new batch is scheduled.
            val lastMaxAlarmTimeStamp = SharedPreferencesUtils.getLong("global.K_DAY_ALARM_MAX_TIME", 0L) ?: 0L
            if (lastMaxAlarmTimeStamp > currentTimeStamp) {
                // 当前时间比已设置的最大时间小，上次已经设置了，不能再次设置
                PLog.e("alarm_test", "max time")
                return
            }

            val msgGender = when (gender) {
                "f" -> "female"
                "m" -> "male"
                else -> null
            }

            msgGender?.let {
                val message = CloudConfig
                    .getFunction("base", "day_local_notify")
                    .getObject(msgGender, DayPushConfig::class.java)
                PLog.e("alarm_test", "day config -> $message")
                // A batch needs a non-empty message list, a positive dayCount and at least one
                // configured hour.
                if (message != null && !message.msg.isNullOrEmpty() && (message.dayCount ?: 0) > 0 && !message.time.isNullOrEmpty()) {
                    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

                    val pushList = arrayListOf<String>()
                    val alarmList = arrayListOf<PbLocalAlarmPushReq>()
                    var maxAlarmTimeStamp = 0L

                    for (day in 1 .. (message.dayCount?:0)) {
                        for (i in message.time!!) {

                            // This counts the hours from now until hour i on the given day, with
                            // tomorrow as day 1. Example: at 15:xx with i = 9, day 1 gives 0 + 24
                            // + (9 - 15) = 18 hours, which is 9:xx tomorrow, and day 2 gives 42
                            // hours. The minutes and seconds of the current time carry over.
                            val hourIndex = (day-1)*24 + (24 + (i-currentHour))
                            // 每天的起始时间是当前时间，逐渐向后面流逝
                            var hour = hourIndex * 60 * 60 * 1000L + currentTimeStamp
                            // This tracks the latest fire time in milliseconds, which the second
                            // guard checks on later calls.
                            if (hour > maxAlarmTimeStamp) {
                                maxAlarmTimeStamp = hour
                            }

                            val msg = message.msg!!.random()
                            val alarm = buildPushRequest(hour, msg)
                            alarmList.add(alarm)
                            pushList.add(Base64Utils.encode(alarm.encodeByteString().toByteArray()))
                            // Each alarm gets its own push_id from buildPushRequest, so all alarms
                            // in the batch stay pending side by side instead of replacing each
                            // other.
                            setAlarm(getAppContext(), alarm)
                        }
                    }

                    if (pushList.isNotEmpty()) {
                        FlatStatisticsProxy.createReporter("local_notify_set_succ")
                            .addParam("type","daily_back")
                            .report()
                        // Base64 output never contains a comma, so the comma-joined record can be
                        // split back into individual requests.
                        val setSp = pushList.joinToString(separator = ",")
                        PLog.e("alarm_test", "record -> $setSp")
                        SharedPreferencesUtils.putValue("global.K_DAY_ALARM_RECORD", setSp)
                        // Here day is the day of month again, because the loop variable of the
                        // same name is out of scope.
                        SharedPreferencesUtils.putValue("global.K_DAY_ALARM_DATE", day)
                        SharedPreferencesUtils.putValue("global.K_DAY_ALARM_MAX_TIME", maxAlarmTimeStamp)
                    }
                }
            }
        }
    }

    /**
     * Builds a daily_back request. timeStamp arrives in milliseconds and is stored in seconds,
     * which setAlarm multiplies back by 1000.
     */
    fun buildPushRequest(
        timeStamp: Long,
        msg: MsgItem
    ): PbLocalAlarmPushReq {
        val builder = PbLocalAlarmPushReq.Builder()
        builder.title = msg.title ?: ""
        builder.content = msg.content ?: ""
        builder.url = msg.url ?: ""
        builder.push_id = LocalPushIdStore.instance.nextPushId()
        builder.type = 1
        builder.timestamp = timeStamp / 1000
        builder.report_type = "daily_back"
        return builder.build()
    }

    fun recordLeaveAlarm(req: PbLocalAlarmPushReq) {
        val existingRecords = SharedPreferencesUtils.getString("global.K_LEAVE_ALARM_RECORD_LIST", null).orEmpty()
        val recordList = existingRecords.split(",").toMutableList()

        // NO_WRAP keeps line breaks out of the encoding, so each entry stays a single comma-free
        // token in the list.
        val base64Encoded = Base64.encodeToString(req.encodeByteString().toByteArray(), Base64.NO_WRAP)
        recordList.add(base64Encoded)
        val updatedRecords = recordList.joinToString(",")
        SharedPreferencesUtils.putValue("global.K_LEAVE_ALARM_RECORD_LIST", updatedRecords)
    }

    fun setAlarm(context: Context?, alarm: PbLocalAlarmPushReq) {
        if (!isExactAlarmAllowed(context)) return

        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.setClass(context, LocalPushReceiver::class.java)
        intent.putExtra("title", alarm.title)
        intent.putExtra("content", alarm.content)
        intent.putExtra("url", alarm.url)
        intent.putExtra("push_id", alarm.push_id)
        intent.putExtra("push_type", alarm.report_type)

        intent.action = "com.veldelin.local_push_action"
        // push_id is the request code, so alarms with distinct ids coexist, and cancelLocalPush
        // finds one by rebuilding this same intent.
        val pendingIntent = PendingIntent.getBroadcast(context, alarm.push_id, intent, PendingIntent.FLAG_IMMUTABLE)

        try {
            // From Android 6 (M), setExactAndAllowWhileIdle lets the alarm fire during Doze. The
            // stored timestamp is in seconds, while AlarmManager expects milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarm.timestamp * 1000,
                    pendingIntent
                )
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.timestamp * 1000, pendingIntent)
            }

            // Only requests whose report_type equals "on_leave" are appended to the leave record
            // list.
            if (alarm.report_type.equals("on_leave")) {
                recordLeaveAlarm(alarm)
            }

        } catch (e: NullPointerException) {
            PLog.error("LocalPushUtil", "setAlarm", e)
        }
    }
}
