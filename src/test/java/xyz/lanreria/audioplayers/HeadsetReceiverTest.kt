/*
 * Lets ProximityHelper register its headset receiver on the application, sends plug and unplug
 * broadcasts, and reads the resulting routing back from the AudioManager. Robolectric delivers
 * these broadcasts on the main looper, so each send is followed by idle() before the audio state
 * is checked.
 */
package xyz.lanreria.audioplayers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A headset plug broadcast reaches HeadsetReceiver, registered by ProximityHelper, which routes the audio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeadsetReceiverTest {

    @Test
    fun plugTakesAudioOffTheSpeakerAndUnplugPutsItBack() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The helper is given the application before startListen, which is where the receiver gets
        // registered.
        ProximityHelper.attachContext(app)
        ProximityHelper.startListen()

        @Suppress("DEPRECATION")
        audio.isWiredHeadsetOn = true
        // In ACTION_HEADSET_PLUG, a "state" of 1 means plugged and 0 means unplugged.
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(audio.isSpeakerphoneOn)
        // While plugged in, audio must be in communication mode with the speaker off; unplugging
        // must turn the speaker back on and restore MODE_NORMAL.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)

        @Suppress("DEPRECATION")
        audio.isWiredHeadsetOn = false
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
    }
}
