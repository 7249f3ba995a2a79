/*
 * Once end of stream arrives, produces silent packets by filling fresh output packages with zeros
 * and sending them downstream until the node is stopped. Pause, resume and stop share running,
 * paused and lock with that loop, so control calls from other threads can hold it or end it.
 * Incoming packages pass through unchanged.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataSimulationProcessor extends AbstractProcessorInPlace {

    public AtomicBoolean running;
    public AtomicBoolean paused;
    public Object lock;

    public Time segmentTime;

    protected DataSimulationProcessor() {
        super(null, null);
    }

    @Override
    public ErrorCode processInPlace(@NonNull MediaPackage mediaPackage) {
        // Incoming packages pass through with no change.
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public AbstractProcessorInPlaceInputPin createInputPin() {
        return new DataSimulationProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorInPlaceOutputPin createOutputPin() {
        return new DataSimulationProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode doPause() {
        paused.set(true);
        return super.doPause();
    }

    @Override
    public ErrorCode doResume() {
        paused.set(false);
        synchronized (lock) {
            // Wakes the loop in deliverEndOfStream if it is waiting on lock while paused.
            lock.notify();
        }
        return super.doResume();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch flushCountDownLatch) {
        // Both flags are cleared before notify, so a loop waiting in pause wakes, sees running is
        // false and exits.
        running.set(false);
        paused.set(false);
        synchronized (lock) {
            lock.notify();
        }
        return super.doStop(flushCountDownLatch);
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        segmentTime.set(Time.fromNanos(0L));
        return super.doPrepare();
    }

    @Override
    public boolean deliverEndOfStream(int streamId) {
        running.set(true);

        // The loop runs on the caller's thread until doStop clears running or the allocator yields
        // no package.
        while (running.get()) {

            /* wait for resume if paused */
            if (paused.get()) {
                synchronized (lock) {
                    try {
                        // Rechecked under the lock, so a doResume that lands between the check and
                        // the wait still delivers its notify after the wait begins; after a wake
                        // or an interrupt the loop starts again.
                        if (paused.get()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
            }

            Pin.AbstractOutputPin outputPin = getOutputPins().get(0);
            MediaPackage target = outputPin.getAllocator().get(-1);
            if (target == null) {
                // A stopped allocator ends the loop with true; a null package while it is still
                // running ends it with false.
                return !outputPin.getAllocator().isRunning();
            }
            ByteBuffer buffer = target.getBuffer();
            buffer.rewind();
            buffer.limit(buffer.capacity());

            // Zeros the whole buffer, so every packet sent is silence of full capacity.
            ByteBufferHelper.zeroFill(buffer, buffer.position(), buffer.capacity());

            target.setSize(buffer.capacity());
            if (!segmentTime.isNegative()) {
                // The conversion is skipped when segmentTime is negative; whatever segmentTime
                // holds afterwards becomes both the timestamp and the duration.
                AudioInfoUnitConvertor.bytesToTime(buffer.capacity(), getInputPins().get(0).getNegotiatedFormat().getAudioFormat(), segmentTime);
            }
            target.getTimestamp().set(segmentTime);
            target.setDuration(segmentTime);

            outputPin.getConnectedInputPin().getReceiver().receive(target);
        }

        return true;
    }

    public static class DataSimulationProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public DataSimulationProcessorInputPin(@NonNull DataSimulationProcessor processor, int index) {
            super(processor, index);
        }
    }

    public static class DataSimulationProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {

        public DataSimulationProcessorOutputPin(@NonNull DataSimulationProcessor processor, int index) {
            super(processor, index);
        }
    }
}
