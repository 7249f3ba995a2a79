/*
 * Merges several package streams into timestamp order. Each stream enters an input pin and leaves
 * through the output pin at the same index. Packages wait in their input pin's queue until drain
 * can tell they are the earliest, which needs every connected stream that has not ended to have a
 * package queued. All queues and end flags are guarded by lock, and drain hands packages
 * downstream while that lock is still held.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.allocator.DelegationAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayDeque;
import java.util.Vector;

/**
 * Lets several streams through in timestamp order: each input pin has its own paired output pin,
 * and a package goes on only once every other running stream has a package at least as late, so a
 * muxer downstream gets the tracks interleaved. A stream that has ended no longer holds the others
 * back. The last pair is always a spare one, so any number of streams can be connected.
 */
public class TimestampSynchronizeProcessor extends AbstractProcessor {

    /**
     * Guards every pin's pending queue and its ended and endSent flags.
     */
    public final Object lock = new Object();
    /**
     * addPinPair adds to both vectors at once, so they keep the same length and index i of one
     * pairs with index i of the other.
     */
    public final Vector<SynchronizeInputPin> inputPins = new Vector<>();
    public final Vector<SynchronizeOutputPin> outputPins = new Vector<>();

    public TimestampSynchronizeProcessor(String name) {
        super(name);
        addPinPair();
    }

    /**
     * The new pair takes index size(), the next free slot. It runs from the constructor for the
     * first spare pair and from completeConnection whenever the spare gets connected.
     */
    public final void addPinPair() {
        int index = inputPins.size();
        inputPins.add(new SynchronizeInputPin(this, index));
        outputPins.add(new SynchronizeOutputPin(this, index));
    }

    /**
     * The output pin that carries the stream entering through the given input pin; null for a pin
     * of another node.
     */
    public Pin.AbstractOutputPin getPairedOutputPin(Pin.AbstractInputPin inputPin) {
        int index = inputPins.indexOf(inputPin);
        return index < 0 ? null : outputPins.get(index);
    }

    /**
     * Input pins come first, then output pins.
     */
    @Override
    public Pin getPin(int index) {
        // With two pairs, indices 0 and 1 are inputs and 2 and 3 are outputs: index 3 becomes 1
        // and gives the second output pin, and index 4 gives null.
        if (index < inputPins.size()) {
            return inputPins.get(index);
        }
        index -= inputPins.size();
        return index < outputPins.size() ? outputPins.get(index) : null;
    }

    @Override
    public int getPinCount() {
        return inputPins.size() + outputPins.size();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        // Returns a copy, so the caller cannot add or remove pins through it.
        return new Vector<AbstractProcessorInputPin>(inputPins);
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        return new Vector<AbstractProcessorOutputPin>(outputPins);
    }

    /**
     * Takes the package in and sends on every package that is now known to be the earliest.
     */
    public final ErrorCode enqueue(SynchronizeInputPin pin, MediaPackage mediaPackage) {
        // Queuing and draining happen under one hold of lock, so a package from another stream
        // cannot slip in between.
        synchronized (lock) {
            pin.pending.add(mediaPackage);
            return drain();
        }
    }

