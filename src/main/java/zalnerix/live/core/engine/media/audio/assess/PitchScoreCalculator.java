/*
 * Scores sung voice against a list of Midi notes through a handle to native code. prepare must
 * succeed first: it creates the handle from a PitchConfig, loads the notes and allocates a direct
 * score buffer whose size the native side chooses. Later, feed and seek pass audio or a position
 * to native code and then read the growing score list into that buffer. When the number of scores
 * changes, the whole list goes to the ScoreListener with the full score and a flag that tells a
 * seek from a feed. release frees the handle and drops the listener.
 */
package zalnerix.live.core.engine.media.audio.assess;

import androidx.annotation.Keep;

import timing.Timestamp;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@Keep
public class PitchScoreCalculator {
    static {
        // Loads the native library once, when the class is initialised; every native_ method below
        // depends on it.
        System.loadLibrary("ha_media");
    }

    /**
     * A value of zero means not prepared or already released; prepare checks it to return early.
     */
    private long mHandle;
    /**
     * Holds one byte per score, and its position is left at the count read on the last change.
     */
    private ByteBuffer mCurrentScoresBuf;
    private ScoreListener mListener;
    private int mFullScore;

    /**
     * Passes the number of scores already held as the start position and the capacity as the
     * limit. A negative count is a failure, and an unchanged count returns true with no callback.
     * Otherwise every score is read again from index 0, each byte widened to a signed int
     * (-128..127), and get leaves the position at the new count. For example, with position 3 and
     * a native result of 5, the listener gets 5 scores.
     */
    private boolean updateScores(boolean isSeek) {
        int preCount = mCurrentScoresBuf.position();
        int count = native_readScores(mHandle, mCurrentScoresBuf, preCount, mCurrentScoresBuf.capacity());
        if (count < 0) {
            return false;
        }

        if (preCount == count) {
            return true;
        }

        ((Buffer) mCurrentScoresBuf).position(0);
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            scores.add((int) mCurrentScoresBuf.get());
        }

        if (mListener != null) {
            mListener.onScores(scores, mFullScore, isSeek);
        }

        return true;
    }

    /**
     * The timestamp is cut to int milliseconds. A negative native result returns false before any
     * scores are read; otherwise this returns the result of updateScores with isSeek false.
     */
    public boolean feed(ByteBuffer voice, ByteBuffer vad, int length, Timestamp voiceTimestamp) {
        int err = native_feed(mHandle, voice, vad, length, (int) voiceTimestamp.toMillis());

        if (err < 0) {
            return false;
        }

        return updateScores(false);
    }

    public void ignoreVoiceProbability(boolean ignore) {
        native_ignoreVoiceProbability(mHandle, ignore);
    }

    /**
     * Returns true at once when a handle already exists, so a repeated call ignores the new notes
     * and config. A buffer length of zero or less releases the new handle and resets it to 0,
     * which leaves the object unprepared.
     */
    public boolean prepare(List<Midi> midis, PitchConfig pitchConfig) {
        if (mHandle != 0) {
            return true;
        }

        mHandle = native_create(
                PitchConfig.getWindowSize(pitchConfig),
                PitchConfig.getHopSize(pitchConfig),
                PitchConfig.getTolerance(pitchConfig),
                PitchConfig.getThreshold(pitchConfig));

        if (mHandle == 0) {
            return false;
        }

        int scoresBufLength = native_prepare(mHandle, midis);
        if (scoresBufLength <= 0) {
            native_release(mHandle);
            mHandle = 0;
            return false;
        }

        mCurrentScoresBuf = ByteBuffer.allocateDirect(scoresBufLength).order(ByteOrder.nativeOrder());
        mFullScore = native_getFullScore(mHandle);

        return true;
    }

    /**
     * The handle is zeroed in finally, so even a release that throws leaves the object unprepared
     * and makes a second call do nothing.
     */
    public void release() {
        if (mHandle == 0) {
            return;
        }

        try {
            mListener = null;
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    /**
     * On success the scores are refreshed with isSeek true, so the listener can tell a jump from
     * normal feeding.
     */
    public boolean seek(Timestamp timestamp) {
        int err = native_seek(mHandle, (int) timestamp.toMillis());

        if (err >= 0) {
            return updateScores(true);
        }

        return false;
    }

    public void setListener(ScoreListener listener) {
        mListener = listener;
    }

    /**
     * Needs a prepared handle: the value goes to native code with mHandle as it is, including
     * zero.
     */
    public void setPitchOffset(int offset) {
        native_setPitchOffset(mHandle, offset);
    }

    public void setScoreFactor(float scoreFactor) {
        native_setScoreFactor(mHandle, scoreFactor);
    }

    public interface ScoreListener {
        void onScores(List<Integer> scores, int fullScore, boolean isSeek);
    }

    /**
     * prepare reads these values once to create the native handle; changing them afterwards has no
     * effect on an existing handle.
     */
    public static class PitchConfig {
        public short windowSize;
        public short hopSize;
        public float tolerance;
        public float threshold;

        public static short getWindowSize(PitchConfig pitchConfig) {
            return pitchConfig.windowSize;
        }

        public static short getHopSize(PitchConfig pitchConfig) {
            return pitchConfig.hopSize;
        }

        public static float getTolerance(PitchConfig pitchConfig) {
            return pitchConfig.tolerance;
        }

        public static float getThreshold(PitchConfig pitchConfig) {
            return pitchConfig.threshold;
        }
    }

    private native long native_create(short windowSize, short hopSize, float tolerance, float threshold);

    private native int native_prepare(long handle, List<Midi> midis);

    private native void native_release(long handle);

    private native int native_seek(long handle, int ms);

    private native int native_feed(long handle, ByteBuffer voice, ByteBuffer vad, int length, int pos);

    private native int native_readScores(long handle, ByteBuffer scores, int position, int limit);

    private native int native_getFullScore(long handle);

    private native void native_setPitchOffset(long handle, int offset);

    private native void native_setScoreFactor(long handle, float factor);

    private native void native_ignoreVoiceProbability(long handle, boolean ignore);
}
