/*
 * Declares a limiter type whose constructor calls reset, which has an empty body.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

public class AudioLimiterForSingleChannel implements _Core_ {
    public AudioLimiterForSingleChannel() {
        reset();
    }

    public void reset() {
    }
}
