/*
 * Robolectric test of the remote config channel. It runs two fetches and one read through
 * Program.call, then checks the returned map, the message sent to Dart, ConfigKeys lookups and the
 * section_utimes posted by the second fetch.
 */
package app.callbacks

import appserver.AppServer
import appserver.ConfigEndpoints
import com.evmevik.base.main.proto.local.PbRemoteConfigData
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "common_remote_config_all" from Dart: event 1 fetches the cloud config (section_utimes
 * posted to {baseUrl}{appKey}), the fetched sections go to Dart as "common_remote_config", and
 * event 0 reads them back; a second fetch sends the kept sections' utimes.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigKeysTest {

    private val bus = "library_service_method_channel_0"

    @Test
    fun remoteConfigAllFetchesAndReadsSections() {
        val program = Program.start()
        // Event 1 is expected to answer 1; the sections are read back only after Program.idle.
        assertEquals(1, program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 1).encode()).value)
        Program.idle()
        val all = program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 0).encode()).value as Map<*, *>
        assertTrue((all["dev"] as Map<*, *>).containsKey("device_shield"))
        assertTrue(program.sentToDart().any { it.toString().contains("common_remote_config") })
        // The utime of device_shield is 5, which the second fetch must send back as "dev_5", the
        // section name and utime joined.
        assertEquals(5L, ConfigKeys.getConfig("dev", "device_shield").getLong("utime", 0L))
        // A function the config does not hold gives the caller's default.
        assertEquals(7, ConfigKeys.getConfig("dev", "missing").getInt("x", 7))

        program.call(bus, "common_remote_config_all", PbRemoteConfigData(event = 1).encode())
        Program.idle()
        // last() picks the request of the second fetch, not the first.
        val utimes = AppServer.receivedAt("/" + AppConfig.config.appKey).last()
        assertTrue(utimes.toString(), ConfigEndpoints.fields(utimes)["section_utimes"]!!.contains("dev_5"))
        program.stop()
    }
}
