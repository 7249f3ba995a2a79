/*
 * Builds DynamicsProcessing on the given session with priority 0 and a null config, which leaves
 * the platform's default stage settings in place.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.DynamicsProcessing;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Platform dynamics processing, used as a compressor.
 */
public class CompressorFilter extends AudioFilter {
    public CompressorFilter(Context context, MAudioFormat format) {
        super(context, format);
    }

    @Override
    public UUID getType() {
        return AudioEffect.EFFECT_TYPE_DYNAMICS_PROCESSING;
    }

    @Override
    public AudioEffect create(int sessionId) {
        return new DynamicsProcessing(0, sessionId, null);
    }
}
