/*
 * Both tests add tasks to the in-process server's CallEndpoints.pullTasks and start a pull with a
 * PULL_PUSH envelope built by send. The first checks that the alarm falls inside the task's
 * begin..end window, hands the saved intent to PullPushReceiver and reports a click. The second
 * pulls while exact alarms are refused and then pulls again once they are allowed. Task 6 being
 * scheduled then, and its id kept, shows the first pull did not consume it. waitFor idles the main
 * looper in 20 ms steps for up to 5 s without failing.
 */
package com.veldelin.app.biz.local_push

import account.AccountStore
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.push.PushTaskQueue
import appserver.AppServer
import appserver.CallEndpoints
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPullPushReq
import com.veldelin.app.host.Program
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * PULL_PUSH 0 fetches the pull list from the server, sets an alarm inside each task's window
 * and keeps the server's last id; the fired alarm becomes a notification; PULL_PUSH 2 reports a
 * click of that task.
 */
@RunWith(RobolectricTestRunner::class)
class PullPushReceiverTest {

    @Test
    fun pulledTaskBecomesAlarmAndNotification() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val program = Program.start()
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        // begin and end are epoch milliseconds one minute apart, giving the window now..now +
        // 60000 that the trigger time must fall in.
        CallEndpoints.pullTasks += JSONObject("""{"task_id":5,"title":"Party tonight","body":"Join room 9","deeplink":"veldelin://room/9","begin":$now,"end":${now + 60_000}}""")

        send(program, PbLocalPullPushReq(type = 0))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm and the saved last id are awaited together, since either may land first.
        waitFor { alarms.scheduledAlarms.isNotEmpty() && AccountStore.getString("pull_push_last_id", "") == "5" }
        val alarm = alarms.scheduledAlarms.single()
        assertTrue(alarm.triggerAtTime in now..now + 60_000)
        assertEquals("5", AccountStore.getString("pull_push_last_id", ""))

        // The system delivers the alarm's broadcast.
        PullPushReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification id is a base plus the task_id: 30000005 + 5.
        waitFor { notifications.getNotification(30000005 + 5) != null }
        val notification = notifications.getNotification(30000005 + 5)
        assertEquals("Party tonight", shadowOf(notification).contentTitle.toString())
        assertEquals("Join room 9", shadowOf(notification).contentText.toString())

        send(program, PbLocalPullPushReq(type = 2, task_id = 5))
        waitFor { CallEndpoints.actions.isNotEmpty() }
        // The report form must carry task_id 5 and action click.
        assertEquals(listOf("5", "click"), listOf("task_id", "action").map { CallEndpoints.actions.last()[it] })
        program.stop()
    }

    @Test
    fun taskPulledWithoutExactAlarmsIsPulledAgainOnceAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val program = Program.start()
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val task = JSONObject("""{"task_id":6,"title":"Quiz","body":"Starts soon","deeplink":"veldelin://quiz","begin":$now,"end":${now + 60_000}}""")
        CallEndpoints.pullTasks += task
        try {
            send(program, PbLocalPullPushReq(type = 0))
            // The first pull must reach the server before the state is checked. Exact alarms are
            // still refused here.
            waitFor { AppServer.receivedAt("/api/hala-api/cms/pull_list").isNotEmpty() }
            val answered = System.currentTimeMillis() + 1000
            // Used as a plain one-second wait for the answer, with the main looper idled
            // meanwhile.
            waitFor { System.currentTimeMillis() > answered }
            val handled = CountDownLatch(1)
            // A marker job must run on PushTaskQueue within 5 s before the second pull goes out.
            PushTaskQueue.enqueue { handled.countDown() }
            assertTrue(handled.await(5, TimeUnit.SECONDS))

            // No task could be set, so the user allowing exact alarms and the next pull still get it.
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            send(program, PbLocalPullPushReq(type = 0))
            val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            waitFor { alarms.scheduledAlarms.isNotEmpty() && AccountStore.getString("pull_push_last_id", "") == "6" }
            assertEquals("6", AccountStore.getString("pull_push_last_id", ""))
            assertTrue(alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.getIntExtra("push_id", 0) == 6 })
        } finally {
            // The task is removed in finally because CallEndpoints.pullTasks outlives this test.
            CallEndpoints.pullTasks.remove(task)
            program.stop()
        }
    }

    private fun send(program: Program, req: PbLocalPullPushReq) {
        program.call("library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_PULL_PUSH, data_ = req.encodeByteString())))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
