/*
 * Immutable note record with a start time and a duration in milliseconds plus a pitch value.
 * PitchScoreCalculator passes a list of these to native code in prepare.
 */
package zalnerix.live.core.engine.media.audio.assess;

import androidx.annotation.Keep;

@Keep
public class Midi {
    private final int mStartMs;
    private final int mDurationMs;
    private final int mPitch;

    public Midi(int startMs, int durationMs, int pitch) {
        mStartMs = startMs;
        mDurationMs = durationMs;
        mPitch = pitch;
    }

    public int getDurationMs() {
        return mDurationMs;
    }

    public int getPitch() {
        return mPitch;
    }

    public int getStartMs() {
        return mStartMs;
    }
}
