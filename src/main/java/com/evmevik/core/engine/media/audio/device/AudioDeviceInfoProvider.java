/*
 * Reports whether a wired or Bluetooth SCO headset is present. It combines a scan of input devices
 * on API 23 and later with AudioManager's own SCO and wired-headset flags.
 */
package com.evmevik.core.engine.media.audio.device;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.evmevik.core.base._Core_;

/**
 * 头设设备的信息提供者
 */
public class AudioDeviceInfoProvider implements _Core_ {

    public static boolean isHeadsetConnected(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        boolean bluetoothScoOn = false;
        boolean wiredHeadsetOn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            // The scan stops at the first matching input device, since one match is enough to
            // return true.
            for (AudioDeviceInfo deviceInfo : deviceInfos) {
                if (deviceInfo == null) {
                    continue;
                }
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    bluetoothScoOn = true;
                    break;
                }
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    wiredHeadsetOn = true;
                    break;
                }
            }
        }

        // Below API 23 both local flags stay false, so only the AudioManager checks decide.
        return audioManager.isBluetoothScoOn() || audioManager.isWiredHeadsetOn() || bluetoothScoOn || wiredHeadsetOn;
    }

}
