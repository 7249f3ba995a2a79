/*
 * Manages a list of flagged pins behind a reserved index 0: getPin maps index n to the list entry
 * n-1, and a pin whose flag is set counts as disabled. End-of-stream, flush and data checks ignore
 * the channel and succeed only when every enabled pin agrees. Release frees each enabled pin's
 * allocator before the base release.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.pipeline.Pin;

import pipeline.MediaTrackSet;
import pipeline.ResultStatus;
import pins.BaseFault;
import timing.Timestamp;

import java.util.Vector;

public class MultiPinProcessor extends PinnedProcessor {

    public Vector<FlaggedPin> pins;

    @Override
    public ResultStatus doRelease() {
        for (BaseFault p : pins) {
            if (p.isDisabled()) {
                continue;
            }
            MediaTrackSet ta = p.getAllocator();
            if (ta != null) {
                ta.release();
            }
        }
        return super.doRelease();
    }

    @Override
    public int getPinCount() {
        // One more than the list size, for the reserved index 0. Three flagged pins give a count
        // of 4, with indexes 1 to 3 mapping to list entries 0 to 2.
        return pins.size() + 1;
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 has no pin object, and an index past the list returns null instead of throwing.
        if (index == 0) {
            return null;
        }
        if (index <= pins.size()) {
            return pins.get(index - 1);
        }
        return null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        // A new Vector built from the list, so changes to the returned vector leave pins
        // untouched.
        return new Vector<ConnectedAllocatorPin>(pins);
    }

    @Override
    public boolean receiveEndOfStream(int channelIndex) {
        // The first enabled pin that is not ready makes the answer false. An empty or fully
        // disabled list gives true.
        for (FlaggedPin p : pins) {
            if (p.isDisabled()) {
                continue;
            }
            if (!p.isReady()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        for (FlaggedPin fp : pins) {
            // Every enabled pin must report finished. A disabled pin never blocks the flush.
            if (!fp.isDisabled() && !fp.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean receiveData(int channelIndex, Timestamp context) {
        for (FlaggedPin fp : pins) {
            // Each enabled pin is asked whether the timestamp is within its duration. An empty or
            // fully disabled list accepts any timestamp.
            if (!fp.isDisabled() && !fp.isWithinDuration(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting flagged to true disables the pin, so the loops here and the base allocator start and
     * stop all skip it.
     */
    public static class FlaggedPin extends ConnectedAllocatorPin {
        public boolean flagged;

        @Override
        public boolean isDisabled() {
            return flagged;
        }
    }
}
