/*
 * Broadcast receiver that turns an intent's extras into a high-priority local notification that
 * opens BoostActivity, then reports the send to StatisticUtil with from set to "alarm". onReceive
 * reads the extras with empty-string and zero defaults. showNotification then creates the channel,
 * the optional Signaling payload and the PendingIntent before posting.
 */
package com.veldelin.app.biz.local_push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.core.app.NotificationCompat
import analytics.events.StatisticUtil
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushDataNotice
import com.o2.main.proto.net.PbPushEvent

class LocalPushReceiver : BroadcastReceiver() {
    private val channelId = "local_push"
    private val channelName = "Local Push"
    /**
     * Notification ids are this base plus push_id. For example, push_id 5 gives 10000008 and a
     * missing push_id gives 10000003, and a repeated push_id replaces the earlier notification.
     */
    private val baseNotificationId = 10000003

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent shows and reports nothing.
        intent?.let {
            val title = it.getStringExtra("title") ?: ""
            val content = it.getStringExtra("content") ?: ""
            val url = it.getStringExtra("url") ?: ""
            val pushId = it.getIntExtra("push_id", 0)
            val pushType = it.getStringExtra("push_type") ?: ""
            val eventId = it.getStringExtra("event_id") ?: ""
            showNotification(context, title, content, url,pushId,pushType,eventId)
        }
    }

    private fun showNotification(
        context: Context?, title: String, content: String, url: String, pushId: Int, pushType:String,eventId:String
    ) {
        // With a null context, nothing is posted or reported.
        context?.let {
            val notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                // Creating a channel with an id that already exists is allowed, so this runs on
                // every push.
                notificationManager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(it, channelId)
            val boostActivityIntent = Intent(it, BoostActivity::class.java)
            // Only a non-empty url adds the Signaling extra: a JUMP PbBizPush carrying the encoded
            // PbPushDataNotice, Base64 encoded with NO_WRAP so the string has no line breaks.
            if(url.isNotEmpty()){
                val bizPush = PbBizPush(
                    push_event = PbPushEvent.PbPushEvent_JUMP,
                    data_ = PbPushDataNotice(url, "alarm", pushType, content).encodeByteString()
                )
                val signalData = Base64.encodeToString(bizPush.encodeByteString().toByteArray(),Base64.NO_WRAP)
                boostActivityIntent.putExtra("Signaling", signalData)
            }
            boostActivityIntent.setPackage(it.packageName)
            // Using push_id as the request code keeps PendingIntents of different pushes apart,
            // because extras are ignored when the system matches PendingIntents.
            val boostPendingIntent = PendingIntent.getActivity(
                it, pushId, boostActivityIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(boostPendingIntent)
            builder.setSmallIcon(R.drawable.fo)
            builder.setVibrate(null)
            builder.setSound(null)
            builder.setAutoCancel(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            // An empty or missing title falls back to R.string.a9.
            if (title.isNotEmpty()) {
                builder.setContentTitle(title)
            } else {
                builder.setContentTitle(it.getString(R.string.a9))
            }
            builder.setContentText(content)
            notificationManager.notify(baseNotificationId + pushId, builder.build())
            StatisticUtil.reportLocalNotifySentSucc(
                type = pushType, content = content, status = "background",
                eventId = eventId, from = "alarm"
            )
        }
    }
}
