package io.rong.flutter.imlib

import com.veldelin.app.host.Program
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J48: on the rongcloud_im_plugin channel, a text sent by user 100 to 200 reaches 200 when 200
 * connects, as receiveMessageCallBack with the sender and the content.
 */
@RunWith(RobolectricTestRunner::class)
class RongcloudImPluginTest {

    @Test
    fun sentTextReachesTheOtherSide() {
        val program = Program.start()
        val im = "rongcloud_im_plugin"
        program.call(im, "init", "local-im-key")
        assertEquals(mapOf("code" to 0, "userId" to "100"), program.call(im, "connect", "100").value)
        val text = mapOf("conversationType" to 1, "targetId" to "200", "objectName" to "RC:TxtMsg", "content" to "{\"content\":\"hi Anna\"}")
        assertEquals(0, (program.call(im, "sendMessage", text).value as Map<*, *>)["code"])

        program.call(im, "connect", "200")
        val received = program.sentToDart().filter { it.method == "receiveMessageCallBack" }
        assertEquals(1, received.size)
        val message = JSONObject((received[0].arguments as Map<*, *>)["message"] as String)
        assertEquals("100", message.getString("senderUserId"))
        assertEquals("hi Anna", JSONObject(message.getString("content")).getString("content"))
        program.stop()
    }
}
