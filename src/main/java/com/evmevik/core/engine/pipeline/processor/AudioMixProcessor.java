/*
 * Mixes two PCM float audio inputs into one output stream, doing all mixing on a dedicated
 * MediaThread. Input pins hand packages to pushInputPackage, which posts pooled AudioMixAction
 * objects that queue each package on its pin's vector and mix the queue heads into a shared
 * pendingPackage taken from the output allocator. Full output packages are stamped by the time
 * modifier and delivered downstream. Flush, seek and end-of-stream requests set per-pin flags and
 * run actions on the same thread, so queue and flag changes happen in step with mixing. Start must
 * precede posting, and stop cancels queued actions before a clean-up action and a latch countdown
 * are posted.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioMixer;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.WaitForAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioMixProcessor extends AbstractProcessor {
    /**
     * Exactly two input pins, indexes 0 and 1, created in the constructor; pin 0's negotiated
     * format is the reference the other input and the output are matched against.
     */
    public final Vector<AudioMixProcessInputPin> inputPins = new Vector<>();
    public final AudioMixProcessOutputPin outputPin = new AudioMixProcessOutputPin(this, 0);
    public final MediaThread mixThread;
    public final AudioMixer mixer = new AudioMixer();
    /**
     * One package queue per input pin, indexed by pin index; packages stay here with their buffer
     * positions marking how far they have been mixed.
     */
    public final Vector<Vector<MediaPackage>> pinPackages = new Vector<>();
    /**
     * Per-pin end-of-stream flags, sized for the two inputs; mixing reads them to decide when
     * leftover data may be passed through unmixed.
     */
    public final boolean[] endOfStreamFlags = new boolean[2];
    /**
     * Output package currently being filled by mixing; it is created lazily in mixAndSend and
     * cleared once sent or released.
     */
    public MediaPackage pendingPackage = null;
    /**
     * Pool of AudioMixAction objects; a pooled action keeps its last result, so an error from the
     * mix thread reaches the upstream caller on the next push.
     */
    public final CancellableActionPool<ErrorCode> actionPool = new CancellableActionPool<>(new AudioMixAction.AudioMixActionCreator(this));
    /**
     * While set, incoming packages are released instead of mixed; it is set by deliverFlush and
     * cleared only when FlushAction has sent the flush downstream.
     */
    public final AtomicBoolean flushing = new AtomicBoolean(false);
    public final WaitForAction<Boolean, FlushAction> flushAction;
    public final WaitForAction<Boolean, NewSegmentAction> newSegmentAction;
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;
    /**
     * Rewrites output package timing from the output format and the last seek target.
     */
    public final AudioMediaPackageTimeModifier timeModifier = new AudioMediaPackageTimeModifier();
    /**
     * Serialises end-of-stream, flush, seek and stop against each other on caller threads.
     */
    public final Object lock = new Object();

    /**
     * Constructs a new {@code AudioMixProcessor} with the given name {@code name}.
     *
     * @param name The name of the processor.
     */
    public AudioMixProcessor(@NonNull String name) {
        super(name);

        mixThread = new MediaThread(name + "_MixThread");
        // Both pins start with an empty queue and a cleared end-of-stream flag, keeping the three
        // per-pin structures the same length.
        for (int i = 0; i < 2; ++i) {
            inputPins.add(new AudioMixProcessInputPin(this, i));
            pinPackages.add(new Vector<>());
            endOfStreamFlags[i] = false;
        }

        flushAction = new WaitForAction<>(
                "FlushAction",
                mixThread,
                new FlushAction(this),
                2
        );
        newSegmentAction = new WaitForAction<>(
                "NewSegmentAction",
                mixThread,
                new NewSegmentAction(this),
                2
        );

        endOfStreamAction = new BlockingAction<>(
                "EndOfStreamAction",
                mixThread,
                new EndOfStreamAction(this)
        );
    }

    /**
     * Pin 0 always connects; pin 1 is accepted only after pin 0 and only with a format that
     * matches pin 0's negotiated one, so both inputs share one format.
     */
    public final NodeConnectedResult checkInputConnection(int pinIndex, MMediaFormat format) {
        if (pinIndex == 0) {
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        if (!inputPins.get(0).isConnected()) {
            return NodeConnectedResult.CONNECTED_FAILED;
        }

        return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                MediaFormatMatcher.compare(inputPins.get(0).getNegotiatedFormat(), format)
        );
    }

    /**
     * Called from the output pin before its connection is applied, so timing uses the audio format
     * actually negotiated downstream.
     */
    public final void configureTimeModifier(MMediaFormat format) {
        timeModifier.setFormat(format.getAudioFormat());
    }

    /**
     * Runs on the upstream caller's thread and only hands the package over; the mix itself happens
     * later on mixThread.
     */
    public final ErrorCode pushInputPackage(int pinIndex, @NonNull MediaPackage mp) {
        // During a flush the package is dropped but success is returned, so upstream keeps
        // running.
        if (flushing.get()) {
            mp.release();
            return PipelineErrorCode.SUCCESS;
        } else {
            final AudioMixAction action = actionPool.obtain();
            // A non-success result here was left by this action's previous run on the mix thread;
            // it is reported now, the package is released, and the action is reset and returned to
            // the pool without being posted.
            final ErrorCode result = action.getResult();
            if (!result.isSuccess()) {
                mp.release();
                action.clearResult();
                actionPool.recycle(action);
                return result;
            }

            action.setPackage(mp);
            action.setPinIndex(pinIndex);
            mixThread.postWithDefaultDelay(action);
        }

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Resets all mixing state so a prepared node starts with empty queues, no end-of-stream flags,
     * no partially filled output package and a fresh time modifier.
     */
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // The queued packages are released and each vector is cleared after them, so a later
        // clean-up does not release them again.
        for (int i = 0; i < pinPackages.size(); ++i) {
            final Vector<MediaPackage> vector = pinPackages.get(i);
            for (int j = 0; j < vector.size(); ++j) {
                vector.get(j).release();
            }
            vector.clear();
        }

        Arrays.fill(endOfStreamFlags, false);

        if (pendingPackage != null) {
            pendingPackage.release();
            pendingPackage = null;
        }

        actionPool.clear();
        flushing.set(false);
        actionPool.clear();
        timeModifier.reset();

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // The mix thread is stopped first so no action touches the allocator or mixer while they
        // are released.
        mixThread.stopBlocking();

        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }
        mixer.release();

        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch traceCountDownLatch) {
        // The thread must run before any action is posted, since pushes, end-of-stream and flush
        // all depend on it.
        mixThread.start();

        return super.doStart(traceCountDownLatch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch traceCountDownLatch) {
        synchronized (lock) {
            // Cancelling releases packages carried by actions not yet run; packages already queued
            // are released afterwards by PackageCleanAction on the mix thread itself.
            actionPool.cancelAll();
            commitAllocators();
            mixThread.postWithDefaultDelay(new PackageCleanAction(this));
            // The latch is counted down on the mix thread, so stop completion is signalled from
            // the thread that does the clean-up.
            mixThread.postWithDefaultDelay(new StoppingRunnable(traceCountDownLatch));
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public Pin getPin(int pinIndex) {
        // Pin indexes 0 and 1 are inputs and 2 is the output; anything else yields null.
        if (pinIndex < 0 || pinIndex >= getPinCount()) {
            return null;
        }

        if (pinIndex == 0 || pinIndex == 1) {
            return inputPins.get(pinIndex);
        }

        return outputPin;
    }

    @Override
    public int getPinCount() {
        return 3;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        return new Vector<>(inputPins);
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> vector = new Vector<>();
        vector.add(outputPin);
        return vector;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        synchronized (lock) {
            // End of stream is ignored and reported as success when the node can move to the error
            // or stop state.
            if (canEnterState(State.StateValue.STATE_ERROR) ||
                    canEnterState(State.StateValue.STATE_STOP)) {
                return true;
            }

            // The flag is set on the mix thread through a blocking action, so the check below sees
            // the flag after the change.
            final BlockingAction<Void, InputPinEndOfStreamFlagModifyAction> modifyAction =
                    new BlockingAction<>(
                            "InputPinEndOfStreamFlagModifyAction",
                            mixThread,
                            new InputPinEndOfStreamFlagModifyAction(pinIndex, true)
                    );
            modifyAction.run();

            // An action without a package triggers one more mix pass, so data held back for the
            // other pin can be processed with the new flag.
            final AudioMixAction action = actionPool.obtain();
            action.setPinIndex(pinIndex);
            action.setPackage(null);
            mixThread.postWithDefaultDelay(action);

            // Only the pin whose end of stream completes the set sends end of stream downstream;
            // earlier calls return at once.
            if (!modifyAction.getAction().isAllEndOfStream()) {
                return true;
            }
        }

        // Runs outside the lock, so other pins' calls are not held back while the end of stream is
        // sent downstream.
        endOfStreamAction.run();
        return endOfStreamAction.getResult();
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        synchronized (lock) {
            flushing.set(true);
            // Flags are reset here so a flushed stream mixes both inputs again from scratch.
            Arrays.fill(endOfStreamFlags, false);

            // Queued and pending packages are released on the mix thread, in order with any mix
            // actions already posted.
            mixThread.postWithDefaultDelay(new PackageCleanAction(this));
        }

        flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time targetTime) {
        synchronized (lock) {
            // A seek makes the pin live again by clearing its end-of-stream flag on the mix
            // thread.
            mixThread.postWithDefaultDelay(
                    new InputPinEndOfStreamFlagModifyAction(pinIndex, false)
            );
        }

        // The shared Time inside the action is overwritten before each run, so the downstream seek
        // and the time offset both use this target.
        newSegmentAction.getAction().setTime(targetTime);
        newSegmentAction.run();

        return newSegmentAction.getResult();
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Error id 0x01 marks a missing or failing output allocator.
         */
        public final static NodeErrorCode allocatorError = new NodeErrorCode(
                PipelineErrorCode.ALLOCATOR_ERROR,
                (short) 0x01
        );

        /**
         * Error id 0x02; it also serves inside the mixer as the signal that no output package was
         * pending.
         */
        public final static NodeErrorCode codecError = new NodeErrorCode(
                PipelineErrorCode.CODEC_ERROR,
                (short) 0x02
        );

        /**
         * The node id comes from NodeIDProvider keyed by this class's name, so every instance
         * reports the same id.
         */
        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short errorId) {
            super(
                    pipelineErrorCode,
                    NodeIDProvider.getInstance().getId(AudioMixProcessor.class.getName()),
                    errorId
            );
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }
    }

    public static class AudioMixProcessInputPin extends AbstractProcessorInputPin {
        public final AudioMixProcessor processor;

        public AudioMixProcessInputPin(@NonNull final AudioMixProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }


        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Once any input is connected, its negotiated format is the only one offered, so the
            // second input has to match the first; null means no input is connected yet.
            for (int i = 0; i < processor.inputPins.size(); ++i) {
                if (processor.inputPins.get(i).isConnected()) {
                    final Vector<MMediaFormat> vector = new Vector<>();
                    vector.add(processor.inputPins.get(i).getNegotiatedFormat());
                    return vector;
                }
            }

            return null;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // The three checks require audio, PCM data and float samples, in that order, before
            // the pin-specific check runs.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return processor.checkInputConnection(getPinIndex(), format);
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            return processor.pushInputPackage(getPinIndex(), mediaPackage);
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            return 4;
        }
    }

    public static class AudioMixProcessOutputPin extends AbstractProcessorOutputPin {
        public final AudioMixProcessor processor;

        public AudioMixProcessOutputPin(@NonNull final AudioMixProcessor processor, int index) {
            super(processor, index);

            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The output offers a copy of pin 0's negotiated format, and only after both inputs
            // are connected.
            if (!isAllInputsConnected()) {
                return null;
            }

            final Vector<MMediaFormat> vector = new Vector<>();
            vector.add(new MMediaFormat(processor.inputPins.get(0).getNegotiatedFormat()));
            return vector;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(format, getSupportedFormats())
            );
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            // Gives 0 until both inputs are connected, -1 if an input has no allocator, otherwise
            // the largest getBufferCount among the input allocators.
            if (!isAllInputsConnected()) {
                return 0;
            }

            final Vector<AbstractProcessorInputPin> pins = processor.getInputPins();

            int maxBufferSize = 0;
            for (int i = 0; i < pins.size(); ++i) {
                final PackageAllocator allocator = pins.get(i).getAllocator();
                if (allocator == null) {
                    return -1;
                }
                if (maxBufferSize < allocator.getBufferCount()) {
                    maxBufferSize = allocator.getBufferCount();
                }
            }

            return maxBufferSize;
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat format) {
            // The time modifier must know the output audio format before packages flow, so it is
            // set before the base class applies the connection.
            processor.configureTimeModifier(format);
            return super.applyConnection(allocator, format);
        }

        /**
         * True only when every input pin reports connected.
         */
        public final boolean isAllInputsConnected() {
            final Vector<AbstractProcessorInputPin> pins = processor.getInputPins();

            for (int i = 0; i < pins.size(); ++i) {
                if (!pins.get(i).isConnected()) {
                    return false;
                }
            }

            return true;
        }

        public final ErrorCode deliverPackage(MediaPackage mediaPackage) {
            // Delivery runs synchronously on the mix thread into the downstream pin's receiver,
            // and its result becomes the action's result.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }
    }

    /**
     * One unit of work on the mix thread: it queues an incoming package, or none when it only
     * triggers a pass, then mixes what both queues allow.
     */
    public static class AudioMixAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        public final AudioMixProcessor processor;
        public MediaPackage pendingPackage;
        public int pinIndex;
        /**
         * Kept between runs so pushInputPackage can report the last failure when it takes this
         * action from the pool again.
         */
        public ErrorCode result = PipelineErrorCode.SUCCESS;

        public AudioMixAction(AudioMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void onCancelled() {
            // A cancelled action still owns its undelivered package, so it releases it here to
            // avoid leaking it.
            if (pendingPackage != null) {
                pendingPackage.release();
                pendingPackage = null;
            }
            pinIndex = 0;
        }

        @Override
        public void execute() {
            // queue the delivered package on its pin.
            if (pendingPackage != null) {
                // Rewinding puts the position at zero; from here on the position counts the bytes
                // already mixed from this package.
                pendingPackage.getBuffer().rewind();
                processor.pinPackages.get(pinIndex).add(pendingPackage);
                pendingPackage = null;
                pinIndex = 0;
            }

            // The pin with more remaining bytes becomes the main channel; with a tie, including
            // both empty, pin 0 is chosen. For example, 4096 bytes queued on pin 0 and 2048 on pin
            // 1 make pin 0 main and pin 1 sub.
            int maxBytes = 0;
            int maxBytesChannel = 0;
            for (int i = 0; i < processor.pinPackages.size(); ++i) {
                final int bytes = countRemainingBytes(processor.pinPackages.get(i));
                if (maxBytes < bytes) {
                    maxBytes = bytes;
                    maxBytesChannel = i;
                }
            }

            final Vector<MediaPackage> mainChannelPackages = processor.pinPackages.get(maxBytesChannel);
            final Vector<MediaPackage> subChannelPackages = processor.pinPackages.get(maxBytesChannel == 0 ? 1 : 0);

            // The sub pin's end-of-stream flag decides whether leftover main data may be sent
            // without waiting for more sub data.
            result = mixAndSend(
                    mainChannelPackages, subChannelPackages,
                    processor.endOfStreamFlags[maxBytesChannel == 0 ? 1 : 0]
            );

            // Only when every pin has ended can the main queue's remaining packages be sent
            // unmixed.
            boolean endOfStream = true;

            for (int i = 0; i < processor.endOfStreamFlags.length; ++i) {
                if (!processor.endOfStreamFlags[i]) {
                    endOfStream = false;
                    break;
                }
            }

            if (!endOfStream) {
                return;
            }

            // Once both inputs have ended, leftover main data is drained one package at a time; a
            // failure stops the drain and is kept as the result.
            while (!mainChannelPackages.isEmpty()) {
                // Each package is taken off the queue before it is drained, because drainPackage
                // releases it in its finally block.
                result = drainPackage(mainChannelPackages.remove(0));
                if (!result.isSuccess()) {
                    return;
                }
            }
        }

        public final ErrorCode sendPendingPackage() {
            // No pending package yields the codec error, which mixAndSend treats as nothing to
            // send.
            if (processor.pendingPackage == null) {
                return NodeErrorCode.getCodecError();
            }

            // The buffer position is the number of mixed bytes written, so it becomes the package
            // size; 800 bytes mixed gives a size of 800.
            final int size = processor.pendingPackage.getBuffer().position();
            processor.pendingPackage.setSize(size);
            processor.timeModifier.process(processor.pendingPackage);

            // pendingPackage is cleared whatever the delivery result, so the next mix pass
            // allocates a new output package.
            final ErrorCode result = processor.outputPin.deliverPackage(processor.pendingPackage);
            processor.pendingPackage = null;
            return result;
        }

        public final ErrorCode drainPackage(MediaPackage inPackage) {
            try {
                final PackageAllocator allocator = processor.outputPin.getAllocator();

                // A null package from a stopped allocator is treated as success, since the node is
                // shutting down; from a running one it is an allocator error.
                final MediaPackage outputPackage = allocator.get(-1);
                if (outputPackage == null) {
                    return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
                }

                final ByteBuffer outputBuffer = outputPackage.getBuffer();
                outputBuffer.rewind();

                final ByteBuffer inBuffer = inPackage.getBuffer();
                // Only the bytes not yet mixed are copied, starting from the current position; a
                // 4096-byte package at position 1024 copies 3072 bytes.
                final int copyBytes = inPackage.getSize() - inBuffer.position();

                ByteBufferHelper.copy(inBuffer, inBuffer.position(), outputBuffer, 0, copyBytes);
                outputPackage.setSize(copyBytes);
                processor.timeModifier.process(outputPackage);

                return processor.outputPin.deliverPackage(outputPackage);
            } finally {
                // The input package is released on every path, including allocation failure, so
                // callers must already have removed it from its queue.
                inPackage.release();
            }

        }

        /* return the remains samples in byte.
         * */
        public final int countRemainingBytes(Vector<MediaPackage> vector) {
            // Sums size minus position over the queue; two 4096-byte packages, one at position
            // 1024, give 3072 + 4096 = 7168.
            int bytes = 0;

            for (int i = 0; i < vector.size(); ++i) {
                final MediaPackage mediaPackage = vector.get(i);
                final ByteBuffer buffer = mediaPackage.getBuffer();
                final int remainBytes = mediaPackage.getSize() - buffer.position();
                bytes += remainBytes;
            }

            return bytes;
        }

        // mixes as many bytes as fit and returns flags telling which packages are used up.
        public final int mixPackages(MediaPackage mp1, MediaPackage mp2, MediaPackage outPackage) {
            // Remaining bytes per input are size minus position, so repeated calls rely on the
            // mixer moving the buffer positions forward.
            int bytes1 = mp1.getSize() - mp1.getBuffer().position();
            int bytes2 = mp2.getSize() - mp2.getBuffer().position();
            int mixableBytes = Math.min(bytes1, bytes2);

            // The room left in the output package is its getFlags() value minus the output
            // position.
            int outSpace = outPackage.getFlags() - outPackage.getBuffer().position();
            int size = Math.min(outSpace, mixableBytes);

            // One call mixes the smallest of the three amounts. For example, 1000 and 600 input
            // bytes with 800 bytes of room mix 600, which sets only flag 0x02.
            processor.mixer.mix(mp1.getBuffer(), mp2.getBuffer(), outPackage.getBuffer(), size);

            int ret = 0;

            // Several flags can be set at once, such as when the output fills exactly as an input
            // runs out; the caller handles each set bit.
            if (size == outSpace) {
                ret |= 0x01; // out package full.
            }

            if (size == bytes2) {
                ret |= 0x02; // input package 2 empty.
            }

            if (size == bytes1) {
                ret |= 0x04; // input package 1 empty.
            }

            return ret;
        }

        /**
         * Mixes while the sub queue has data, allocating output packages as needed, then on sub
         * end of stream sends the partial output and passes the rest of mp1 through. Because
         * mixing takes the same byte count from both heads and mp1 started with at least as many
         * bytes, mp1 does not run out before mp2's bytes are mixed.
         */
        public final ErrorCode mixAndSend(Vector<MediaPackage> mp1, Vector<MediaPackage> mp2, boolean eof) {
            while (!mp2.isEmpty()) {
                // An output package is allocated only when none is being filled, so one output
                // package can span several mix actions.
                if (processor.pendingPackage == null) {
                    final PackageAllocator allocator = processor.outputPin.getAllocator();
                    if (allocator == null) {
                        return NodeErrorCode.getAllocatorError();
                    }

                    processor.pendingPackage = allocator.get(-1);

                    if (processor.pendingPackage == null) {
                        return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
                    }

                    // The new output buffer is rewound so its position counts mixed bytes from
                    // zero.
                    processor.pendingPackage.getBuffer().rewind();
                }

                while (!mp1.isEmpty()) {
                    boolean resumeFlag = false;

                    int ret = mixPackages(mp1.get(0), mp2.get(0), processor.pendingPackage);

                    // A full output is sent at once; the outer loop then allocates a fresh package
                    // before mixing again.
                    if ((ret & 0x01) == 0x01) {
                        final ErrorCode errorCode = sendPendingPackage();
                        if (!errorCode.isSuccess()) {
                            return errorCode;
                        }

                        resumeFlag = true;
                    }

                    // A used-up sub package is released and dropped; the outer loop then checks
                    // whether any sub data is left.
                    if ((ret & 0x02) == 0x02) {
                        mp2.get(0).release();
                        mp2.remove(0);

                        resumeFlag = true;
                    }

                    // A used-up main package alone does not end the inner loop, which goes on
                    // mixing the next main package with the same sub head.
                    if ((ret & 0x04) == 0x04) {
                        mp1.get(0).release();
                        mp1.remove(0);
                    }

                    if (resumeFlag) {
                        break;
                    }
                }
            }

            // With the sub input ended, the partial output goes out first so its samples come
            // before the unmixed main data drained below.
            if (eof) {
                ErrorCode errorCode = sendPendingPackage();
                if (errorCode == NodeErrorCode.getCodecError()) {
                    // nothing was pending to send.
                    errorCode = PipelineErrorCode.SUCCESS;
                }

                if (processor.pendingPackage != null && !errorCode.isSuccess()) {
                    return errorCode;
                }

                // Remaining main packages are sent as they are, since no sub data remains to mix
                // with them.
                while (!mp1.isEmpty()) {
                    errorCode = drainPackage(mp1.remove(0));
                    if (!errorCode.isSuccess()) {
                        return errorCode;
                    }
                }
            }

            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public void clearResult() {
            result = PipelineErrorCode.SUCCESS;
        }

        public void setPackage(MediaPackage mediaPackage) {
            pendingPackage = mediaPackage;
        }

        public void setPinIndex(int pinIndex) {
            this.pinIndex = pinIndex;
        }

        @Override
        public String getName() {
            return "MixAction";
        }

        public static class AudioMixActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {
            public final AudioMixProcessor processor;

            public AudioMixActionCreator(AudioMixProcessor owner) {
                this.processor = owner;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new AudioMixAction(processor);
            }
        }
    }

    public static class PackageCleanAction implements Action<Boolean>, _Core_ {
        public final AudioMixProcessor processor;

        public PackageCleanAction(AudioMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        @Override
        public void run() {
            // Runs on the mix thread, so it cannot race with a mix pass that is reading the same
            // queues or pendingPackage.
            for (int i = 0; i < processor.pinPackages.size(); ++i) {
                final Vector<MediaPackage> mediaPackages = processor.pinPackages.get(i);
                //recycle pin packages
                for (int j = 0; j < mediaPackages.size(); ++j) {
                    mediaPackages.get(j).release();
                }
                mediaPackages.clear();
            }

            if (processor.pendingPackage != null) {
                processor.pendingPackage.release();
                processor.pendingPackage = null;
            }
        }

        @Override
        public String getName() {
            return "BeforeFlushAction";
        }
    }

    public static class FlushAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        public final AudioMixProcessor processor;

        public FlushAction(AudioMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // With no downstream connection the flush fails and flushing stays set, so later
            // pushes keep being dropped.
            if (!processor.outputPin.isConnected()) {
                result = Boolean.FALSE;
                return;
            }

            result = processor.outputPin.sendFlush();
            // Input is accepted again only after the flush has gone downstream, so no pre-flush
            // data follows it.
            processor.flushing.set(false);
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        public final AudioMixProcessor processor;
        /**
         * One mutable Time reused for every seek; setTime copies the caller's value into it.
         */
        public final Time time = Time.fromNanos(0L);

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setTime(Time newTime) {
            time.set(newTime);
        }

        @Override
        public void run() {

            result = processor.outputPin.sendSeek(time);
            if (result) {
                // The offset is applied only after a successful downstream seek, so a failed seek
                // leaves output timestamps unchanged.
                processor.timeModifier.setTimeOffset(time);
            }
        }

        private NewSegmentAction(AudioMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }
    }

    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public final AudioMixProcessor processor;
        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendEndOfStream();
        }

        private EndOfStreamAction(AudioMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    public static class StoppingRunnable implements Runnable, _Core_ {
        public final TraceCountDownLatch latch;

        @Override
        public void run() {
            // The latch is counted down with this runnable passed to countDown.
            latch.countDown(this);
        }

        private StoppingRunnable(TraceCountDownLatch Latch) {
            this.latch = Latch;
        }
    }

    /**
     * Non-static so it can read and write the owning processor's endOfStreamFlags; it is meant to
     * run on the mix thread, either posted or wrapped in a BlockingAction.
     */
    public class InputPinEndOfStreamFlagModifyAction implements Action<Void>, _Core_ {
        public final int pinIndex;
        public final boolean flag;

        public InputPinEndOfStreamFlagModifyAction(int pin, boolean f) {
            pinIndex = pin;
            flag = f;
        }

        public boolean isAllEndOfStream() {
            // True only when every pin's flag is set; deliverEndOfStream reads it after the
            // blocking run has applied this action's change.
            for (int i = 0; i < endOfStreamFlags.length; ++i) {
                if (!endOfStreamFlags[i]) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public void run() {
            // No bounds check is made; pinIndex must be 0 or 1 to match the two-element flag
            // array.
            endOfStreamFlags[pinIndex] = flag;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "InputPinEndOfStreamFlagModifyAction";
        }
    }
}
