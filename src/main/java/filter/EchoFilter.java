/*
 * AcousticEchoCanceler.create returns null when the device cannot make the effect. start therefore
 * needs isSupported to be true, because a null effect would fail at setEnabled.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AcousticEchoCanceler;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Platform acoustic echo cancellation.
 */
public class EchoFilter extends AudioFilter {
    public EchoFilter(Context context, MAudioFormat format) {
        super(context, format);
    }

    @Override
    public UUID getType() {
        return AudioEffect.EFFECT_TYPE_AEC;
    }

    @Override
    public AudioEffect create(int sessionId) {
        return AcousticEchoCanceler.create(sessionId);
    }
}
