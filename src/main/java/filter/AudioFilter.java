/*
 * Subclasses supply the effect type and how to make it. The base class keeps a single AudioEffect
 * across start, stop and release, so start after stop re-enables the same effect, while start
 * after release makes a new one.
 */
package filter;

import android.content.Context;
import android.media.audiofx.AudioEffect;

import java.util.UUID;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * A platform audio effect on the output mix, for the processed audio's format. Supported when the
 * device offers an effect of the filter's type; start makes and enables it, stop disables it and
 * release frees it.
 */
public abstract class AudioFilter {
    public final Context context;
    public final MAudioFormat format;
    public AudioEffect effect;

    public AudioFilter(Context context, MAudioFormat format) {
        this.context = context;
        this.format = format;
    }

    /**
     * The platform effect type this filter uses.
     */
    public abstract UUID getType();

    /**
     * Makes the effect on the given audio session.
     */
    public abstract AudioEffect create(int sessionId);

    public boolean isSupported() {
        // queryEffects lists every effect the device offers; a match on type alone counts as
        // supported.
        for (AudioEffect.Descriptor descriptor : AudioEffect.queryEffects()) {
            if (getType().equals(descriptor.type)) {
                return true;
            }
        }
        return false;
    }

    public void start() {
        if (effect == null) {
            // Created on the first start only, so isSupported can be checked before anything is
            // allocated.
            effect = create(0);
        }
        effect.setEnabled(true);
    }

    public void stop() {
        if (effect != null) {
            effect.setEnabled(false);
        }
    }

    public void release() {
        if (effect != null) {
            // Clearing the field lets a later start build a fresh effect instead of touching a
            // released one.
            effect.release();
            effect = null;
        }
    }
}
