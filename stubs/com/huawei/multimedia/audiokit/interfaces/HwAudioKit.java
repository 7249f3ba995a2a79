// Stand-in for the Huawei Audio Kit (not served): only the members this project calls (through
// reflection). There is no audio kit service behind it: initialize() reports, from another thread,
// that the kit could not be connected, and no feature is supported.
package com.huawei.multimedia.audiokit.interfaces;

import android.content.Context;

public class HwAudioKit {
    /** A result code the callers treat as "connection failed". */
    private static final int AUDIO_KIT_SERVICE_UNAVAILABLE = -2;

    public enum FeatureType {
        HWAUDIO_FEATURE_KARAOKE
    }

    private final Context context;
    private final IAudioKitCallback callback;

    public HwAudioKit(Context context, IAudioKitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void initialize() {
        if (callback == null) return;
        Thread t = new Thread(() -> callback.onResult(AUDIO_KIT_SERVICE_UNAVAILABLE), "hw-audiokit-connect");
        t.setDaemon(true);
        t.start();
    }

    public boolean isFeatureSupported(FeatureType type) {
        return false;
    }

    public HwAudioKaraokeFeatureKit createFeature(FeatureType type) {
        return new HwAudioKaraokeFeatureKit();
    }

    public void destroy() {
    }
}
