/*
 * Three tests drive MediaImpl through the same method-channel call the app uses, with media
 * wrapping each PbLocalMediaReq in a PbLocalMsgBase envelope sent on BUS. The chain starts and
 * takes presets asynchronously, so the tests poll Program.idle with five-second limits. Progress
 * is seen through MediaImpl.started and through lines logged under fixed log tags, so the tests
 * depend on those tags and message prefixes. Each test sets the remote config that gates the audio
 * console, and the config is dropped after every test, so one test's flags cannot leak into the
 * next.
 */
package com.veldelin.module.service.media

import com.evmevik.base.main.proto.local.PbRemoteConfigData
import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMediaReq
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaType
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import account.AccountStore
import com.veldelin.app.host.Program
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * MEDIA calls from Dart reach MediaImpl through MediaHandler. With the audio console switched on
 * by the fetched config, REVERB "KTV" builds and starts the processing chain, which then processes
 * the microphone frames that the RTC engine hands to processBuffer; each preset's own wet and dry
 * levels reach the reverb node (KTV, then Studio); STOP stops it.
 */
@RunWith(RobolectricTestRunner::class)
class MediaImplTest {

    /**
     * Sends one MEDIA request and returns the program's answer; the tests here ignore the answer
     * and wait on state instead.
     */
    private fun media(program: Program, req: PbLocalMediaReq): Program.Answer = program.call(
        BUS, "pb_local_msg",
        PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA, data_ = req.encodeByteString()))
    )

    private fun awaitStarted(engine: MediaImpl) {
        val end = System.currentTimeMillis() + 5_000
        // Returns after five seconds even if the engine never starts; callers then assert started,
        // so a timeout fails the test instead of hanging it.
        while (!engine.started && System.currentTimeMillis() < end) Program.idle()
    }

    /** Waits for the reverb node's config to be given a preset's wet and dry levels. */
    private fun awaitReverb(wet: Float, dry: Float) {
        // The trailing comma stops a prefix from matching: for example, mDry=0.8, is not contained
        // in a line holding mDry=0.85,.
        val expected = "mWet=$wet, mDry=$dry,"
        val end = System.currentTimeMillis() + 5_000
        // Only the latest setParameter line counts, so after a preset change the earlier preset's
        // line cannot satisfy the wait.
        fun applied() = ShadowLog.getLogsForTag("[M]Config, AudioReverbConfigDelegate").lastOrNull { it.msg.startsWith("setParameter:") }?.msg
        while (applied()?.contains(expected) != true && System.currentTimeMillis() < end) Program.idle()
        assertTrue("${applied()}", applied()!!.contains(expected))
    }

    @After
    fun dropFetchedConfig() {
        ConfigManager.cleanCacheForce()
    }

    @Test
    fun reverbStartsTheChainThatProcessesMicFrames() {
        val program = Program.start()
        // Both console flags are on; the second test shows that audio_console alone does not start
        // the chain.
        ConfigManager.updateRemoteConfig("""{"app_ui":{"setting_menus":{"audio_console":true,"audio_console_media":true}}}""")
        val engine = ServiceLocator.get(MediaEngine::class.java) as MediaImpl

        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_REVERB, reverb = "KTV"))
        awaitStarted(engine)
        assertTrue(engine.started)
        awaitReverb(0.5f, 0.8f)

        // 10 ms of a 440 Hz tone at half scale, as the RTC engine's record-frame callback gives it
        val tone = ShortArray(480) { Math.round(16384 * Math.sin(2 * Math.PI * 440 * it / 48000.0)).toShort() }
        // 480 samples of 16 bits make 960 bytes; absolute putShort calls leave the buffer's
        // position at 0.
        val frame = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder())
        tone.forEachIndexed { i, s -> frame.putShort(i * 2, s) }
        val out = engine.processBuffer(frame)!!
        // the running chain rewinds the frame it wrote back into (a processor not running would leave it at its end)
        assertEquals(0, out.position())
        // Each sample may differ from the input by at most one, which allows for rounding on the
        // way through float.
        for (i in tone.indices) assertEquals(tone[i].toFloat(), out.getShort(i * 2).toFloat(), 1f)

        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_REVERB, reverb = "Studio"))
        awaitReverb(1.0f, 0.5f)

        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_STOP))
        // No idling happens before this check, so STOP must clear started during the call itself.
        assertFalse(engine.started)
        program.stop()
    }

    @Test
    fun consoleNeedsBothMenusAndInitStartsWithTheStoredPreset() {
        val program = Program.start()
        // Only audio_console is on, so the REVERB below must store the preset without starting the
        // chain.
        ConfigManager.updateRemoteConfig("""{"app_ui":{"setting_menus":{"audio_console":true}}}""")
        val engine = ServiceLocator.get(MediaEngine::class.java) as MediaImpl

        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_REVERB, reverb = "Hall"))
        assertFalse(engine.started)
        // The preset name is saved under this AccountStore key even while the console is off, and
        // INIT later starts the chain with it.
        assertEquals("Hall", AccountStore.get("global.K_LIVE_ROOM_REVERB_TAG", ""))

        ConfigManager.updateRemoteConfig("""{"app_ui":{"setting_menus":{"audio_console":true,"audio_console_media":true}}}""")
        // With both flags now on, INIT alone starts the chain with the stored Hall preset; no new
        // REVERB is sent.
        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_INIT))
        awaitStarted(engine)
        assertTrue(engine.started)
        media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_STOP))
        program.stop()
    }

    @Test
    fun micFramesOfTheRunGoThroughTheChainWhileInARoom() {
        // The agora.mic property names the wav file used as microphone input; finally clears it so
        // later tests do not inherit it.
        System.setProperty("agora.mic", "samples/media/mic-voice.wav")
        try {
            // the console flags come with the cloud config (config-data.json), fetched as Dart asks for it
            val program = Program.start()
            // Asks for the whole remote config; isVideoEnabled turning true is then taken as the
            // sign that the fetched config has been applied.
            program.call(BUS, "common_remote_config_all", PbRemoteConfigData(event = 1).encode())
            val engine = ServiceLocator.get(MediaEngine::class.java) as MediaImpl
            val fetched = System.currentTimeMillis() + 5_000
            while (!engine.isVideoEnabled() && System.currentTimeMillis() < fetched) Program.idle()
            media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_REVERB, reverb = "KTV"))
            awaitStarted(engine)

            // an audience member's join registers the frame observer; the engine records the 1 s file
            val join = PbLocalMediaServiceReq(type = 2, server_type = 1, params = mapOf("room_id" to "r9", "token" to "t", "uid" to "7", "is_anchor" to "0"))
            program.call(BUS, "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, data_ = join.encodeByteString())))
            val end = System.currentTimeMillis() + 2_000
            // Idles for a full two seconds, long enough for the one-second file to be fed through
            // processBuffer.
            while (System.currentTimeMillis() < end) Program.idle()
            media(program, PbLocalMediaReq(type = PbLocalMediaType.PbLocalMediaType_STOP))
            // the chain reports what it processed when it stops
            fun processed() = ShadowLog.getLogsForTag("[M]AudioProcessManager").lastOrNull { it.msg.startsWith("process data byte size:") }
            val stopped = System.currentTimeMillis() + 5_000
            while (processed() == null && System.currentTimeMillis() < stopped) Program.idle()
            val processed = processed()!!
            // 46 whole frames of 1024 samples in 48000: all of them passed through processBuffer
            assertEquals(46 * 2048L, processed.msg.substringAfter(':').toLong())
            program.stop()
        } finally {
            System.clearProperty("agora.mic")
        }
    }

    companion object {
        /**
         * The method channel that every call in these tests goes through.
         */
        private const val BUS = "library_service_method_channel_0"
    }
}