    /**
     * While every connected stream that has not ended holds a package, the earliest of them goes
     * out through its paired output pin. An ended stream whose queue is empty sends its end of
     * stream on.
     */
    public final ErrorCode drain() {
        // Each pass sends one package. Example: pin 0 holds 40 ms and pin 1 holds 33 ms, so pin
        // 1's package goes out; if pin 1 is then empty and has not ended, drain returns and pin
        // 0's package waits for pin 1's next one.
        while (true) {
            SynchronizeInputPin earliest = null;
            for (SynchronizeInputPin pin : inputPins) {
                // Unconnected pins, such as the spare one, never hold back the others.
                if (!pin.isConnected()) {
                    continue;
                }
                MediaPackage head = pin.pending.peek();
                if (head == null) {
                    if (!pin.ended) {
                        // A running stream with nothing queued may still send an earlier package,
                        // so nothing can go out yet.
                        return PipelineErrorCode.SUCCESS;
                    }
                    continue;
                }
                // isLess is strict, so on equal timestamps the pin with the lower index goes
                // first.
                if (earliest == null || head.getTimestamp().isLess(earliest.pending.peek().getTimestamp())) {
                    earliest = pin;
                }
            }
            // The loop ends this way only when every connected stream has ended and has nothing
            // queued.
            if (earliest == null) {
                break;
            }
            MediaPackage next = earliest.pending.poll();
            SynchronizeOutputPin outputPin = outputPins.get(earliest.getPinIndex());
            // deliver runs while lock is held, so the downstream receive happens inside it.
            ErrorCode errorCode = outputPin.deliver(next);
            // On a delivery error drain stops, and the remaining packages stay queued for the next
            // call.
            if (!errorCode.isSuccess()) {
                return errorCode;
            }
        }
        // Reached only after the loop above ran dry, so the ends of all streams go out together,
        // each one once thanks to endSent.
        for (SynchronizeInputPin pin : inputPins) {
            if (pin.ended && !pin.endSent && pin.isConnected()) {
                pin.endSent = true;
                outputPins.get(pin.getPinIndex()).sendEndOfStream();
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        synchronized (lock) {
            // Marking the stream ended lets drain skip it once it is empty, which may free
            // packages that other streams were held back by.
            inputPins.get(pinIndex).ended = true;
            return drain().isSuccess();
        }
    }

    /**
     * Drops what the stream still holds and starts it over.
     */
    @Override
    public boolean deliverFlush(int pinIndex) {
        synchronized (lock) {
            SynchronizeInputPin pin = inputPins.get(pinIndex);
            // Queued packages are released, not sent; resetting ended and endSent lets the stream
            // start over and end again.
            pin.clearPending();
            pin.ended = false;
            pin.endSent = false;
        }
        return super.deliverFlush(pinIndex);
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time time) {
        return super.deliverSeek(pinIndex, time);
    }

    @Override
    public ErrorCode doRelease() {
        synchronized (lock) {
            // Packages still waiting are released before the base release runs.
            for (SynchronizeInputPin pin : inputPins) {
                pin.clearPending();
            }
        }
        return super.doRelease();
    }

    /**
     * Holds one stream's waiting packages in arrival order; ended is set by its end of stream, and
     * endSent is set once that end has been passed on.
     */
    public static class SynchronizeInputPin extends AbstractProcessorInputPin {
        public final TimestampSynchronizeProcessor processor;
        public final ArrayDeque<MediaPackage> pending = new ArrayDeque<>();
        public boolean ended;
        public boolean endSent;

        public SynchronizeInputPin(TimestampSynchronizeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        public final void clearPending() {
            while (!pending.isEmpty()) {
                pending.poll().release();
            }
        }

        /**
         * The spare pin may stay unconnected.
         */
        @Override
        public boolean isOptional() {
            return !isConnected();
        }

        /**
         * Connecting the spare pin adds a new spare pair.
         */
        @Override
        public boolean completeConnection(boolean connected, Pin.AbstractOutputPin pin) {
            boolean result = super.completeConnection(connected, pin);
            // Only connecting the last pin adds a pair, so exactly one unconnected pair stays at
            // the end; a failed connection adds nothing.
            if (result && getPinIndex() == processor.inputPins.size() - 1) {
                processor.addPinPair();
            }
            return result;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // Any non-null format is accepted, and the paired output then offers it downstream.
            return mediaFormat == null ? NodeConnectedResult.CONNECTED_FAILED : NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public int getBufferCount() {
            return 4;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        /**
         * The packages go on as they are, so they come from downstream through the paired output
         * pin (a muxer's carry the stream's format).
         */
        @Override
        public PackageAllocator createAllocator(MMediaFormat mediaFormat) {
            DelegationAllocator allocator = new DelegationAllocator();
            // The output pin at the same index gets the allocations, so a package is allocated by
            // the branch it will leave through.
            allocator.setOutputPin(processor.outputPins.get(getPinIndex()));
            return allocator;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            return processor.enqueue(this, mediaPackage);
        }
    }

    public static class SynchronizeOutputPin extends AbstractProcessorOutputPin {
        public final TimestampSynchronizeProcessor processor;

        public SynchronizeOutputPin(@NonNull TimestampSynchronizeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        public final SynchronizeInputPin getPairedInputPin() {
            return processor.inputPins.get(getPinIndex());
        }

        @Override
        public boolean isOptional() {
            return !getPairedInputPin().isConnected();
        }

        /**
         * The stream keeps its format: the paired input's negotiated format is offered.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            SynchronizeInputPin inputPin = getPairedInputPin();
            if (!inputPin.isConnected() || inputPin.getNegotiatedFormat() == null) {
                return null;
            }
            Vector<MMediaFormat> formats = new Vector<>();
            // A new MMediaFormat built from the negotiated one is offered, rather than the
            // instance itself.
            formats.add(new MMediaFormat(inputPin.getNegotiatedFormat()));
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            MMediaFormat inputFormat = getPairedInputPin().getNegotiatedFormat();
            if (inputFormat == null) {
                // Until the input has negotiated a format, a downstream connection is refused.
                return NodeConnectedResult.UPSTREAM_INPUT_PIN_NOT_CONNECTED;
            }
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compare(mediaFormat, inputFormat));
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        /**
         * Sized as the stream's upstream asks, since its packages come from downstream.
         */
        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            // The input's delegating allocator keeps the size the upstream asked for as its count.
            SynchronizeInputPin inputPin = getPairedInputPin();
            return inputPin.isConnected() ? inputPin.getAllocator().getBufferCount() : 0;
        }

        /**
         * The package itself goes on; whoever receives it releases it back to its upstream owner.
         */
        public final ErrorCode deliver(MediaPackage mediaPackage) {
            // With nothing downstream, the package is released and success is returned, so an
            // unlinked output does not stop drain.
            if (!isConnected()) {
                mediaPackage.release();
                return PipelineErrorCode.SUCCESS;
            }
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }
    }
}
