/*
 * Drives the app's messaging service the way Firebase would, then checks the stored push token
 * and, after binding it, the token map that the app server records; the program is started first
 * and stopped last so both sides are running.
 */
package com.veldelin.app.biz.push

import account.AccountStore
import android.os.Looper
import appserver.CallEndpoints
import com.veldelin.app.AppInitHelper
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new FCM token reaching the running app's messaging service is kept as the account's push
 * token (an empty one is ignored); binding it posts it to the server as type "ftk".
 */
@RunWith(RobolectricTestRunner::class)
class MateFCMServiceTest {

    @Test
    fun newTokenIsKeptAndBound() {
        val program = Program.start()
        val service = Robolectric.buildService(MateFCMService::class.java).create().get()
        service.onNewToken("fcm-1")
        // The empty token comes after the real one, so the assertion below shows that it did not
        // overwrite it.
        service.onNewToken("")
        assertEquals("fcm-1", AccountStore.get("account.fcm_token", null))

        AppInitHelper.bindFcmToken(AccountStore.get("account.fcm_token", null)!!)
        val end = System.currentTimeMillis() + 5000
        // Binding posts asynchronously, so the main looper is run with 20 ms sleeps until a token
        // arrives or 5 s pass; on timeout the map is still empty and the next assertion fails.
        while (CallEndpoints.pushTokens.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(mapOf("ftk" to "fcm-1"), CallEndpoints.pushTokens.toMap())
        program.stop()
    }
}
