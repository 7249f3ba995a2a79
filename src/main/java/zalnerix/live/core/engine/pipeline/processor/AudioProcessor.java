/*
 * Keeps per-run audio state on top of the pinned processor base: pending items, the input and
 * output timestamps, the format, the last frame, and the data, end and flush flags. Preparation
 * clears all of it and sets result to SUCCESS before delegating. Start acquires allocators. Stop
 * raises flushing and then releases them. End of stream sets ended, and incoming data records its
 * timestamp and sets dataReceived.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import pipeline.MediaSample;
import pipeline.ResultStatus;
import sync.ActionLatch;
import timing.Timestamp;

import java.util.ArrayList;
import java.util.Vector;

public class AudioProcessor extends PinnedProcessor {
    public ArrayList<Object> pending;
    public MAudioFormat format;
    public volatile boolean dataReceived;
    public Timestamp inputContext;
    public Timestamp outputContext;
    public ResultStatus result;
    public volatile boolean ended;
    public volatile boolean flushing;
    public MediaSample lastFrame;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Every field is cleared before the base preparation, so a reused processor begins a run
        // with no leftover frame, format or pending items.
        flushing = false;
        ended = false;
        lastFrame = null;
        // Both timestamps and pending are reset in place, so they must already be non-null when
        // prepare runs.
        inputContext.reset();
        outputContext.reset();
        format = null;
        pending.clear();
        dataReceived = false;
        result = PipelineErrorCode.SUCCESS;
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStart(ActionLatch actionLatch) {
        acquireAllocators();
        throw null;
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        // flushing is raised before the allocators are stopped.
        flushing = true;
        releaseAllocators();
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        throw null;
    }

    @Override
    public boolean receiveEndOfStream(int channelIndex) {
        ended = true;
        throw null;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        throw null;
    }

    @Override
    public boolean receiveData(int channelIndex, Timestamp context) {
        // Writes the caller's timestamp into the existing inputContext via set, so inputContext
        // must be non-null.
        inputContext.set(context);
        dataReceived = true;
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        // A single null entry, which acquireAllocators and releaseAllocators skip.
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
}
