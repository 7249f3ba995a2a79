/*
 * Each test starts the program and checks one manifest entry through the code that uses it, and
 * the @After method stops the program. Facebook events go in as PbLocalMsgBase envelopes on the
 * Dart bus, and the config and statistics providers get inserts through the content resolver at
 * authorities built from the package name. Services and receivers are found through intent
 * queries, links through resolveActivity, and the top activity through library_base's
 * phone.getTopActivity as activities open and close.
 */
package com.veldelin.app

import account.AccountStore
import app.analytics.DeviceInfo
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import appserver.LogEndpoints
import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.utils.ServiceLocator
import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.o2.main.proto.local.PbLocalFBAppEventType
import com.o2.main.proto.local.PbLocalFacebookAppEventReq
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.tencent.mmkv.MMKV
import com.veldelin.app.biz.chat.VideoActivity
import com.veldelin.app.biz.push.MateHMSService
import com.veldelin.app.biz.push.ThirdPushRegReceiver
import com.veldelin.app.host.Program
import com.veldelin.module.service.channel_msg.handler.FacebookAppEventHandler
import okio.ByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's entries that the app's flows run through, from the program's start: the Facebook SDK's
 * start, Play services' version tag (for the push token request), the config and statistics
 * providers that other processes insert into, the HMS push service and the push
 * library's registration receiver, the app's link filter and the live
 * activities that library_base names.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestEntriesTest {

    private lateinit var program: Program
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = program.stop()

    /**
     * The request is encoded into the envelope's payload and the whole envelope is encoded again,
     * as the bus takes it.
     */
    private fun facebookEvent(req: PbLocalFacebookAppEventReq) = program.call(
        BUS, "pb_local_msg",
        PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(PbLocalMsgType.PbLocalMsgType_FACEBOOK_APPEVENT, req.encodeByteString(), false, ByteString.EMPTY)),
    )

    @Test
    fun facebookEventsLogThroughTheStartedSdk() {
        program = Program.start()
        assertTrue(FacebookSdk.isInitialized())
        facebookEvent(PbLocalFacebookAppEventReq(event = PbLocalFBAppEventType.PbLocalFBAppEventType_LOGIN))
        // The CUSTOM event carries a name and string params, where the LOGIN event carries
        // neither.
        facebookEvent(PbLocalFacebookAppEventReq(event = PbLocalFBAppEventType.PbLocalFBAppEventType_CUSTOM,
            name = "gift_send", params = mapOf("_valueToSum" to "9.99", "gift" to "rose")))
        // The logger is the SDK's, for the app id of the app's resources; stop() fails on a crash.
        assertEquals(app.getString(R.string.facebook_app_id), FacebookAppEventHandler.getFacebookLogger().applicationId)
    }

    @Test
    fun tokenRequestTakesTheNoPlayServicesPath() {
        program = Program.start()
        // Without the version tag the check throws; here it finds no usable Play services.
        assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app))
        // Only the path for a device without Play services asks the user to make them available.
        assertTrue(AccountStore.getLong("k_make_gp_availability_ts", 0L)!! > 0L)
    }

    @Test
    fun configInsertFromAnotherProcessMergesItsStoredConfig() {
        program = Program.start()
        // What another process stored in the shared cloud config file before it inserts.
        MMKV.mmkvWithID("${app.packageName}_cloud_torranor_mmkv", MMKV.MULTI_PROCESS_MODE).encode("local_cloud_torranor",
            """{"base": {"utime": 9, "leave_local_notify": {"utime": 9, "enable": 0, "hours": [9]}}}""")
        // The insert answers null; the merge is done as posted work, so the looper is idled before
        // the cache is read.
        assertNull(app.contentResolver.insert(Uri.parse("content://${app.packageName}.ConfigProvider/fetch_update"), ContentValues()))
        Program.idle()
        val notify = JSONObject(ConfigManager.getCachedJson()).getJSONObject("base").getJSONObject("leave_local_notify")
        // utime 9 and enable 0 come only from the other process's stored value, so finding them
        // proves the merge.
        assertEquals(9, notify.getInt("utime"))
        assertEquals(0, notify.getInt("enable"))
    }

    @Test
    fun statisticsInsertFromAnotherProcessIsUploaded() {
        program = Program.start()
        // The statistics module uploads only once activation has given the install its did and channel.
        val device = ServiceLocator.getOptional(DeviceInfo::class.java)
        // Waits up to 80 rounds of 250 ms, about 20 s, for both values, and goes on at once when
        // no DeviceInfo is registered.
        for (i in 0 until 80) {
            if (device == null || device.getDid().isNotBlank() && device.getChannel().isNotBlank()) break
            Program.idle()
            Thread.sleep(250)
        }
        val log = ContentValues().apply {
            put("action", "ipc_event")
            put("room_id", "7")
            put("KEY_LOG_PRIORITY", "1")
        }
        // The log is added first and then flushed, two separate inserts at different provider
        // paths.
        app.contentResolver.insert(Uri.parse("content://${app.packageName}.StatisticsProvider/addlog"), log)
        app.contentResolver.insert(Uri.parse("content://${app.packageName}.StatisticsProvider/flush"), ContentValues())
        // Sending the app to the background is what triggers the upload, as in the foreground-time
        // test.
        program.controller.pause().stop()
        var uploaded: JSONObject? = null
        for (i in 0 until 80) {
            // lastOrNull takes the latest ipc_event entry, so earlier runs of the same action do
            // not hide this one.
            uploaded = LogEndpoints.statLogs.lastOrNull { it.optString("action") == "ipc_event" }
            if (uploaded != null) break
            Thread.sleep(250)
        }
        assertEquals("7", uploaded?.optString("room_id"))
    }

    @Test
    fun hmsServiceAndPushStateReceiverTakeTheirActions() {
        program = Program.start()
        // setPackage limits the query to this app's own services.
        val service = app.packageManager.queryIntentServices(Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(listOf(MateHMSService::class.java.name), service.map { it.serviceInfo.name })
        // The service is built and created directly, and its onNewToken is called the way the push
        // library would call it.
        Robolectric.buildService(MateHMSService::class.java).create().get().onNewToken("hms-7")
        assertEquals("hms-7", AccountStore.getString("account.hms_token", ""))
        val state = Intent("io.rong.push.intent.THIRD_PARTY_PUSH_STATE").putExtra("action", "request_token")
        // The receiver is only looked up through the intent, not sent a broadcast.
        assertTrue(shadowOf(app).getReceiversForIntent(state).any { it is ThirdPushRegReceiver })
    }

    @Test
    fun appLinksResolveToBoostActivity() {
        program = Program.start()
        // Two schemes, and different hosts and queries, all go to the same activity.
        for (link in listOf("veldelin://room/9", "zalnerix://profile?uid=5", "veldelin://auth?code=c1")) {
            val target = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            // The link is the assertion message, so a failure names the link that resolved
            // elsewhere.
            assertEquals(link, BoostActivity::class.java.name, target?.activityInfo?.name)
        }
        // A web link is not the app's.
        assertNull(app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/room/9")).addCategory(Intent.CATEGORY_BROWSABLE), 0))
    }

    @Test
    fun topActivityIsTheLastOpened() {
        program = Program.start()
        // Right after the start, BoostActivity is the only activity.
        assertEquals("BoostActivity", program.call("library_base", "phone.getTopActivity", null).value)
        program.call(BUS, "jump_native", mapOf("url" to "/chat/video", "params" to mapOf("uid" to 2002)))
        // nextStartedActivity takes the intent that jump_native started, and building
        // VideoActivity from it makes that activity actually run.
        val started = shadowOf(program.controller.get()).nextStartedActivity
        val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup()
        Program.idle()
        // The name comes back without the com.veldelin.app prefix.
        assertEquals("biz.chat.VideoActivity", program.call("library_base", "phone.getTopActivity", null).value)
        video.pause().stop().destroy()
        // Once VideoActivity is destroyed, the top goes back to BoostActivity.
        assertEquals("BoostActivity", program.call("library_base", "phone.getTopActivity", null).value)
    }

    private companion object {
        const val BUS = "library_service_method_channel_0"
    }
}
