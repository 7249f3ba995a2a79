package app.callbacks

import appserver.AppServer
import appserver.ConfigEndpoints
import com.evmevik.base.main.proto.local.PbRemoteConfigData
import com.evmevik.nettier.NetworkManager
import com.evmevik.statistics.StatisticsManager
import com.evmevik.statistics.model.StatConfig
import com.evmevik.nettier.publish.config.AppNetConfig
import com.evmevik.nettier.publish.config.ParamProvider
import com.veldelin.app.AppInitHelper
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J24: "common_remote_config_all" from Dart: event 1 fetches the cloud config (section_utimes
 * posted to {baseUrl}{appKey}), the fetched sections go to Dart as "common_remote_config", and
 * event 0 reads them back; a second fetch sends the kept sections' utimes.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigKeysTest {

    private val bus = "library_service_method_channel_0"

    /** The host's public parameters (GeneralParamProvider is not in the build yet). */
    private val params = object : ParamProvider {
        override fun getChannel() = "DEFAULT"
        override fun getVersion() = "1.0"
        override fun getUid2() = "en"
        override fun getSign() = ""
        override fun getHeaders() = HashMap<String, String>()
        override fun getExtraParams() = HashMap<String, String>()
    }

    @Test
    fun remoteConfigAllFetchesAndReadsSections() {
        val program = Program.start()
        // What FeatureCommonBaseUtil.init does for the signed requests and their stats; the start does not do it yet.
        val trace = AppInitHelper.buildTraceConfig()
        StatisticsManager.initialize(StatConfig.Builder().uploadHost(trace.uploadHost).uploadPath(trace.uploadPath).build())
        NetworkManager.init(AppNetConfig.Builder(AppConfig.config.appKey).setParamProvider(params)
            .setSignKey(AppInitHelper.buildNetworkConfig().signKey).build())

        assertEquals(1, program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 1).encode()).value)
        Program.idle()
        val all = program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 0).encode()).value as Map<*, *>
        assertTrue((all["dev"] as Map<*, *>).containsKey("device_shield"))
        assertTrue(program.sentToDart().any { it.toString().contains("common_remote_config") })
        assertEquals(5L, ConfigKeys.getConfig("dev", "device_shield").getLong("utime", 0L))
        // A function the config does not hold gives the caller's default.
        assertEquals(7, ConfigKeys.getConfig("dev", "missing").getInt("x", 7))

        program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 1).encode())
        Program.idle()
        val utimes = AppServer.receivedAt("/" + AppConfig.config.appKey).last()
        assertTrue(utimes.toString(), ConfigEndpoints.fields(utimes)["section_utimes"]!!.contains("dev_5"))
        program.stop()
    }
}
