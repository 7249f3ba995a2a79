package com.veldelin.app.biz.local_push

import account.AccountStore
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPullPushReq
import com.veldelin.app.AppContextHolder
import com.veldelin.app.biz.channel.msg_handler.PullPushHandler
import com.veldelin.module.config.AppConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * J16: PULL_PUSH 0 fetches the pull list from the server, sets an alarm inside each task's window
 * and keeps the server's last id; the fired alarm becomes a notification; PULL_PUSH 2 reports a
 * click of that task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PullPushReceiverTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pulledTaskBecomesAlarmAndNotification() {
        val now = System.currentTimeMillis()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/hala-api/cms/pull_list" -> MockResponse().setBody(
                    """{"status":1,"data":{"last_id":12,"content":[{"task_id":5,"title":"Party tonight","body":"Join room 9","deeplink":"veldelin://room/9","begin":$now,"end":${now + 60_000}}]}}"""
                )
                "/api/hala-api/cms/pull_action_add" -> MockResponse().setBody("""{"status":1}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), AppConfig.LOCAL_PORT)
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        AccountStore.init(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(PullPushHandler())

        send(dispatcher, PbLocalPullPushReq(type = 0))
        assertEquals("last_id=", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor { alarms.scheduledAlarms.isNotEmpty() && AccountStore.getString("pull_push_last_id", "") == "12" }
        val alarm = alarms.scheduledAlarms.single()
        assertTrue(alarm.triggerAtTime in now..now + 60_000)
        assertEquals("12", AccountStore.getString("pull_push_last_id", ""))

        // The system delivers the alarm's broadcast.
        PullPushReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.getNotification(30000005 + 5) != null }
        val notification = notifications.getNotification(30000005 + 5)
        assertEquals("Party tonight", shadowOf(notification).contentTitle.toString())
        assertEquals("Join room 9", shadowOf(notification).contentText.toString())

        send(dispatcher, PbLocalPullPushReq(type = 2, task_id = 5))
        assertEquals("task_id=5&action=click", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
    }

    private fun send(dispatcher: CallMsgDispatcher, req: PbLocalPullPushReq) {
        dispatcher.onInvokeNoResult(
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_PULL_PUSH, data_ = req.encodeByteString()))
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
