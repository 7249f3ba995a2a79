/*
 * Picks the input device to record from and returns its id, or 0 when there is nothing to choose.
 * Devices come from the shared AudioDeviceProvider list, and only sources count. Both lookups rank
 * a wired headset or headphones first, then a Bluetooth SCO device, which also switches SCO on,
 * then a built-in microphone. AudioDeviceProvider.getInstance throws on the main thread while no
 * instance exists, so the first lookup has to run on another thread.
 */
package com.evmevik.core.engine.media.audio.device;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evmevik.core.base._Core_;

import java.util.List;

public class AudioDeviceChoiceStrategy implements _Core_ {

    public static int getPreferredDeviceId(Context ctx) {
        // API 28 and later rank built-in microphones by address, API 23 to 27 use the simpler
        // lookup, and below API 23 the result is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return findDeviceIdApi28(ctx);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return findDeviceIdApi23(ctx);
        }

        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int findDeviceIdApi23(Context ctx) {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        List<AudioDeviceInfo> deviceInfos = AudioDeviceProvider.getInstance(ctx).getDevices();
        if (deviceInfos == null || deviceInfos.size() == 0) {
            return 0;
        }

        AudioDeviceInfo wiredDevice = null;
        AudioDeviceInfo bluetoothDevice = null;
        AudioDeviceInfo builtinMicDevice = null;

        // When several devices share a type, the last one in the list wins, since each match
        // overwrites its slot.
        for (AudioDeviceInfo device : deviceInfos) {
            if (device == null || !device.isSource()) {
                continue;
            }

            int type = device.getType();
            switch (type) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    wiredDevice = device;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    bluetoothDevice = device;
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    builtinMicDevice = device;
                    break;
            }
        }

        AudioDeviceInfo audioDevice = null;
        if (wiredDevice != null) {
            audioDevice = wiredDevice;
        } else if (bluetoothDevice != null) {
            startBluetoothSco(am, ctx);
            audioDevice = bluetoothDevice;
        } else if (builtinMicDevice != null) {
            audioDevice = builtinMicDevice;
        } else {
            // Reached only when no wired, SCO or built-in mic source exists, for example when the
            // list holds only output devices.
            return  0;
        }

        return audioDevice.getId();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static int findDeviceIdApi28(Context ctx) {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        List<AudioDeviceInfo> deviceInfos = AudioDeviceProvider.getInstance(ctx).getDevices();
        if (deviceInfos == null || deviceInfos.size() == 0) {
            return 0;
        }

        AudioDeviceInfo wiredDevice = null;
        AudioDeviceInfo bluetoothDevice = null;
        AudioDeviceInfo backMicDevice = null;
        AudioDeviceInfo bottomMicDevice = null;
        AudioDeviceInfo topMicDevice = null;

        for (AudioDeviceInfo device : deviceInfos) {
            if (device == null || !device.isSource()) {
                continue;
            }

            int type = device.getType();
            String address = device.getAddress();
            switch (type) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    wiredDevice = device;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    bluetoothDevice = device;
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    // Built-in mics are sorted by address string; a built-in mic with any other
                    // address is ignored, so a device offering only such mics yields 0.
                    if ("back".equals(address)) {
                        backMicDevice = device;
                    } else if ("bottom".equals(address)) {
                        bottomMicDevice = device;
                    } else if ("top".equals(address)) {
                        topMicDevice = device;
                    }
                    break;
            }
        }

        AudioDeviceInfo audioDevice = null;
        if (wiredDevice != null) {
            audioDevice = wiredDevice;
        } else if (bluetoothDevice != null) {
            startBluetoothSco(am, ctx);
            audioDevice = bluetoothDevice;
        } else if (backMicDevice != null) {
            audioDevice = backMicDevice;
        } else if (bottomMicDevice != null) {
            audioDevice = bottomMicDevice;
        } else  if (topMicDevice != null) {
            audioDevice = topMicDevice;
        } else {
            return 0;
        }

        return audioDevice.getId();
    }

    /**
     * Starts Bluetooth SCO and switches it on before the SCO device id is handed back to the
     * caller.
     */
    public static void startBluetoothSco(AudioManager am, Context ctx) {
        am.startBluetoothSco();
        am.setBluetoothScoOn(true);
    }

}
