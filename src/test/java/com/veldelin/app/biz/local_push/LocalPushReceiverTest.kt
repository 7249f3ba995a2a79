/*
 * Tests local alarm pushes in two setups. The first runs under a plain Application: the test sets
 * the context holder, registers AlarmPushHandler on the dispatcher itself and feeds it an
 * ALARM_PUSH list of one request. It then waits for the alarm, hands the alarm's saved intent to
 * LocalPushReceiver and reads back the notification and its tap intent. The second runs the full
 * App through Program. It writes the cloud config to multi-process MMKV, announces it through
 * ConfigProvider, sets the account keys and an expired batch time, and then awaits scheduleRefresh
 * through the date key it stamps.
 */
package com.veldelin.app.biz.local_push

import account.AccountStore
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Base64
import channel3.CallMsgDispatcher
import app.push.LocalPushUtil
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalAlarmPushListReq
import com.o2.main.proto.local.PbLocalAlarmPushReq
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushDataNotice
import com.o2.main.proto.net.PbPushEvent
import com.tencent.mmkv.MMKV
import com.veldelin.app.App
import com.veldelin.app.AppContextHolder
import com.veldelin.app.BoostActivity
import com.veldelin.app.biz.channel.msg_handler.AlarmPushHandler
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/**
 * ALARM_PUSH through the pb_local_msg dispatcher sets an exact alarm; when it fires,
 * LocalPushReceiver posts the notification, whose tap opens BoostActivity with the jump push.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPushReceiverTest {

    @Test
    fun alarmPushSetsAlarmThatShowsTheNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        // Exact alarms are allowed so that the handler can schedule one at the requested time.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(AlarmPushHandler())
        // The request's timestamp is in seconds, one hour ahead, while the alarm's trigger time is
        // in milliseconds, so the expected value is at * 1000.
        val at = System.currentTimeMillis() / 1000 + 3600
        val req = PbLocalAlarmPushReq(
            type = 1, title = "Come back", content = "Your friends are online", url = "veldelin://home",
            timestamp = at, push_id = 7, report_type = "on_leave_back", event_id = "e-7"
        )

        dispatcher.onInvokeNoResult(
            PbLocalMsgBase.ADAPTER.encode(
                PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_ALARM_PUSH, data_ = PbLocalAlarmPushListReq(listOf(req)).encodeByteString())
            )
        )
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val end = System.currentTimeMillis() + 5000
        // Scheduling happens after the call returns, so the main looper is idled for up to 5 s
        // until an alarm appears.
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms[0]
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(at * 1000, alarm.triggerAtTime)

        // The system delivers the alarm's broadcast.
        LocalPushReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(10000003 + 7)
        assertEquals("Come back", shadowOf(notification).contentTitle.toString())
        assertEquals("Your friends are online", shadowOf(notification).contentText.toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(BoostActivity::class.java.name, opened.component!!.className)
        // The tap intent carries the push as a Base64 PbBizPush under Signaling, decoded with
        // NO_WRAP. Its JUMP data must hold, in order, the url, "alarm", the report_type and the
        // content.
        val push = PbBizPush.ADAPTER.decode(Base64.decode(opened.getStringExtra("Signaling"), Base64.NO_WRAP))
        assertEquals(PbPushEvent.PbPushEvent_JUMP, push.push_event)
        assertEquals(PbPushDataNotice("veldelin://home", "alarm", "on_leave_back", "Your friends are online"), PbPushDataNotice.ADAPTER.decode(push.data_))
    }

    @Test
    @Config(application = App::class)
    fun dailyAlarmsAreSetAgainOnceThePreviousBatchHasPassed() {
        val program = Program.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            // The cloud config's daily notifications, stored and inserted as another process does.
            MMKV.mmkvWithID("${app.packageName}_cloud_torranor_mmkv", MMKV.MULTI_PROCESS_MODE).encode("local_cloud_torranor",
                """{"base": {"utime": 9, "day_local_notify": {"utime": 9, "female": {"msg": [{"title": "Morning", "content": "Come back"}], "dayCount": 1, "time": [9]}}}}""")
            // An insert with empty values on fetch_update announces the stored config.
            // Program.idle then lets it be read in before the account keys are set.
            app.contentResolver.insert(Uri.parse("content://${app.packageName}.ConfigProvider/fetch_update"), ContentValues())
            Program.idle()
            AccountStore.putString("account.uid", "10001")
            AccountStore.putString("account.gender", "f")
            // An earlier batch, whose latest trigger time (kept in milliseconds) has passed.
            AccountStore.putLong("global.K_DAY_ALARM_MAX_TIME", System.currentTimeMillis() - 60_000)

            LocalPushUtil.scheduleRefresh()
            // The date key holds the day of the month, so matching today's DAY_OF_MONTH shows the
            // batch was rescheduled today.
            val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val end = System.currentTimeMillis() + 5000
            while (AccountStore.getInt("global.K_DAY_ALARM_DATE", -1) != today && System.currentTimeMillis() < end) {
                Program.idle()
                Thread.sleep(20)
            }
            assertEquals(today, AccountStore.getInt("global.K_DAY_ALARM_DATE", -1))
            val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            // Exactly one scheduled alarm must be tagged daily_back, which fits the config's
            // single message with dayCount 1 and one time.
            assertEquals(1, alarms.count { shadowOf(it.operation).savedIntent.getStringExtra("push_type") == "daily_back" })
        } finally {
            program.stop()
        }
    }
}
