/*
 * Keeps a list of the audio devices that the system reports through AudioDeviceCallback, with one
 * shared instance that must be created off the main thread. The constructor registers the callback
 * on the main looper, then blocks in waitReady until the first onAudioDevicesAdded call has filled
 * the list and called notifyReady. After that, added and removed callbacks update the list under
 * devicesLock, and getDevices hands out copies so callers can iterate while callbacks keep
 * changing the list.
 */
package app.audio2;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import log.Logger;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AudioDeviceProvider extends AudioDeviceCallback {

    /**
     * Volatile so that the unsynchronized null check in getInstance sees an instance fully built
     * under LOCK.
     */
    public static volatile AudioDeviceProvider instance;
    public static final Object LOCK = new Object();

    public final List<AudioDeviceInfo> devices = new ArrayList<>();
    public final Object devicesLock = new Object();


    public AudioDeviceProvider(Context context) {
        // Callbacks are delivered on the main looper, so a main-thread wait here would never be
        // woken.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not init on main Thread");
        }
        // Set before registering, so a callback that arrives before waitReady clears the flag and
        // waitReady then skips the wait.
        ready = true;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.registerAudioDeviceCallback(this, new Handler(Looper.getMainLooper()));
        waitReady();
    }

    public static AudioDeviceProvider getInstance(Context context) {
        // Construction waits for main-looper callbacks, so the main thread must not wait on LOCK.
        if (instance == null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not init on main Thread");
        }
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AudioDeviceProvider(context);
            }
            return instance;
        }
    }


    /**
     * Appends each reported device in order; devices already in the list are not filtered out.
     */
    public final void addDevices(AudioDeviceInfo[] addedDevices) {
        synchronized (devicesLock) {
            for (int i = 0; i < addedDevices.length; i++) {
                Logger.debug("AudioDeviceProvider", "addAudioDevice type = " + addedDevices[i].getType()
                        + " isSource = " + addedDevices[i].isSource());
                devices.add(addedDevices[i]);
            }
        }
    }

    public List<AudioDeviceInfo> getDevices() {
        synchronized (devicesLock) {
            return new ArrayList<>(devices);
        }
    }

    /**
     * Only the first call after construction wakes the waiter; because ready is then false, later
     * added callbacks do nothing here.
     */
    public final void notifyReady() {
        synchronized (waitLock) {
            if (ready) {
                waitLock.notify();
                ready = false;
            }
        }
    }

    /**
     * Removes every list entry whose id matches the id of any removed device; ids not in the list
     * are ignored, and logging runs after devicesLock is released.
     */
    public final void removeDevices(AudioDeviceInfo[] removedDevices) {
        synchronized (devicesLock) {
            Iterator<AudioDeviceInfo> iterator = devices.iterator();
            while (iterator.hasNext()) {
                AudioDeviceInfo oldOne = iterator.next();
                for (int i = 0; i < removedDevices.length; i++) {
                    if (removedDevices[i].getId() == oldOne.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
        for (int i = 0; i < removedDevices.length; i++) {
            Logger.debug(getClass().getSimpleName(), "removeAudioDevice type = " + removedDevices[i].getType() +
                    " isSource = " + removedDevices[i].isSource());
        }
    }


    public final Object waitLock = new Object();
    public volatile boolean ready;

    /**
     * Waits only while ready is still true, and clears the flag in finally so that even an
     * interrupted wait leaves it false.
     */
    public final void waitReady() {
        synchronized (waitLock) {
            if (ready) {
                try {
                    waitLock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ready = false;
                }
            }
        }
    }

    //音频设备添加时回调该函数
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        super.onAudioDevicesAdded(addedDevices);
        addDevices(addedDevices);
        notifyReady();
    }

    //音频设备移除时回调函数
    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // Removal never calls notifyReady, so it cannot end the constructor's wait.
        super.onAudioDevicesRemoved(removedDevices);
        removeDevices(removedDevices);
    }

}
