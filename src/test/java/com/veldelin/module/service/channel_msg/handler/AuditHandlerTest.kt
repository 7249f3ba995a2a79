package com.veldelin.module.service.channel_msg.handler

import android.app.Application
import android.os.Looper
import app.analytics.RecordingTrackerFactory
import app.analytics.TrackerFactory
import callback.AuditListener
import channel3.MessageChannel
import com.evmevik.audit.AuditConfig
import com.evmevik.audit.AuditFacade
import com.evmevik.comm.api.platform.activation.SubmitFeaturesReq
import com.evmevik.comm.api.platform.activation.SubmitFeaturesRsp
import com.o2.main.proto.local.PbLocalAuditReq
import com.o2.main.proto.local.PbLocalAuditType
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import app.config2.ClientConfig
import com.evmevik.nettier.NetworkManager
import com.veldelin.app.AppContextHolder
import com.veldelin.module.config.AppConfig
import model.AuditResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rpc.RecordingRpcClient
import rpc.RpcClient
import service.ServiceRegistry
import java.util.TimeZone

/**
 * J34: pb_local_msg AUDIT REQ_ANONYMOUS goes through the channel's handler to AuditFacade, which
 * submits the device features to "platform-api/Features.SubmitFeatures" at the gateway (sgwUrl) and hands
 * the server's audit flags to the listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuditHandlerTest {

    @Test
    fun anonymousAuditSubmitsFeaturesAndReportsFlags() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        // What NetworkSdk.init does first: the HTTP layer gets the app's API host.
        NetworkManager.initNetwork(ClientConfig.ClientConfigBuilder(AppConfig.config.apiHost).build())
        val rsp = SubmitFeaturesRsp(audit_toggle = true, is_first_pub = true, attrs = mapOf("ostype" to "android"))
        val gateway = RecordingRpcClient(mapOf("platform-api/Features.SubmitFeatures" to rsp.encode()))
        ServiceRegistry.instance.register(RpcClient::class.java, gateway)
        val stats = RecordingTrackerFactory()
        ServiceRegistry.instance.register(TrackerFactory::class.java, stats)
        // What AppInitHelper and ChannelRegistry do at start.
        AuditFacade.init(AuditConfig.Builder().setUrl(AppConfig.config.sgwUrl).build())
        val channel = MessageChannel()
        channel.registerHandler(AuditHandler())
        var result: AuditResult? = null
        AuditFacade.setListener(object : AuditListener {
            override fun onAuditResult(auditResult: AuditResult) { result = auditResult }
        })

        val req = PbLocalAuditReq(type = PbLocalAuditType.PbLocalAuditType_REQ_ANONYMOUS)
        channel.onInvokeNoResult(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_AUDIT, data_ = req.encodeByteString()).encode())
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(AuditResult(true, true, false, mapOf("ostype" to "android")), result)
        assertEquals("1", stats.events.last { it.first == "fl_audit_result" }.second["audit"])
        val sent = gateway.sent.single()
        assertEquals(AppConfig.config.sgwUrl, sent.url)
        assertEquals(TimeZone.getDefault().id, SubmitFeaturesReq.ADAPTER.decode(sent.body!!).client_info!!.time_zone)
    }
}
