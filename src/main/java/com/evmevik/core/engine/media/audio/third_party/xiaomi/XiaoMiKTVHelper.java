/*
 * Controls a device vendor's karaoke audio mode by writing key=value strings through
 * AudioManager.setParameters and reading support flags with getParameters. isKtvSupported needs a
 * manufacturer-string match, a device-level support flag and a support flag queried with this
 * app's package name. Every setter runs under one lock. The EQ and reverb modes are cached, so
 * repeating the current value sends nothing, while volume, feedback and enable/disable are sent on
 * every call. getInstance builds one process-wide instance lazily, using double-checked locking on
 * the class.
 */
package com.evmevik.core.engine.media.audio.third_party.xiaomi;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.third_party.KTVSupport;

/**
 * 小米KTV效果助手
 */
public class XiaoMiKTVHelper implements KTVSupport, _Core_ {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed object published
     * by another thread.
     */
    public static volatile XiaoMiKTVHelper instance;

    public final AudioManager audioManager;

    public final Object lock = new Object();
    //需要设置包名
    public String packageName;

    /**
     * Last values sent to the audio service. Both start at 0, so a first setEqMode(0) or
     * setReverbMode(0) returns early and sends nothing.
     */
    public int eqMode = 0, reverbMode = 0;

    public XiaoMiKTVHelper(@NonNull Context context) {
        // Appended to the per-app support query in isAppKaraokeSupported.
        this.packageName = context.getPackageName();
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static XiaoMiKTVHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (XiaoMiKTVHelper.class) {
                if (instance == null) {
                    instance = new XiaoMiKTVHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 关闭小米KTV模式
     */
    public void disableKtvMode() {
        synchronized (lock) {
            audioManager.setParameters("audio_karaoke_ktvmode=disable");
        }
    }

    public final boolean isAppKaraokeSupported() {
        // The reply counts as support if it contains "true" anywhere in the string.
        return audioManager.getParameters("karaoke_app_support:" + this.packageName).contains("true");
    }

    public final boolean isXiaomiKaraokeSupported() {
        // The manufacturer match is a case-sensitive substring test. Because && short-circuits,
        // the audio service is queried only on a matching device.
        if (Build.MANUFACTURER.trim().contains("Xiaomi") && audioManager.getParameters("audio_karaoke_support").contains("true")) {
            return true;
        }
        return false;
    }

    public boolean isKtvSupported() {
        // The vendor check runs first, so the per-app query is skipped on other devices.
        return isXiaomiKaraokeSupported() && isAppKaraokeSupported();
    }

    /**
     * 开启小米KTV模式
     */
    public void enableKtvMode() {
        synchronized (lock) {
            audioManager.setParameters("audio_karaoke_ktvmode=enable");
        }
    }

    /**
     * 设置小米KTV效果均衡模式
     * @param mode 0 - 2
     */
    public void setEqMode(int mode) {
        synchronized (lock) {
            // Values outside 0..2 are ignored silently; for example, 3 sends nothing and leaves
            // eqMode unchanged.
            if (mode >= 0 && mode <= 2) {
                // The compare, send and cache update all happen inside the lock, so two threads
                // cannot both send the same new mode.
                if (this.eqMode == mode) return;
                audioManager.setParameters("audio_karaoke_EQ="+mode);
                this.eqMode = mode;
            }
        }
    }

    /**
     * 设置小米KTV效果音量
     * @param volume 0 - 15
     */
    public void setVolume(int volume) {
        synchronized (lock) {
            // Out-of-range input is clamped rather than rejected: 20 is sent as 15 and -3 as 0.
            if (volume < 0) {
                volume = 0;
            } else if (volume > 15) {
                volume = 15;
            }
            audioManager.setParameters("audio_karaoke_volume="+volume);
        }
    }

    /**
     * The constant's value (1 or 0) is sent as the integer in the feedback parameter.
     */
    public enum FeedbackParam {
        open(1),
        close(0);

        public final int value;

        FeedbackParam(int v) {
            this.value = v;
        }
    }

    /**
     * 设置小米KTV效果回采模式
     * @param param type: FeedbackParam
     */
    public void setFeedbackEnabled(FeedbackParam param) {
        synchronized (lock) {
            audioManager.setParameters("audio_karaoke_enable="+param.value);
        }
    }

    /**
     * 设置小米KTV效果混响类型
     * @param mode 0 - 3
     */
    public void setReverbMode(int mode) {
        synchronized (lock) {
            // Follows the same pattern as setEqMode, with range 0..3. The value is cached only
            // after setParameters returns.
            if (mode >= 0 && mode <= 3) {
                if (this.reverbMode == mode) return;
                audioManager.setParameters("karaoke_Reverb="+mode);
                this.reverbMode = mode;
            }
        }
    }

}
