/*
 * Checks start-up when a device id is already stored. The did is written before Program.start. The
 * test then idles the program until the install endpoint has a request, and reads what the local
 * AppServer recorded at the did, sign-in and install paths.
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
 * A did kept from an earlier run skips the did request; sign-in goes out with it, and the
 * server's reinstall = 1 (no install kept for the device) makes the client report the install.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationKeptDidTest {

    @Test
    fun keptDidSignsInAndReportsTheInstallTheServerAsksFor() {
        // Written before Program.start, so the start finds it as kept from an earlier run.
        EntertainSnsActivation.INSTANCE.put("entertain_sns_did", "kept-did")
        val program = Program.start()
        val config = AppConfig.config
        // At most 20 idle rounds. The loop ends as soon as an install request arrives, and the
        // asserts run either way.
        for (i in 0 until 20) {
            if (AppServer.receivedAt(config.installPath).isNotEmpty()) break
            Program.idle()
        }
        assertTrue(AppServer.receivedAt(config.didPath).isEmpty())
        // single() also fails if sign-in went out more than once.
        assertEquals("kept-did", ConfigEndpoints.fields(AppServer.receivedAt(config.signInPath).single())["did"])
        assertEquals(1, AppServer.receivedAt(config.installPath).size)
        program.stop()
    }
}
