/*
 * Processor whose start depends on the node state. In the preview state it runs a preview check
 * first and returns that status unchanged if it fails; otherwise it starts as the base does. Stop
 * runs stopFlow before the base stop, and end of stream sets the AtomicBoolean flag.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;

import pipeline.ResultStatus;
import sync.ActionLatch;
import timing.Timestamp;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class StateGatedProcessor extends PinnedProcessor {

    public AtomicBoolean flag;

    @Override
    public ResultStatus doStart(ActionLatch actionLatch) {
        // Outside the preview state no check runs. A failed check returns early, so no allocator
        // is started and the latch is not counted down.
        if (isCurrent(State.StateValue.STATE_PREVIEW)) {
            ResultStatus status = checkPreviewState();
            if (!status.isSuccess()) {
                return status;
            }
        }
        return super.doStart(actionLatch);
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        // stopFlow runs before any allocator is released and before the latch is counted down.
        stopFlow();
        return super.doStop(actionLatch);
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        throw null;
    }

    public final void stopFlow() {
        throw null;
    }

    @Override
    public boolean receiveEndOfStream(int channelIndex) {
        flag.set(true);
        throw null;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        throw null;
    }

    @Override
    public boolean receiveData(int channelIndex, Timestamp context) {
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        // A single null entry. The allocator loops skip it, so start and stop touch no allocator.
        Vector<ConnectedAllocatorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    public final ResultStatus checkPreviewState() {
        throw null;
    }
}
