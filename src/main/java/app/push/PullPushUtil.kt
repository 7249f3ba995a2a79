/*
 * Pulls timed push tasks from the server and arms each one locally, as an exact alarm when
 * allowed, otherwise as delayed WorkManager work if a remote flag permits. fetchPullPush sends the
 * stored cursor. The callback moves the response onto PushTaskQueue's single thread, which
 * schedules the items in batches and then saves the server's new cursor. schedulePush picks a
 * random fire time inside each task's window.
 */
package app.push

import analytics.events.StatisticUtil
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.veldelin.module.push.PushApi
import app.callbacks.ConfigKeys
import app.util.LogUtils
import com.evmevik.nettier.publish.response.ResponseEntry
import com.veldelin.app.AppContextHolder
import com.veldelin.app.biz.local_push.PullPushReceiver
import com.veldelin.app.biz.local_push.PullPushWorker
import com.veldelin.module.push.model.PullPushItem
import com.veldelin.module.push.model.PullPushModel
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random
import app.api2.ApiServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import account.AccountStore

object PullPushUtil {
    /**
     * From API 31 (S) the answer comes from AlarmManager and is false for a null context; older
     * versions always return true.
     */
    fun canScheduleExact(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val am = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
            return am.canScheduleExactAlarms()
        }
        return true
    }

    // The remote flag that lets a task fall back to WorkManager when exact alarms are not allowed.
    private fun workFallbackEnabled(): Boolean =
        ConfigKeys.getConfig("dev", "push_config").getBoolean("pull_work_enable", false)

    fun reset() {
    }

    /**
     * Queued behind any pending response processing; pruneWork deletes WorkManager's records of
     * finished work, not pending requests.
     */
    fun runPruneAsync() {
        PushTaskQueue.enqueue {
            // Clear old WorkManager state only when exact alarms are not usable.
            try {
                if (!canScheduleExact(AppContextHolder.appContext)) {
                    WorkManager.getInstance(AppContextHolder.appContext).pruneWork()
                }
            } catch (e: Exception) {
                LogUtils.warn("PullPushUtil", "pruneWork error: ${e.message}")
            }
        }
    }

    /**
     * A null stored cursor is treated as empty. runCatching swallows errors from building or
     * enqueueing the call, which leaves a start event with no end event.
     */
    fun fetchPullPush() {
        StatisticUtil.reportApiPullStart()
        val startMillis = System.currentTimeMillis()
        val lastId = AccountStore.getString("pull_push_last_id", "") ?: ""
        runCatching {
            ApiServiceProvider.getService(PushApi::class.java)
                .pullPushList(lastId)
                .enqueue(PullPushCallback(startMillis, lastId))
        }
    }

    private class PullPushCallback(
        private val startMillis: Long,
        private val lastId: String,
    ) : Callback<ResponseEntry<PullPushModel>> {
        companion object {
            /**
             * Runs on the queue thread. Success means an HTTP 2xx status only, so a missing body
             * still reports succ and schedules nothing.
             */
            private fun processResponse(
                startMillis: Long,
                response: Response<ResponseEntry<PullPushModel>>,
                lastId: String,
            ) {
                // Milliseconds here; onFailure reports whole seconds.
                val cost = System.currentTimeMillis() - startMillis
                StatisticUtil
                    .reportApiPullEnd(
                        result = if (response.isSuccessful) "succ" else "fail",
                        onTime = "$cost",
                        content = lastId,
                    )

                if (response.isSuccessful) {
                    val data = response.body()?.data?.content
                    // Shadows the parameter: from here on lastId is the new cursor from the body,
                    // while the report above used the one that was sent.
                    val lastId = response.body()?.data?.lastId

                    val context = AppContextHolder.appContext.applicationContext
                    // The cursor advances only when the response holds tasks that can be
                    // scheduled (exact alarms or the work fallback), and only after all batches
                    // are scheduled. A lastId that isn't an integer makes toInt throw, which
                    // runTask logs, and the stored cursor is left unchanged.
                    if (!data.isNullOrEmpty() && (canScheduleExact(context) || workFallbackEnabled())) {
                        // Runs inline and sleeps between batches, so no other queued push task
                        // starts until all items are handled.
                        PushTaskQueue.processInBatches(data) {
                            scheduleBatch(context, it)
                        }

                        // A null cursor keeps the stored one, so the next fetch sends it again.
                        if (lastId != null) {
                            AccountStore.putString("pull_push_last_id", lastId.toString())
                        }
                    }
                }
            }

            /**
             * Checked once per batch, so every item in a batch takes the same path.
             */
            private fun scheduleBatch(
                context: Context?,
                batch: List<PullPushItem>,
            ) {
                val allowExact = canScheduleExact(context)
                batch.forEach { taskInfo ->
                    schedulePush(context, taskInfo, allowExact)
                }
            }

        }

        /**
         * No retry and no cursor change; 2,500 ms elapsed reports 2.
         */
        override fun onFailure(call: Call<ResponseEntry<PullPushModel>>, t: Throwable) {
            val cost = (System.currentTimeMillis() - startMillis) / 1000
            StatisticUtil
                .reportApiPullEnd(
                    result = "fail",
                    onTime = "$cost",
                    content = lastId,
                )
        }

        /**
         * Handing the work to the queue serializes scheduling and the cursor write across
         * responses.
         */
        override fun onResponse(
            call: Call<ResponseEntry<PullPushModel>>,
            response: Response<ResponseEntry<PullPushModel>>,
        ) {
            PushTaskQueue.enqueue {
                processResponse(startMillis, response, lastId)
            }
        }
    }

    fun schedulePush(
        context: Context?,
        taskInfo: PullPushItem,
        useAlarm: Boolean,
    ) {
        // Missing bounds count as 0, so a task with no end fails the expiry check and is dropped.
        val begin = taskInfo.begin ?: 0L
        val end = taskInfo.end ?: 0L
        var currentTimeMillis = System.currentTimeMillis()
        if (taskInfo.taskId == null || currentTimeMillis > end) {
            return
        }
        // For example, now 1,000, begin 5,000 and end 9,000 draws a time in [5,000, 9,000).
        if (currentTimeMillis <= begin) {
            currentTimeMillis = begin
        }
        // nextLong excludes its upper bound and throws unless it is greater than the lower one,
        // hence the check.
        var beginTime = if (end > currentTimeMillis) {
            Random.nextLong(currentTimeMillis, end)
        } else {
            currentTimeMillis
        }
        if (beginTime < currentTimeMillis || beginTime > end) {
            beginTime = currentTimeMillis
        }
        LogUtils.info("PullPushUtil", "set pull push -> $taskInfo beginTime: $beginTime  checkAlarmClock: $useAlarm")
        if (context == null) {
            return
        }
        // Returns even if AlarmManager is unavailable, so the WorkManager fallback is not tried.
        if (useAlarm) {
            (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.let {
                // The extras use the same keys as the WorkManager input data below.
                val intent =
                    Intent().apply {
                        `package` = context.packageName
                        setClass(context, PullPushReceiver::class.java)
                        putExtra("title", taskInfo.title)
                        putExtra("content", taskInfo.body)
                        putExtra("url", taskInfo.deeplink)
                        putExtra("push_id", taskInfo.taskId)
                        putExtra("icon", taskInfo.icon)
                        putExtra("image", taskInfo.image)
                        action = "com.veldelin.pull_push_action"
                    }
                // The task id, checked for null on entry, is the request code. Matching ignores
                // extras, so rescheduling an id reuses the first PendingIntent's extras while the
                // alarm time is replaced.
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        taskInfo.taskId!!,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                try {
                    // A SecurityException from revoked exact-alarm access is caught, and then no
                    // success is reported.
                    it.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        beginTime,
                        pendingIntent,
                    )
                    StatisticUtil.reportPullLocalSetSucc("${taskInfo.taskId}")
                } catch (e: Exception) {
                    LogUtils.error("PullPushUtil", "setAlarm", e)
                }
            }
            return
        }

        // With the flag off nothing is scheduled. The flag is read again here and may differ from
        // the check made before batching.
        if (workFallbackEnabled()) {
            try {
                //对比当前时间，单位s
                val delaySeconds = abs(beginTime - System.currentTimeMillis()) / 1000
                LogUtils.info("PullPushUtil", "setWorkManager ts -> $delaySeconds")

                val inputData =
                    Data.Builder()
                        .putString("title", taskInfo.title)
                        .putString("content", taskInfo.body)
                        .putString("url", taskInfo.deeplink)
                        .putInt("push_id", taskInfo.taskId ?: 0)
                        .putString("icon", taskInfo.icon)
                        .putString("image", taskInfo.image)
                        .build()
                val workRequest =
                    OneTimeWorkRequest
                        .Builder(PullPushWorker::class.java)
                        .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                        .setInputData(inputData)
                        .build()
                val wm = WorkManager.getInstance(context)
                // REPLACE cancels pending work with the same task id, so a task pulled twice keeps
                // only its latest schedule.
                wm.enqueueUniqueWork("${taskInfo.taskId}", ExistingWorkPolicy.REPLACE, workRequest)
                StatisticUtil.reportPullLocalSetSucc("${taskInfo.taskId}")
            } catch (e: Exception) {
                LogUtils.error("PullPushUtil", "setWorkManager error", e)
            }
        }
    }

    private class EmptyPullPushCallback : Callback<ResponseEntry<Any?>> {
        override fun onResponse(
            call: Call<ResponseEntry<Any?>>,
            response: Response<ResponseEntry<Any?>>,
        ) {}

        override fun onFailure(call: Call<ResponseEntry<Any?>>, t: Throwable) {}
    }

    /**
     * Exceptions from getting the service or enqueueing the call are not caught here and reach the
     * caller.
     */
    fun reportPushId(pushId: Int) {
        ApiServiceProvider.getService(PushApi::class.java)
            .pushPullActionAdd(pushId.toString(), "click")
            .enqueue(EmptyPullPushCallback())
    }
}
