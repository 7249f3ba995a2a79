/*
 * Schedules local notifications for a logged-in user from remote config: one "leave" reminder a
 * fixed interval after now, and a multi-day set of "daily" reminders at configured hours. Work
 * starts in scheduleRefresh, which hands checkAndSetAlarm to PushTaskQueue. The setters build
 * PbLocalAlarmPushReq messages, pass them in batches to setAlarmBatch or setAlarmBatchAppContext,
 * and persist Base64 records and guard values in AccountStore. Each request becomes an exact
 * AlarmManager broadcast to LocalPushReceiver, or, when exact alarms are not allowed, a
 * WorkManager job for LocalPushWorker gated by a dev config flag. cancelAlarm rebuilds the same
 * broadcast or work name to remove what setAlarm created.
 */
package app.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.callbacks.ConfigKeys
import app.util.LogUtils
import com.veldelin.app.AppContextHolder
import com.veldelin.app.biz.local_push.LocalPushReceiver
import com.veldelin.app.biz.local_push.LocalPushWorker
import com.veldelin.app.biz.local_push.model.DayPushConfig
import com.veldelin.app.biz.local_push.model.LeavePushConfig
import com.veldelin.app.biz.local_push.model.MsgItem
import com.evmevik.common.utils.Base64Helper
import com.o2.main.proto.local.PbLocalAlarmPushReq
import analytics.EventLogger
import account.AccountStore
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random
import locale.LanguageHandler

object LocalPushUtil {

    /**
     * Entry point: the check is handed to PushTaskQueue rather than run directly by the caller.
     */
    fun scheduleRefresh() {
        PushTaskQueue.enqueue {
            checkAndSetAlarm()
        }
    }

    /**
     * Needs both a stored uid and a stored gender; a missing or empty one counts as logged out,
     * and nothing is scheduled. Leave and daily alarms share one try block, so an exception while
     * setting the leave alarm also skips the daily alarm.
     */
    private fun checkAndSetAlarm() {
        LogUtils.info("checkAndSetAlarm", "checkAndSetAlarm")
        val uid = AccountStore.getString("account.uid", null) ?: ""
        val gender = AccountStore.getString("account.gender", null) ?: ""
        if (uid.isEmpty() || gender.isEmpty()) {
            LogUtils.info("alarm_test", "no login")
            return
        }
        val now = Calendar.getInstance()
        try {
            setLeaveAlarm(gender, now)
            setDayAlarm(gender, now)
        } catch (e: Exception) {
            LogUtils.error("alarm_test", "set alarm error", e)
        }
    }

    /**
     * Sets at most one leave alarm per stored day-of-month value. The day is written only as the
     * last step, so a run that returns early or throws leaves the guard untouched and the next
     * refresh tries again.
     */
    private fun setLeaveAlarm(gender: String, now: Calendar) {
        val nowDay = now.get(Calendar.DAY_OF_MONTH)
        val alarmDay = AccountStore.getInt("global.K_LEAVE_ALARM_DATE", -1)
        if (nowDay == alarmDay) {
            LogUtils.info("alarm_test", "had set leave")
            return
        }
        // Only "f" and "m" map to a config section; any other gender value schedules nothing.
        val genderStr = when (gender) {
            "f" -> "female"
            "m" -> "male"
            else -> null
        }

        if (genderStr == null) {
            return
        }
        val config = ConfigKeys.getConfig("base", "leave_local_notify").getObject(
            genderStr, LeavePushConfig::class.java
        )

        if (config == null || config.msg.isNullOrEmpty()) {
            return
        }
        // One message is picked at random; the isNullOrEmpty check above keeps nextInt from
        // receiving zero, which would throw.
        val item = config.msg!![Random.nextInt(config.msg!!.size)]
        // timestamp is in seconds: with interval 30 the alarm fires 30 * 60 = 1800 s after now,
        // and a missing interval targets the current second.
        val alarmItem = PbLocalAlarmPushReq(
            1,
            title = item.title ?: "",
            content = item.content ?: "",
            url = item.url ?: "",
            timestamp = System.currentTimeMillis() / 1000 + (config.interval ?: 0) * 60,
            push_id = LocalPushIdStore.instance.nextPushId(),
            report_type = "on_leave_back",
            event_id = UUID.randomUUID().toString(),
        )
        PushTaskQueue.processInBatches(listOf(alarmItem)) { batch ->
            setAlarmBatchAppContext(batch)
        }
        EventLogger.event("local_notify_set_succ").param("type", "on_leave_back")
            .param("event_id", alarmItem.event_id).report()
        // The encoded request is kept as a single Base64 record, replacing any earlier leave
        // record.
        AccountStore.putString(
            "global.K_LEAVE_ALARM_RECORD",
            Base64Helper.encodeBytesToBase64(alarmItem.encodeByteString().toByteArray())
        )
        AccountStore.put("global.K_LEAVE_ALARM_DATE", nowDay)
    }

