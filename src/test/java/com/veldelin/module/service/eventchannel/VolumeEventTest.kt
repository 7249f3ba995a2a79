/*
 * Starts the program, discards the FFI events already queued, publishes one comma-joined loud-user
 * string on ISPEventChannel, and checks that exactly that string comes out as the only volume
 * event.
 */
package com.veldelin.module.service.eventchannel

import com.evmevik.common.utils.ISPService
import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The voice engines (TencentImpl, AgoraImpl) pass the loud users, comma-joined, to ISPEventChannel;
 * once the activity is up they reach Dart through the callback it sets there, as Dart's volume
 * event (FFI 10000002).
 */
@RunWith(RobolectricTestRunner::class)
class VolumeEventTest {

    @Test
    fun loudUsersReachDart() {
        val program = Program.start()
        // Read once and thrown away, so that the read below holds only events produced after it.
        FfiChannelManager.getEvents()
        ISPService.getService(ISPEventChannel::class.java).subscribe("a,")
        val volumes = PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
            .filter { it.type == 10000002 }.map { it.data.toStringUtf8() }
        assertEquals(listOf("a,"), volumes)
        program.stop()
    }
}
