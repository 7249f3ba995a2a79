/*
 * WorkManager worker that posts the same local notification as LocalPushReceiver, but reads title,
 * content, url, push_id, push_type and event_id from inputData. doWork calls showNotification and
 * then returns success. The notification is built, posted, reported with from set to "worker", and
 * logged, in that order.
 */
package com.veldelin.app.biz.local_push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.events.StatisticUtil
import app.util.LogUtils
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushDataNotice
import com.o2.main.proto.net.PbPushEvent

class LocalPushWorker(private val appContext: Context, workerParam: WorkerParameters) :
        Worker(appContext, workerParam) {
    /**
     * Same base as LocalPushReceiver, so the id is base plus push_id, e.g. 10000003 + 7 =
     * 10000010. A worker run and a broadcast with the same push_id therefore replace each other's
     * notification.
     */
    private val notificationIdBase = 10000003
    private val channelId = "local_push"
    private val channelName = "Local Push"

    private val logTag = "LocalPushWorker"

    override fun doWork(): Result {
        showNotification()
        // Success is returned even when showNotification caught an exception, so WorkManager never
        // retries this work.
        return Result.success()
    }

    private fun showNotification() {
        try {
            //组装参数
            val title = inputData.getString("title") ?: ""
            val content = inputData.getString("content") ?: ""
            val url = inputData.getString("url") ?: ""
            val pushId = inputData.getInt("push_id", 0)
            val pushType = inputData.getString("push_type") ?: ""
            val eventId = inputData.getString("event_id") ?: ""

            val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                // Creating the channel again with the same id is allowed, so every run does it.
                notificationManager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(appContext, channelId)
            val boostActivityIntent = Intent(appContext, BoostActivity::class.java)
            // An empty url leaves out the Signaling extra. Otherwise the JUMP PbBizPush carries a
            // PbPushDataNotice whose second argument is "alarm" here as well, Base64 encoded
            // without line breaks.
            if(url.isNotEmpty()){
                val bizPush = PbBizPush(
                    push_event = PbPushEvent.PbPushEvent_JUMP,
                    data_ = PbPushDataNotice(url, "alarm", pushType, content).encodeByteString()
                )
                val signalData = Base64.encodeToString(bizPush.encodeByteString().toByteArray(),Base64.NO_WRAP)
                boostActivityIntent.putExtra("Signaling", signalData)
            }
            boostActivityIntent.setPackage(appContext.packageName)
            // Using push_id as the request code keeps PendingIntents of different pushes apart,
            // because extras do not count when the system matches them.
            val boostPendingIntent = PendingIntent.getActivity(
                appContext, pushId, boostActivityIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(boostPendingIntent)
            builder.setSmallIcon(R.drawable.fo)
            builder.setVibrate(null)
            builder.setSound(null)
            builder.setAutoCancel(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            if (title.isNotEmpty()){
                builder.setContentTitle(title) }
            else {
                builder.setContentTitle(appContext.getString(R.string.a9))
            }

            builder.setContentText(content)
            notificationManager.notify(notificationIdBase + pushId, builder.build())
            StatisticUtil.reportLocalNotifySentSucc(
                type = pushType, content = content, status = "background",
                eventId = eventId, from = "worker"
            )
            // Reached only after notify and the statistics report return without throwing. Any
            // exception skips the rest and is only printed.
            LogUtils.log(logTag,"show local push $pushId  $content  $pushType")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
