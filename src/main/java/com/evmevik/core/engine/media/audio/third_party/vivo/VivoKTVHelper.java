package com.evmevik.core.engine.media.audio.third_party.vivo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.third_party.KTVSupport;

import java.util.Locale;

/**
 * vivo KTV loopback helper; the device's karaoke path is driven through audio parameters.
 */
public class VivoKTVHelper implements KTVSupport, _Core_ {
    /**
     * Created once by getInstance(); volatile so the double-checked lock hands other threads a
     * fully built helper.
     */
    public static volatile VivoKTVHelper instance;

    public final AudioManager audioManager;
    public final Object lock = new Object();

    public VivoKTVHelper(@NonNull Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first caller's context is used.
     */
    public static VivoKTVHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (VivoKTVHelper.class) {
                if (instance == null) {
                    instance = new VivoKTVHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * A vivo device whose audio service answers the KTV mode query.
     */
    public boolean isSupported() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || !manufacturer.toLowerCase(Locale.ROOT).contains("vivo")) {
            return false;
        }
        String mode = audioManager.getParameters("vivo_ktv_mode");
        return mode != null && !mode.isEmpty();
    }

    /**
     * Turns the KTV loopback on.
     */
    public void prepare() {
        setParameter("vivo_ktv_mode", 1);
    }

    public void release() {
        setParameter("vivo_ktv_mode", 0);
    }

    public void setWet(int wet) {
        setParameter("vivo_ktv_wet", wet);
    }

    public void setWidth(int width) {
        setParameter("vivo_ktv_width", width);
    }

    public void setReverbMode(int mode) {
        setParameter("vivo_ktv_preset_effect", mode);
    }

    public void setVolume(int volume) {
        setParameter("vivo_ktv_volume_mic", volume);
    }

    /**
     * 1 mutes the loopback, 0 unmutes it.
     */
    public void setMuted(int muted) {
        setParameter("vivo_ktv_mute", muted);
    }

    public void setEqualizerMode(int mode) {
        setParameter("vivo_ktv_equalizer", mode);
    }

    /**
     * 1 routes the microphone back to the headset, 0 stops it.
     */
    public void setLoopback(int loopback) {
        setParameter("vivo_ktv_loopback", loopback);
    }

    public void setMicGain(int gain) {
        setParameter("vivo_ktv_mic_gain", gain);
    }

    public void setFeedbackMode(int mode) {
        setParameter("vivo_ktv_feedback", mode);
    }

    public final void setParameter(String key, int value) {
        synchronized (lock) {
            audioManager.setParameters(key + "=" + value);
        }
    }
}