    /**
     * Daily alarms pass two guards: the day-of-month must differ from the last successful run, and
     * every alarm of the previous batch must already be past.
     */
    private fun setDayAlarm(gender: String, now: Calendar) {
        val nowDay = now.get(Calendar.DAY_OF_MONTH)
        val alarmDay = AccountStore.getInt("global.K_DAY_ALARM_DATE", -1)
        if (nowDay == alarmDay) {
            LogUtils.info("alarm_test", "had set day")
            return
        }
        val nowMillis = System.currentTimeMillis()
        // This holds the latest trigger time of the last batch, so a new batch of daily alarms is
        // only set after all previous ones have passed. It is stored and compared in
        // milliseconds.
        val maxTime = AccountStore.getLong("global.K_DAY_ALARM_MAX_TIME", 0) ?: 0
        // Compares against the current time in milliseconds.
        if (maxTime > nowMillis) {
            LogUtils.info("alarm_test", "max time")
            return
        }
        val genderStr = when (gender) {
            "f" -> "female"
            "m" -> "male"
            else -> null
        }

        if (genderStr == null) {
            return
        }
        val config = ConfigKeys.getConfig("base", "day_local_notify").getObject(
            genderStr, DayPushConfig::class.java
        )

        // Returns unless there is at least one message, a positive dayCount and at least one hour
        // in time.
        if (config?.msg?.isNotEmpty() != true || (config.dayCount ?: 0) <= 0 || config.time.isNullOrEmpty()) {
            return
        }
        var maxTrigger = 0L
        val recordList = arrayListOf<String>()
        val alarmList = arrayListOf<PbLocalAlarmPushReq>()
        val nowHour = now.get(Calendar.HOUR_OF_DAY)
        // Creates dayCount × time.size alarms. The offset in hours is 24·i + (time − nowHour), and
        // the current minutes and seconds carry over. With nowHour 20, time 9 and i 1, the alarm
        // is 24 − 11 = 13 hours later, at 9 the next day with today's minutes; i 2 gives 37 hours.
        for (i in 1..(config.dayCount ?: 0)) {
            for (time in config.time!!) {
                val addDay = 24 + (i - 1) * 24
                val addHours = time - nowHour
                val alarmTime = nowMillis + (addDay + addHours) * 60 * 60 * 1000
                val alarmItem = createDayAlarm(alarmTime, config.msg!![Random.nextInt(config.msg!!.size)])
                alarmList.add(alarmItem)
                // maxTrigger keeps the latest trigger in milliseconds for the K_DAY_ALARM_MAX_TIME
                // guard.
                if (maxTrigger < alarmTime) {
                    maxTrigger = alarmTime
                }
                recordList.add(
                    Base64Helper.encodeBytesToBase64(
                        alarmItem.encodeByteString().toByteArray()
                    )
                )
            }
        }
        // Given the config check above, the list is non-empty here. Guards and records are stored
        // only after processInBatches returns.
        if (recordList.isNotEmpty()) {
            // The application context is resolved once and captured by the batch lambda.
            val applicationContext = AppContextHolder.appContext.applicationContext
            PushTaskQueue.processInBatches(alarmList) { batch ->
                setAlarmBatch(applicationContext, batch)
            }

            for (item in alarmList) {
                EventLogger.event("local_notify_set_succ").param("type", "daily_back")
                    .param("event_id", item.event_id).report()
            }
            // Records are joined with commas into one string that replaces the previous daily
            // record.
            val recordStr = recordList.joinToString(",")
            LogUtils.info("alarm_test", "record -> $recordStr")
            AccountStore.putString("global.K_DAY_ALARM_RECORD", recordStr)
            AccountStore.put("global.K_DAY_ALARM_DATE", nowDay)
            AccountStore.putLong("global.K_DAY_ALARM_MAX_TIME", maxTrigger)
        }
    }

