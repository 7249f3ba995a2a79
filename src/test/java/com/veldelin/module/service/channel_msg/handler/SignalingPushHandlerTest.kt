/*
 * Two Robolectric tests send encoded PbLocalMsgBase envelopes to the shared CallMsgDispatcher from
 * ServiceLocator, then inspect what the shadow NotificationManager holds. Each test sets
 * AppContextHolder.appContext before it registers its handler. It puts a request proto in the
 * envelope's data_ with the matching message type, then pumps the main looper until a notification
 * appears or five seconds pass. The second test sends two room notifications in turn and checks
 * that the single bar is replaced and that its tap intent carries the later room.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalRoomNotificationReq
import com.o2.main.proto.local.PbLocalSignalingPushReq
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbRoomInfo
import com.veldelin.app.AppContextHolder
import com.veldelin.app.BoostActivity
import com.veldelin.app.biz.channel.msg_handler.RoomNotificationHandler
import com.veldelin.app.biz.chat.notification.SignalingPushBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A SIGNALING_PUSH message through the pb_local_msg dispatcher becomes a heads-up
 * notification whose tap reopens BoostActivity with the push data as the "Signaling" extra.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignalingPushHandlerTest {

    @Test
    fun signalingPushPostsNotificationThatOpensBoostActivity() {
        val app = RuntimeEnvironment.getApplication()
        // The application is put in AppContextHolder before anything is dispatched, and the posted
        // notification is later looked up on this same application's NotificationManager.
        AppContextHolder.appContext = app
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(SignalingPushHandler(SignalingPushBar()))
        // NO_WRAP keeps line breaks out of the Base64 string, so it can be compared unchanged with
        // the intent extra at the end.
        val data = Base64.encodeToString("push-1".toByteArray(), Base64.NO_WRAP)

        val req = PbLocalSignalingPushReq(pushTitle = "Anna", pushContent = "is calling you", pushData = data)
        // onInvokeNoResult takes the whole envelope as bytes; the request rides inside it as
        // data_, encoded on its own, and the envelope's type marks it as a signaling push.
        dispatcher.onInvokeNoResult(
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_SIGNALING_PUSH, data_ = req.encodeByteString()))
        )

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification need not be posted during the call, so each round idles the main looper
        // and sleeps 20 ms. After five seconds the loop gives up, so a missing post fails the size
        // check below instead of hanging the test.
        val end = System.currentTimeMillis() + 5000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, manager.allNotifications.size)
        val notification = manager.allNotifications[0]
        assertEquals("Anna", shadowOf(notification).contentTitle.toString())
        assertEquals("is calling you", shadowOf(notification).contentText.toString())
        // savedIntent is the Intent the PendingIntent was built from, so the tap target can be
        // checked without launching anything.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(BoostActivity::class.java.name, opened.component!!.className)
        assertEquals(data, opened.getStringExtra("Signaling"))
    }

    @Test
    fun roomBarTapOpensTheLatestRoom() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(RoomNotificationHandler())
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Holds the notification seen after the previous room; it is null before the first room.
        var shown: Notification? = null
        for (room in listOf("room-7", "room-8")) {
            val req = PbLocalRoomNotificationReq(type = 1, title = "Room", roomId = room)
            dispatcher.onInvokeNoResult(
                PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_ROOM_NOTIFICATION_BAR, data_ = req.encodeByteString()))
            )
            val before = shown
            val end = System.currentTimeMillis() + 5000
            // The loop waits until the single notification is a different object from the previous
            // one. singleOrNull gives null for zero or several notifications, which falls back to
            // before and keeps the loop waiting. For room-7, before is null, so any single posted
            // notification ends the wait.
            while ((manager.allNotifications.singleOrNull() ?: before) === before && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shown = manager.allNotifications.single()
            // Identity is compared, so room-8 must produce a new Notification object rather than
            // leave the room-7 one in place.
            assertNotSame(before, shown)
        }
        // The bar now shows room-8, and its tap must open room-8.
        val extra = shadowOf(shown!!.contentIntent).savedIntent.getStringExtra("Signaling")
        // The extra is Base64 of a PbBizPush whose data_ is itself an encoded PbRoomInfo, so it is
        // decoded twice before room_show is read.
        val push = PbBizPush.ADAPTER.decode(Base64.decode(extra, Base64.NO_WRAP))
        assertEquals("room-8", PbRoomInfo.ADAPTER.decode(push.data_).room_show)
    }
}
