/*
 * Picks the id of an input device to record from, using the device list kept by
 * AudioDeviceProvider. A wired headset or headphones win over a Bluetooth SCO headset, which wins
 * over built-in microphones, and choosing SCO also starts the SCO audio link. From Android P on,
 * built-in microphones are told apart by their address and ranked back, then bottom, then top.
 * Both paths return 0 when no matching source device is found.
 */
package app.audio2;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.List;

public class AudioDeviceSelector {

    /**
     * The first call can create AudioDeviceProvider, which throws on the main thread, so the first
     * selection must run on a worker thread.
     */
    public static int selectInputDevice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return selectInputDeviceApi28(context);
        } else {
            return selectInputDeviceApi23(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int selectInputDeviceApi23(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        List<AudioDeviceInfo> devices = AudioDeviceProvider.getInstance(context).getDevices();
        // A return of 0 means no device was chosen.
        if (devices == null || devices.size() == 0) {
            return 0;
        }
        AudioDeviceInfo wiredHeadset = null;
        AudioDeviceInfo bluetoothSco = null;
        AudioDeviceInfo builtInMic = null;
        // Only source devices count, and when two devices share a type the later one in the list
        // is kept.
        for (AudioDeviceInfo info : devices) {
            if (info == null || !info.isSource()) {
                continue;
            }
            int type = info.getType();
            switch (type) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    // 有线耳机
                    wiredHeadset = info;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    // 蓝牙耳机
                    bluetoothSco = info;
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    // 内置麦克风
                    builtInMic = info;
                    break;
            }
        }
        AudioDeviceInfo finalDevice = null;
        // Fixed priority: wired, then SCO, then the built-in microphone.
        if (wiredHeadset != null) {
            finalDevice = wiredHeadset;
        } else if (bluetoothSco != null) {
            finalDevice = bluetoothSco;
            // SCO is started only when it is the chosen device, not merely when it is present.
            startBluetoothSco(am, context);
        } else if (builtInMic != null) {
            finalDevice = builtInMic;
        }
        if (finalDevice == null) {
            return 0;
        }
        return finalDevice.getId();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static int selectInputDeviceApi28(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        List<AudioDeviceInfo> devices = AudioDeviceProvider.getInstance(context).getDevices();
        if (devices == null || devices.size() == 0) {
            return 0;
        }
        AudioDeviceInfo wiredHeadset = null;
        AudioDeviceInfo bluetoothSco = null;
        AudioDeviceInfo backMic = null;
        AudioDeviceInfo bottomMic = null;
        AudioDeviceInfo topMic = null;
        for (AudioDeviceInfo info : devices) {
            if (info == null || !info.isSource()) {
                continue;
            }
            int type = info.getType();
            String address = info.getAddress();
            switch (type) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    // 有线耳机
                    wiredHeadset = info;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    // 蓝牙耳机
                    bluetoothSco = info;
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    // A built-in microphone with any other address is ignored on this path, so
                    // with no headset and no back, bottom or top address the result is 0.
                    if ("back".equals(address)) {
                        backMic = info;
                    } else if ("bottom".equals(address)) {
                        bottomMic = info;
                    } else if ("top".equals(address)) {
                        topMic = info;
                    }
                    break;
            }
        }
        AudioDeviceInfo finalDevice = null;
        if (wiredHeadset != null) {
            finalDevice = wiredHeadset;
        } else if (bluetoothSco != null) {
            finalDevice = bluetoothSco;
            startBluetoothSco(am, context);
        } else if (backMic != null) {
            finalDevice = backMic;
        } else if (bottomMic != null) {
            finalDevice = bottomMic;
        } else if (topMic != null) {
            finalDevice = topMic;
        }
        if (finalDevice == null) {
            return 0;
        }
        return finalDevice.getId();
    }

    /**
     * Starts the Bluetooth SCO link and turns SCO routing on; the context argument is not read.
     */
    public static void startBluetoothSco(AudioManager audioManager, Context context) {
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

}