    /**
     * Prefers contentLanguage and falls back to language when it is empty. Each text is looked up
     * in its i18n map for that language, otherwise the plain title or content is used, and null
     * ends up as an empty string.
     */
    private fun createDayAlarm(triggerTime: Long, msg: MsgItem): PbLocalAlarmPushReq {
        val language = LanguageHandler.contentLanguage.ifEmpty {
            LanguageHandler.language
        }
        val title = msg.titleI18n?.get(language) ?: msg.title
        val content = msg.contentI18n?.get(language) ?: msg.content
        LogUtils.debug("createDayAlarm", "title -> $title, content -> $content")
        // triggerTime arrives in milliseconds and is truncated to whole seconds for timestamp.
        val alarmItem = PbLocalAlarmPushReq(
            1,
            title = title ?: "",
            content = content ?: "",
            url = msg.url ?: "",
            timestamp = triggerTime / 1000,
            push_id = LocalPushIdStore.instance.nextPushId(),
            report_type = "daily_back",
            event_id = UUID.randomUUID().toString(),
        )
        return alarmItem
    }

    /**
     * 设置单个闹钟
     * @param alarm 闹钟信息
     * @param useClock true 使用 AlarmManager 精确定时；false 使用 WorkManager 延时任务（需远程配置开启），受doze等功耗管控影响，不一定会按时执行
     */
    fun setAlarm(context: Context?, alarm: PbLocalAlarmPushReq, useClock: Boolean = true) {
        LogUtils.debug("LocalPushUtil", "setAlarm  type -> ${alarm.report_type} id -> ${alarm.push_id} alarmClock -> ${useClock} title -> ${alarm.title} content -> ${alarm.content}")
        // A null context makes the call a no-op.
        if (context == null) {
            return
        }
        // 使用系统 AlarmManager 精确定时
        if (useClock) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
            // The explicit component, action and push_id request code identify this broadcast.
            // cancelAlarm builds the same intent so AlarmManager can match it; extras are not part
            // of that match.
            val intent = Intent().apply {
                setPackage(context.packageName)
                setClass(context, LocalPushReceiver::class.java)
                putExtra("title", alarm.title)
                putExtra("content", alarm.content)
                putExtra("url", alarm.url)
                putExtra("push_id", alarm.push_id)
                putExtra("push_type", alarm.report_type)
                putExtra("event_id", alarm.event_id)
                action = "com.veldelin.local_push_action"
            }
            // Using push_id as the request code keeps alarms with different ids distinct. Without
            // an update flag, an existing PendingIntent with the same id and intent is returned as
            // is, extras included.
            val pendingIntent = PendingIntent.getBroadcast(
                context, alarm.push_id, intent, PendingIntent.FLAG_IMMUTABLE
            )

            try {
                // timestamp is stored in seconds and converted to epoch milliseconds; RTC_WAKEUP
                // with setExactAndAllowWhileIdle lets the alarm fire while the device is idle.
                // Exceptions, such as a SecurityException when exact alarms are not permitted, are
                // logged, and the leave record is skipped.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, alarm.timestamp * 1000, pendingIntent
                )
                // Only requests whose report_type is "on_leave" are appended to the leave record
                // list.
                if (alarm.report_type == "on_leave") {
                    recordLeaveAlarm(alarm)
                }
            } catch (e: Exception) {
                LogUtils.error("LocalPushUtil", "setAlarm", e)
            }
        } else {
            // 使用 WorkManager
            val enable = ConfigKeys.getConfig("dev", "push_config").getBoolean(
                "local_work_enable", false
            )
            LogUtils.debug("LocalPushUtil", "setWorkerManager enable -> ${enable}  ts -> ${abs(alarm.timestamp - System.currentTimeMillis() / 1000)}")

            if (!enable) {
                return
            }
            try {
                // The delay is the absolute distance between timestamp and now in seconds, so a
                // timestamp 600 s in the past also yields a 600 s delay.
                val delay = abs(alarm.timestamp - System.currentTimeMillis() / 1000)
                val data = Data.Builder()
                    .putString("title", alarm.title)
                    .putString("content", alarm.content)
                    .putString("url", alarm.url).putInt("push_id", alarm.push_id)
                    .putString("push_type", alarm.report_type)
                    .putString("event_id", alarm.event_id)
                    .build()

                // All constraints are relaxed, so only the initial delay holds the job back;
                // retries back off linearly from 15 minutes.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresCharging(false).setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false).build()

                val workRequest =
                    OneTimeWorkRequest.Builder(LocalPushWorker::class.java).setConstraints(constraints)
                        .setInitialDelay(delay, TimeUnit.SECONDS).setInputData(data)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES
                        ).build()
                // push_id is the unique work name. KEEP ignores a new request while work with that
                // name is pending or running, so re-scheduling the same id keeps the original
                // delay and data.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    alarm.push_id.toString(), ExistingWorkPolicy.KEEP, workRequest
                )

                if (alarm.report_type == "on_leave") {
                    recordLeaveAlarm(alarm)
                }
            } catch (e: Exception) {
                LogUtils.error(
                    "LocalPushUtil", "setAlarm error", e
                )
            }
        }
    }

    fun setAlarmBatch(context: Context?, batch: List<PbLocalAlarmPushReq>) {
        // Exact-alarm permission is checked once for the whole batch; when it is missing, every
        // request goes to the WorkManager path instead.
        val exact = canScheduleExact(context)
        batch.forEach {
            setAlarm(context, it, exact)
        }
    }

    /**
     * Same as setAlarmBatch, but always uses the application context from AppContextHolder.
     */
    fun setAlarmBatchAppContext(batch: List<PbLocalAlarmPushReq>) {
        val applicationContext = AppContextHolder.appContext.applicationContext
        val exact = canScheduleExact(applicationContext)
        batch.forEach {
            setAlarm(applicationContext, it, exact)
        }
    }

    /**
     * 取消闹钟
     * @param alarm 闹钟信息
     * @param alarmClock 是否为 AlarmManager 设置的闹钟
     */
    fun cancelAlarm(context: Context?, alarm: PbLocalAlarmPushReq, alarmClock: Boolean = true) {
        LogUtils.debug("LocalPushUtil", "cancelAlarm  type -> ${alarm.report_type} id -> ${alarm.push_id}  alarmClock -> ${alarmClock}  ")
        if (context == null) {
            return
        }
        // alarmClock must match the useClock value that setAlarm used, otherwise the cancel
        // targets the other scheduler and leaves the real one in place.
        if (alarmClock) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager == null) {
                return
            }
            val intent = Intent().apply {
                setPackage(context.packageName)
                setClass(context, LocalPushReceiver::class.java)
                putExtra("title", alarm.title)
                putExtra("content", alarm.content)
                putExtra("url", alarm.url)
                putExtra("push_id", alarm.push_id)
                putExtra("push_type", alarm.report_type)
                putExtra("event_id", alarm.event_id)
                action = "com.veldelin.local_push_action"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                context, alarm.push_id, intent, PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntent)
        } else {
            // With local_work_enable off, this returns early without calling cancelUniqueWork.
            val enable = ConfigKeys.getConfig("dev", "push_config").getBoolean(
                "local_work_enable", false
            )
            if (!enable) {
                return
            }
            try {
                WorkManager.getInstance(context).cancelUniqueWork(alarm.push_id.toString())
            } catch (e: Exception) {
                LogUtils.error("LocalPushUtil", "cancelAlarm error", e)
            }
        }
    }

    fun canScheduleExact(context: Context?): Boolean {
        // Before Android 12, exact alarms need no runtime check and this returns true. From
        // Android 12, a null context or a missing AlarmManager yields false, which sends requests
        // to WorkManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager =
                context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
            return alarmManager.canScheduleExactAlarms()
        }
        return true
    }

    /**
     * Appends the request as NO_WRAP Base64 to the comma-separated list under
     * K_LEAVE_ALARM_RECORD_LIST. Base64 output has no commas or line breaks, so splitting on
     * commas keeps each entry whole.
     */
    private fun recordLeaveAlarm(item: PbLocalAlarmPushReq) {
        val strList =
            AccountStore.getString("global.K_LEAVE_ALARM_RECORD_LIST", null) ?: ""
        val list = strList.split(",").toMutableList()
        list.add(Base64.encodeToString(item.encodeByteString().toByteArray(), Base64.NO_WRAP))
        AccountStore.putString(
            "global.K_LEAVE_ALARM_RECORD_LIST", list.joinToString(",")
        )
    }

}
