/*
 * Supplies platform noise suppression as an audio filter that is bound to one audio session.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Platform noise suppression.
 */
public class NoiseFilter extends AudioFilter {
    public NoiseFilter(Context context, MAudioFormat format) {
        super(context, format);
    }

    @Override
    public UUID getType() {
        return AudioEffect.EFFECT_TYPE_NS;
    }

    @Override
    public AudioEffect create(int sessionId) {
        // NoiseSuppressor.create returns null when the device offers no noise suppressor, so
        // callers of create must handle a null effect.
        return NoiseSuppressor.create(sessionId);
    }
}
