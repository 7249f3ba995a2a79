/*
 * Reports whether a headset is available, combining a scan of the current input devices with
 * AudioManager's own SCO and wired-headset flags.
 */
package app.audio2;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public class HeadsetConnectionChecker {

    public static boolean isHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        boolean hasWired = false, hasBluetooth = false;
        // The loop stops at the first wired or SCO input, since either one already makes the
        // result true.
        for (AudioDeviceInfo device : devices) {
            if (device != null) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    hasWired = true;
                    break;
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    hasBluetooth = true;
                    break;
                }
            }
        }
        // Also true when no such input is listed but AudioManager reports SCO on or a wired
        // headset on.
        return audioManager.isBluetoothScoOn() || audioManager.isWiredHeadsetOn() || hasWired || hasBluetooth;
    }
}
