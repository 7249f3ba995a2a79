/*
 * Drives a Segmenter from the pin callbacks. receiveData opens a new segment at the given
 * timestamp before delegating, and doRelease releases the segmenter before the superclass release.
 * doPrepare resets flushResult to success. The processor reports two pins but getPin returns none.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;
import segment.Segmenter;

import java.util.Vector;

public class SegmentProcessor2 extends PinnedProcessor {

    public ResultStatus flushResult;
    public Segmenter segmenter;

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Clears any earlier flush failure before the superclass prepares.
        flushResult = PipelineErrorCode.SUCCESS;
        return super.doPrepare();
    }

    @Override
    public boolean receiveEndOfStream(int index) {
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }

    @Override
    public boolean flushPin(int index) {
        // Short-circuit: a nonzero result from segmenter.flush fails the flush and skips the
        // superclass flush entirely.
        return segmenter.flush() == 0 && super.flushPin(index);
    }

    @Override
    public boolean receiveData(int index, Timestamp c) {
        // The segment starts before the superclass handles the data, so the new timestamp applies
        // to it.
        segmenter.newSegment(c);
        return super.receiveData(index, c);
    }

    @Override
    public ResultStatus doRelease() {
        segmenter.release();
        return super.doRelease();
    }
}
