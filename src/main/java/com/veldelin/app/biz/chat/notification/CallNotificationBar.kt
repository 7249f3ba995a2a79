/*
 * Shows and removes one ongoing call notification whose custom layout displays a nickname. Tapping
 * it opens AudioActivity. The call service drives it through show (or showText, which forwards to
 * show) and through hide. Both work on the same fixed id, so a repeated show replaces the earlier
 * notification instead of adding another. The NotificationManager is looked up once and kept in a
 * field that show and hide share.
 */
package com.veldelin.app.biz.chat.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.app.biz.chat.AudioActivity
import com.veldelin.module.service.call.CallUiListener
import com.veldelin.module.service.call.ICallNotificationBar

import io.agora.rtc.R

class CallNotificationBar : ICallNotificationBar, CallUiListener {
    private val notificationId = 10000001
    private val channelId = "audio_call"
    private val channelName = "Audio Call"

    private val context = ISPService.getService(ISPHostApp::class.java).context
    private var notificationManager: NotificationManager? = null

    /**
     * Cancelling an id with nothing posted does nothing, so this only clears a notification left
     * under this id before the instance existed.
     */
    init {
        ExecutorUtils.runOnBack { hide() }
    }

    @SuppressLint("RemoteViewLayout")
    override fun show(nick: String) {
        val notificationManager = getNotificationManager()
        // Channels exist only from API 26. Re-creating the channel with the same id on each show
        // leaves an existing channel's importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val remoteViews = RemoteViews(DeviceUtils.getPackageName(context), R.layout.notification_call)
        remoteViews.setTextViewText(R.id.tv_nick, nick)
        val builder = NotificationCompat.Builder(context, channelId)
        val notifyIntent = Intent(context, AudioActivity::class.java)
        notifyIntent.setPackage(context.packageName)
        // Request code 0 and an intent with no extras mean every show gets an equivalent
        // PendingIntent that just reopens AudioActivity.
        val pendingIntent =
            PendingIntent.getActivity(context,
                0,
                notifyIntent,
                PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(io.agora.rtc.R.drawable.notification_icon)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setVibrate(null)
        builder.setSound(null)
        // Ongoing stops the user from swiping it away, so hide is the way it leaves the shade.
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCustomContentView(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        builder.setContentTitle(context.getString(R.string.app_name))
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * The call service's UI callback: the text shown is the peer's nickname.
     */
    override fun showText(text: String) {
        show(text)
    }

    private fun getNotificationManager(): NotificationManager {
        if (null == notificationManager) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // The assertion holds because the branch above assigns the field whenever it is null.
        return notificationManager!!
    }

    override fun hide() {
        getNotificationManager().cancel(notificationId)
    }
}
