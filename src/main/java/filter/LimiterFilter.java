/*
 * Supplies the platform loudness enhancer as an audio filter: getType reports the
 * loudness-enhancer effect type, and create attaches a new LoudnessEnhancer to the given audio
 * session id.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Platform loudness enhancer, used as a limiter.
 */
public class LimiterFilter extends AudioFilter {
    public LimiterFilter(Context context, MAudioFormat format) {
        super(context, format);
    }

    @Override
    public UUID getType() {
        return AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER;
    }

    @Override
    public AudioEffect create(int sessionId) {
        return new LoudnessEnhancer(sessionId);
    }
}
