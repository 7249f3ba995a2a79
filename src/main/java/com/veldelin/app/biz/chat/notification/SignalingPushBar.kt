/*
 * Turns each signaling push request into its own high-importance notification that dismisses
 * itself when tapped. handlePush hands the work to ExecutorUtils.runOnBack. showNotification then
 * creates the channel, picks a per-push id and posts the notification, using the app name as the
 * title when the push title is empty. Tapping opens BoostActivity with the push's raw data in the
 * "Signaling" extra.
 */
package com.veldelin.app.biz.chat.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.app.BoostActivity
import com.veldelin.module.service.channel_msg.handler.ISignalingPushBar
import com.o2.main.proto.local.PbLocalSignalingPushReq

import io.agora.rtc.R

class SignalingPushBar : ISignalingPushBar {

    private val notificationId = 10000002
    private val channelId = "signaling_push"
    private val channelName = "Signaling Push"

    private val context = ISPService.getService(ISPHostApp::class.java).context

    override fun handlePush(req: PbLocalSignalingPushReq) {
        // Builds and posts off the caller's thread, so handlePush returns before the
        // notification exists.
        ExecutorUtils.runOnBack { showNotification(req) }
    }

    private fun showNotification(req: PbLocalSignalingPushReq) {
        val notificationManager =
            context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }
        // Randomized id so that separate pushes do not replace each other
        val id = notificationId + (Math.random() * 100000).toInt()
        val builder = NotificationCompat.Builder(context, channelId)
        val notifyIntent = Intent(context, BoostActivity::class.java)
        notifyIntent.setPackage(context.packageName)
        notifyIntent.putExtra("Signaling", req.pushData)
        // Using id as the request code gives each push its own PendingIntent. Extras play no part
        // in matching, so a shared code would hand every tap the first push's data.
        val pendingIntent = PendingIntent.getActivity(context, id,
            notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(io.agora.rtc.R.drawable.notification_icon)
        builder.setVibrate(null)
        builder.setSound(null)
        // Auto-cancel removes the notification once it is tapped, and this class never cancels
        // these ids itself.
        builder.setAutoCancel(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentTitle(
            if (req.pushTitle.isNotEmpty()) req.pushTitle
            else context.getString(R.string.app_name))
        builder.setContentText(req.pushContent)
        notificationManager.notify(id, builder.build())
    }
}
