// Stand-in for the Huawei Audio Kit (not served): only the members this project calls (through
// reflection). Karaoke is not supported here, and every setting is refused.
package com.huawei.multimedia.audiokit.interfaces;

public class HwAudioKaraokeFeatureKit {
    private static final int ERROR_NOT_SUPPORTED = -1;

    public enum ParameName {
        CMD_SET_AUDIO_EFFECT_MODE_BASE,
        CMD_SET_VOCAL_VOLUME_BASE,
        CMD_SET_VOCAL_EQUALIZER_MODE
    }

    public boolean isKaraokeFeatureSupport() {
        return false;
    }

    public int enableKaraokeFeature(boolean enable) {
        return ERROR_NOT_SUPPORTED;
    }

    public int setParameter(ParameName name, int value) {
        return ERROR_NOT_SUPPORTED;
    }

    public void destroy() {
    }
}
