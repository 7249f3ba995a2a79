/*
 * Supplies the platform equalizer as an audio filter: getType reports the equalizer effect type,
 * and create attaches a new Equalizer at priority 0 to the given audio session.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Platform equalizer.
 */
public class EqualizerFilter extends AudioFilter {
    public EqualizerFilter(Context context, MAudioFormat format) {
        super(context, format);
    }

    @Override
    public UUID getType() {
        return AudioEffect.EFFECT_TYPE_EQUALIZER;
    }

    @Override
    public AudioEffect create(int sessionId) {
        return new Equalizer(0, sessionId);
    }
}
