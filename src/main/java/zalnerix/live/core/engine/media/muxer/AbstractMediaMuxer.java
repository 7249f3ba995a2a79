/*
 * Keeps the muxer lifecycle state for subclasses, starting at NONE; notifyStateChange overwrites
 * it with no transition check, so each subclass enforces its own ordering through isState and
 * notState.
 */
package zalnerix.live.core.engine.media.muxer;

import androidx.annotation.NonNull;

public abstract class AbstractMediaMuxer implements Muxer {

    private MuxerState mMuxerState = MuxerState.NONE;

    public MuxerState getState() {
        return mMuxerState;
    }

    public boolean isState(MuxerState state) {
        return mMuxerState == state;
    }

    public boolean notState(MuxerState state) {
        return mMuxerState != state;
    }

    public void notifyStateChange(MuxerState state) {
        mMuxerState = state;
    }

    @NonNull
    @Override
    public String toString() {
        return "AbstractMediaMuxer{" +
                "mMuxerState=" + mMuxerState +
                '}';
    }
}
