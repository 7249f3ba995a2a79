/*
 * Fetches server-defined push tasks and schedules each one as an exact alarm that fires
 * PullPushReceiver at a random moment inside the task's time window. pullPush sends the stored
 * last task id and reports start and end statistics. On a successful, non-empty response it
 * schedules every item through setPullPushAlarm, then saves the returned lastId for the next pull.
 * The alarm request code is the task id, so a re-delivered task replaces its earlier alarm instead
 * of adding a second one. reportClick separately tells the server that a task was clicked.
 */
package com.veldelin.app.biz.local_push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.app.getAppContext
import com.veldelin.module.common.pref.SharedPreferencesUtils
import com.veldelin.module.common.statistic.StatisticUtil
import app.api2.ApiServiceProvider
import com.veldelin.module.push.PushApi
import com.veldelin.module.push.model.PullPushItem
import com.veldelin.module.push.model.PullPushModel
import com.evmevik.nettier.publish.response.ResponseEntry
import kotlin.random.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PullPushUtil {

    // 判断权限
    fun isExactAlarmAllowed(context: Context?): Boolean {
        // Same check as in LocalPushUtil: on Android 12 and later exact alarms need permission,
        // and a null context or a missing AlarmManager gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
                ?.canScheduleExactAlarms() ?: return false
        } else {
            true
        }
    }


    fun pullPush() {
        StatisticUtil.reportApiPullStart()
        val startTime = System.currentTimeMillis()
        // The last task id is sent so the server can return only newer pushes; it is advanced only
        // when a non-empty list comes back and exact alarms may be set.
        val lastTaskId = SharedPreferencesUtils.getString("pull_push_last_id", "").orEmpty()
        // runCatching only wraps getting the service and enqueueing the call; results arrive later
        // in the callbacks below.
        runCatching {
            val apiService = ApiServiceProvider.getService(PushApi::class.java)
            apiService.pullPushList(lastTaskId).enqueue(object : Callback<ResponseEntry<PullPushModel>> {
                override fun onResponse(
                    call: Call<ResponseEntry<PullPushModel>>,
                    response: Response<ResponseEntry<PullPushModel>>
                ) {
                    // Response handling is passed to ExecutorUtils.runOnBack, so scheduling and
                    // preference writes run there rather than in the callback itself.
                    ExecutorUtils.runOnBack {

                        val timeCost = System.currentTimeMillis() - startTime

                        StatisticUtil.reportApiPullEnd(
                            if (response.isSuccessful) "succ" else "fail",
                            timeCost.toString(),
                            lastTaskId
                        )

                        if (response.isSuccessful) {
                            val pushList = response.body()?.data?.content
                            val newLastId = response.body()?.data?.lastId
                            // If the list is empty or exact alarms are not allowed, lastId is not
                            // saved, and the same last id is sent on the next pull.
                            if (!pushList.isNullOrEmpty() && isExactAlarmAllowed(getAppContext())) {
                                for (push in pushList) {
                                    setPullPushAlarm(getAppContext(), push)
                                }
                                if (newLastId != null) {
                                    // lastId is stored as the string form of its Int value.
                                    SharedPreferencesUtils.putValue(
                                        "pull_push_last_id",
                                        newLastId.toInt().toString()
                                    )
                                }

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseEntry<PullPushModel>>, t: Throwable) {
                    val timeCost = (System.currentTimeMillis() - startTime) / 1000

                    StatisticUtil.reportApiPullEnd("fail", timeCost.toString(), lastTaskId)
                }
            })
        }

    }


    fun reportClick(taskId: Int) {
        val apiService = ApiServiceProvider.getService(PushApi::class.java)
        // Both callbacks are empty, so the outcome of the click report is ignored.
        apiService.pushPullActionAdd(taskId.toString(), "click").enqueue(object : Callback<ResponseEntry<Any>> {
            override fun onResponse(
                call: Call<ResponseEntry<Any>>,
                response: Response<ResponseEntry<Any>>
            ) {
            }

            override fun onFailure(call: Call<ResponseEntry<Any>>, t: Throwable) {
            }
        })
    }


    fun setPullPushAlarm(context: Context?, push: PullPushItem) {
        if (!isExactAlarmAllowed(context)) return

        // begin and end are epoch milliseconds, compared with currentTimeMillis. A missing end
        // becomes 0, so such a task always counts as expired.
        val beginSet = (push.begin ?: 0L)
        val endSet = (push.end ?: 0L)

        var currentTime = System.currentTimeMillis()

        // Tasks without an id, or whose end has passed, are dropped. A start in the future moves
        // the base time to begin, and then a time is drawn from [base, end). Example: now = 500,
        // begin = 1000, end = 5000 gives a random time from 1000 to 4999. When the base equals
        // end, no draw happens and the alarm fires at that moment.
        if (push.taskId == null || currentTime > endSet) {
            return
        } else {
            if (currentTime <= beginSet) {
                // 小于开始时间了，当前时间改为开始时间
                currentTime = beginSet
            }
            if (endSet > currentTime) {
                val random = Random.nextLong(from = currentTime, until = endSet) // until 比 to 少一个
                if (random >= currentTime && random <= endSet) {
                    currentTime = random
                }
            }
        }

        PLog.e("PullPushUtil", "set pull push -> $push beginTime: $currentTime")

        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.setClass(context, PullPushReceiver::class.java)
        intent.putExtra("title", push.title)
        intent.putExtra("content", push.body)
        intent.putExtra("url", push.deeplink)
        intent.putExtra("push_id", push.taskId)
        intent.putExtra("icon", push.icon)
        intent.putExtra("image", push.image)

        intent.action = "com.veldelin.pull_push_action"

        // taskId is the request code. With the same action and receiver class, scheduling a task
        // again matches the existing PendingIntent, and AlarmManager replaces its alarm. Without
        // an update flag, that PendingIntent keeps the extras from its first creation.
        val pendingIntent = PendingIntent.getBroadcast(context, push.taskId!!, intent, PendingIntent.FLAG_IMMUTABLE)

        try {
                // currentTime now holds the chosen fire moment in milliseconds.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    currentTime,
                    pendingIntent
                )

            // This is reported only when scheduling did not throw.
            StatisticUtil.reportAppStartup(push.taskId.toString())

        } catch (e: NullPointerException) {
            PLog.error("PullPushUtil", "setAlarm", e)
        }
    }

    fun init() {
        // Intentionally empty.
    }

}
