/*
 * Starts the whole program and marks its own version as under review on the local config endpoint.
 * It then sends one anonymous AUDIT request on the pb_local_msg channel, as Dart would. The
 * listener set on AuditFacade captures the result. The test checks the flags, the single
 * submission the local server received and the client time zone it recorded.
 */
package com.veldelin.module.service.channel_msg.handler

import appserver.AppServer
import appserver.ConfigEndpoints
import callback.AuditListener
import com.evmevik.audit.AuditFacade
import com.o2.main.proto.local.PbLocalAuditReq
import com.o2.main.proto.local.PbLocalAuditType
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.host.Program
import model.AuditResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/**
 * pb_local_msg AUDIT REQ_ANONYMOUS from Dart goes through the start's AuditHandler to
 * AuditFacade, which submits the device features to "platform-api/Features.SubmitFeatures" at the
 * gateway (sgwUrl) and hands the server's audit flags to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class AuditHandlerTest {

    @Test
    fun anonymousAuditSubmitsFeaturesAndReportsFlags() {
        val program = Program.start()
        val app = RuntimeEnvironment.getApplication()
        // The server holds this app version as under review.
        ConfigEndpoints.auditVersions += app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
        var result: AuditResult? = null
        AuditFacade.setListener(object : AuditListener {
            override fun onAuditResult(auditResult: AuditResult) { result = auditResult }
        })

        val req = PbLocalAuditReq(type = PbLocalAuditType.PbLocalAuditType_REQ_ANONYMOUS)
        val answer = program.call("library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_AUDIT, data_ = req.encodeByteString()).encode())
        // Up to ten idles let the asynchronous submission and its callback run; if none arrives,
        // result stays null and the assertions below fail.
        for (i in 0 until 10) if (result == null) Program.idle()

        // The channel call itself answers null, because the flags reach only the listener.
        assertNull(answer.value)
        assertEquals(true, result!!.auditToggle)
        assertEquals(true, result!!.isFirstPub)
        assertEquals(1, AppServer.received.count { it.rpcMethod == "Features.SubmitFeatures" })
        // features holds exactly one submission with exactly one entry, whose client time zone is
        // the JVM's default.
        assertEquals(TimeZone.getDefault().id, ConfigEndpoints.features.values.single().single().client_info!!.time_zone)
        program.stop()
    }
}
