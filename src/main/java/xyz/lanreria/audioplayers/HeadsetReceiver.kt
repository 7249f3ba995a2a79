/*
 * Handles wired headset plug broadcasts by telling ProximityHelper to turn the speaker off when a
 * headset is plugged in, and on otherwise.
 */
package xyz.lanreria.audioplayers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class HeadsetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("ProximityHelper", "onReceive() called with: action = ${intent?.action}")

        when (intent?.action) {
            Intent.ACTION_HEADSET_PLUG -> {
                // A missing state extra reads as 0, which means unplugged.
                val state = intent?.getIntExtra("state", 0) ?: 0

                // state 1 means a headset was plugged in
                ProximityHelper.setSpeaker(state != 1)
            }
        }
    }
}
