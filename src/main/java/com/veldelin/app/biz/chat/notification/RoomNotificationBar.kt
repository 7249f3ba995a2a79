/*
 * Posts a single ongoing room notification titled from the request, and removes it on hide. Both
 * use one fixed id, so a new show replaces the old notification. Tapping it opens BoostActivity
 * with a "Signaling" extra: a PbBizPush with event ROOM_NOTIFICATION_BAR whose data is an encoded
 * PbRoomInfo, and the whole message is Base64-encoded as text. Each call fetches the
 * NotificationManager anew rather than keeping it in a field.
 */
package com.veldelin.app.biz.chat.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ISPService
import com.veldelin.app.BoostActivity
import com.o2.main.proto.local.PbLocalRoomNotificationReq
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushEvent
import com.o2.main.proto.net.PbRoomInfo

import io.agora.rtc.R

import java.util.UUID

class RoomNotificationBar : IRoomNotificationBar {
    private val notificationId = 10000004
    private val channelId = "room_channel"
    private val channelName = "Room"
    private val context = ISPService.getService(ISPHostApp::class.java).context

    /**
     * Runs at construction and clears any notification left under this id. Cancelling when nothing
     * is shown does nothing.
     */
    init {
        hide()
    }

    @SuppressLint("RemoteViewLayout")
    override fun show(req: PbLocalRoomNotificationReq) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        // Low importance means that on API 26 and later the notification posts without sound. An
        // existing channel keeps the importance it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW))
        }
        val remoteViews =
            RemoteViews(DeviceUtils.getPackageName(context), R.layout.notification_room)
        remoteViews.setTextViewText(R.id.tv_title, req.title)
        val builder = NotificationCompat.Builder(context, channelId)
        val notifyIntent = Intent(context, BoostActivity::class.java)
        notifyIntent.setPackage(context.packageName)

        // The activity decodes this extra as a serialized push message
        val pushBuilder = PbBizPush.Builder()
        pushBuilder.push_event = PbPushEvent.PbPushEvent_ROOM_NOTIFICATION_BAR
        // A fresh random UUID as the room id means each show builds a different payload, even for
        // the same room.
        pushBuilder.data_ = PbRoomInfo.Builder()
            .id(UUID.randomUUID().toString())
            .room_show(req.roomId)
            .cover(req.title).build().encodeByteString()
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside it.
        notifyIntent.putExtra("Signaling",
            Base64.encodeToString(pushBuilder.build().encodeByteString().toByteArray(), Base64.NO_WRAP))

        // The fixed request code means every show targets the same PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras, so a tap delivers the latest payload rather
        // than the first one.
        val pendingIntent = PendingIntent.getActivity(context,
            notificationId, notifyIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(io.agora.rtc.R.drawable.notification_icon)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setVibrate(null)
        builder.setSound(null)
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCustomContentView(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        builder.setContentTitle(context.getString(R.string.app_name))
        notificationManager.notify(notificationId, builder.build())
    }

    override fun hide() {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }
}
