/*
 * Starts the program and polls the Dart-facing info call until it returns a non-empty did. It then
 * compares that did with the one device the server's ConfigEndpoints knows, checks that the did
 * path was hit exactly once, and checks that a first-open time was stored.
 */
package com.evmevik.activation

import appserver.AppServer
import appserver.ConfigEndpoints
import com.evmevik.activation.utils.EntertainSnsActivation
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client config that buildDeviceConfig makes reaches ActivationManager at start; the
 * launcher activity's resume starts activation, which asks the device host for a did once; the
 * did then goes out with the requests' common parameters and to Dart ("veldeLin_app_info" did).
 */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    /**
     * Channel name that every program.call in this test goes through.
     */
    private val bus = "library_service_method_channel_0"

    @Test
    fun didComesFromTheDeviceHostAtStart() {
        val program = Program.start()
        var did = ""
        // Up to 20 calls. Each answers the current did, which is empty until activation has one,
        // so the loop ends on the first non-empty answer.
        for (i in 0 until 20) {
            did = program.call(bus, "veldeLin_app_info", "did").value as String
            if (did.isNotEmpty()) break
        }
        // single() also fails if the server registered more than one device.
        assertEquals(ConfigEndpoints.devices.values.single().did, did)
        assertEquals(1, AppServer.receivedAt(AppConfig.config.didPath).size)
        // The first start keeps its first-open time, so later starts read it back.
        assertTrue(EntertainSnsActivation.INSTANCE.getLong("fstopen", -1L) > 0)
        program.stop()
    }
}
