/*
 * Keeps a process-wide, lock-guarded list of audio devices, updated by AudioManager device
 * callbacks on the main looper. The first getInstance call builds the singleton and blocks its
 * caller until the first onAudioDevicesAdded call arrives. initializing and waitLock serve as a
 * one-shot handshake for that wait. After that, the added and removed callbacks edit devices under
 * devicesLock, and getDevices hands out copies.
 */
package com.evmevik.core.engine.media.audio.device;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AudioDeviceProvider extends AudioDeviceCallback implements _Core_ {

    /**
     * Volatile so the unsynchronized null check in getInstance sees a fully published instance.
     */
    public static volatile AudioDeviceProvider audioDeviceInstance;
    public static final Object instanceLock = new Object();

    public volatile boolean initializing;
    public final List<AudioDeviceInfo> devices = new ArrayList<>();
    public final Object devicesLock = new Object();
    public final Object waitLock = new Object();

    public static AudioDeviceProvider getInstance(Context ctx) {
        // Construction waits for main-looper callbacks, so the main thread must not wait on the lock.
        if (audioDeviceInstance == null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not init on main Thread");
        }

        synchronized (instanceLock) {
            if (audioDeviceInstance == null) {
                audioDeviceInstance = new AudioDeviceProvider(ctx);
            }
        }

        return audioDeviceInstance;
    }

    public AudioDeviceProvider(Context ctx) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not init on main Thread");
        }

        // Set before the callback is registered, so a callback that arrives before
        // awaitInitialized runs clears it and the wait is skipped.
        initializing = true;

        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerAudioDeviceCallback(this, new Handler(Looper.getMainLooper()));

        awaitInitialized();
    }

    public final void awaitInitialized() {
        synchronized (waitLock) {
            // If notifyInitialized has already run, the flag is false and the constructor returns
            // at once; otherwise it waits for the notify, and finally clears the flag even if the
            // wait is interrupted.
            if (initializing) {
                try {
                    waitLock.wait();
                } catch (Exception e) {
                   e.printStackTrace();
                } finally {
                    initializing = false;
                }
            }
        }
    }

    public final void notifyInitialized() {
        synchronized (waitLock) {
            // Only the first added-devices callback has an effect here; later ones find
            // initializing false and return.
            if (!initializing) {
                return;
            }

            waitLock.notify();
            initializing = false;
        }
    }

    public List<AudioDeviceInfo> getDevices() {
        synchronized (devicesLock) {
            // Returns a copy so callers can iterate while callbacks change the list.
            return new ArrayList<>(devices);
        }
    }

    public final void addDevices(AudioDeviceInfo[] addedDevices) {
        synchronized (devicesLock) {
            for (int i = 0; i < addedDevices.length; i++) {
                MLog.log(AudioDeviceProvider.class.getSimpleName(), "addAudioDevice" +
                        " type = " + addedDevices[i].getType() +
                        " isSource = " + addedDevices[i].isSource());
                // Appends without checking ids, so the list holds whatever the callbacks report,
                // in order.
                devices.add(addedDevices[i]);
            }
        }
    }

    public final void removeDevices(AudioDeviceInfo[] infos) {
        synchronized (devicesLock) {
            Iterator<AudioDeviceInfo> deviceInfoIterator = devices.iterator();
            while (deviceInfoIterator.hasNext()) {
                AudioDeviceInfo deviceInfo = deviceInfoIterator.next();
                for (int i = 0; i < infos.length; i++) {
                    // Every stored entry whose id matches any removed device is dropped; ids not
                    // in the list change nothing.
                    if (infos[i].getId() == deviceInfo.getId()) {
                        deviceInfoIterator.remove();
                    }
                }
            }
        }

        for (int i = 0; i < infos.length; i++) {
            MLog.log(this.getClass().getSimpleName(), "removeAudioDevice" +
                    " type = " + infos[i].getType() +
                    " isSource = " + infos[i].isSource());
        }
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        super.onAudioDevicesAdded(addedDevices);
        addDevices(addedDevices);
        notifyInitialized();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        super.onAudioDevicesRemoved(removedDevices);
        removeDevices(removedDevices);
    }
}
