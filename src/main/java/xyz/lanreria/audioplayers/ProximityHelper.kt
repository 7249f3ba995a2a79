/*
 * Switches audio between speakerphone and earpiece from proximity sensor readings and
 * wired-headset broadcasts, and blanks the screen while the device is held near. attachContext
 * must run first, because the other methods return early without a context. startListen registers
 * this object for sensor events and HeadsetReceiver for plug broadcasts. Both paths end in
 * setSpeaker, which uses the shared isNear flag and notifies every listener.
 */
package xyz.lanreria.audioplayers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.PowerManager
import android.util.Log
import com.evmevik.common.ext.launchCoroutine

@SuppressLint("StaticFieldLeak")

object ProximityHelper : SensorEventListener {

    private const val TAG = "ProximityHelper"

    private var context: Context? = null
    private var proximitySensor: Sensor? = null

    private var wakeLock: PowerManager.WakeLock? = null
    private val listeners = ArrayList<ProximityListener>()

    private var isListening = false
    private val headsetReceiver = HeadsetReceiver()

    private var isNear = false
    /**
     * Null until setSpeaker first runs, so the first sensor reading never matches it and is always
     * applied.
     */
    private var speakerOn: Boolean? = null

    // -------------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------------

    fun addListener(listener: ProximityListener) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun attachContext(context: Context) {
        // Keeps the application context, which outlives any activity passed in.
        ProximityHelper.context = context.applicationContext
    }

    fun release() {
        // Sensor and receiver stay registered, so call stopListen first; it needs the context to
        // unregister them.
        context = null
        listeners.clear()
    }

    // -------------------------------------------------------------------------
    // Actions
    // -------------------------------------------------------------------------

    private fun resetState() {
        Log.d(TAG, "resetState() called")
        setSpeaker(true)
        setScreen(true)
    }

    private fun setScreen(on: Boolean) {
        Log.d(TAG, "setScreen() called with: on = $on")

        val context = context ?: return
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return
        if (on) {
            wakeLock?.run {
                // With reference counting off, one release drops the lock however many times
                // acquire ran.
                setReferenceCounted(false)
                release()
            }
            wakeLock = null
        } else {
            if (wakeLock == null)
                wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ProximityHelper:WakeLock")
            // Each acquire renews the timeout, so the lock ends after 600000 ms at most if it is
            // never released.
            wakeLock!!.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
    }

    fun setSpeaker(on: Boolean) {
        Log.d(TAG, "setSpeaker() called with: on = $on")

        val context = context ?: return

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        am.mode = if (on) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
        // Speakerphone goes on only when it is requested, no wired headset is in and the sensor is
        // not near. For example, on=true with a headset gives false.
        speakerOn = !am.isWiredHeadsetOn && !isNear && on
        am.isSpeakerphoneOn = speakerOn ?: false

        @Suppress("UNCHECKED_CAST")
        (listeners.clone() as List<ProximityListener>).forEach {
            it.onProximityChanged(isNear, am.isWiredHeadsetOn)
        }
    }

    fun startListen() {
        if (isListening) return
        val context = context ?: return
        isListening = true

        Log.d(TAG, "startListen() called")

        val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_UI)

        context?.registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    fun stopListen() {
        if (isListening.not()) return

        Log.d(TAG, "stopListen() called")

        val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.unregisterListener(this)

        proximitySensor = null
        // Asks for the speaker and drops the wake lock. isNear keeps its last value, so a final
        // near reading still keeps speakerphone off.
        resetState()

        context?.unregisterReceiver(headsetReceiver)

        isListening = false
    }

    // -------------------------------------------------------------------------
    // Listeners
    // -------------------------------------------------------------------------

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return;

        Log.d(TAG, "onSensorChanged() called with: curRange = ${event.values[0]}, maxRange = ${event.sensor.maximumRange}")
        // Any reading below the sensor's maximum range counts as near. For example, 0 with a
        // maximum of 5 is near, and 5 is far.
        isNear = event.values[0] < event.sensor.maximumRange
        val speakerOn = !isNear

        try {
            // Skips the work when the speaker already matches. With a headset in, speakerOn stays
            // false, so each far reading runs again.
            if (ProximityHelper.speakerOn == speakerOn) return;

            launchCoroutine {
                setSpeaker(speakerOn)
                setScreen(speakerOn)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
