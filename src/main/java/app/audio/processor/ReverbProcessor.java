/*
 * Adds reverb to audio frames when enabled, working in a fixed 48 kHz stereo float format whatever
 * the input format is. ReverbInput converts each frame, an AudioReverberator writes the result
 * into a reusable output buffer, and the frame is then pointed at that buffer and format.
 * Parameter changes arrive through create, and a shared lock keeps them from interleaving with
 * processing. doPrepare builds the converter and the reverberator that processBuffer and create
 * rely on, and doStop or doRelease release them.
 */
package app.audio.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.AudioReverberator;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.media.audio.utils.ObjectPair;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import app.filter.Effect;
import app.audio.convert.ReverbInput;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import sync.ActionLatch;
import log.Logger;
import pipeline.ResultStatus;
import registry.ProcessorRegistry;

import java.nio.ByteBuffer;

public class ReverbProcessor extends Processor implements Effect {
    public final MAudioFormat inputFormat;
    public final MAudioFormat format = new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_FLOAT);
    /**
     * Reused across frames and replaced only when a converted frame is larger than its current
     * capacity.
     */
    public final AudioFrame outputBuffer = new AudioFrame();
    public volatile boolean running;
    public ReverbInput inputBuffer;
    public AudioReverberator reverberator;
    /**
     * Guards the reverberator, so a parameter change in create and a process call never run at the
     * same time.
     */
    public final Object lock = new Object();

    public ReverbProcessor(MAudioFormat inputFormat) {
        super("ReverbProcessor");
        this.inputFormat = inputFormat;
    }

    @Override
    public ResultStatus doPrepare() {
        inputBuffer = new ReverbInput(format);
        reverberator = new AudioReverberator();
        if (!reverberator.prepare(format)) {
            return ReverbState.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        inputBuffer.release();
        reverberator.release();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        inputBuffer.release();
        reverberator.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame data) throws ProcessException {
        if (running) {
            // convert the input into the reverberator's working format
            ObjectPair<MAudioFormat, ByteBuffer> output = inputBuffer.convert(inputFormat, data.getBuffer());
            int size;
            if (null == outputBuffer.getBuffer() || outputBuffer.getBuffer().capacity() < output.second.capacity()) {
                ByteBuffer compressMusicBuffer = ByteBuffer.allocateDirect(output.second.capacity()).order(output.second.order());
                outputBuffer.setBuffer(compressMusicBuffer);
            }
            output.second.rewind();
            outputBuffer.getBuffer().rewind();
            synchronized (lock) {
                // Both counts are in samples over all channels: the input count from the converted
                // data's limit, the output room from its capacity, which the check above ensures
                // outputBuffer can hold.
                size = reverberator.process(output.second, AudioFormatUtils.framesFromBytes(format, output.second.limit()) * format.getChannels(),
                        outputBuffer.getBuffer(), AudioFormatUtils.framesFromBytes(format, output.second.capacity()) * format.getChannels());
            }
            if (size < 0) {
                throw new ProcessException("capo process error");
            }
            // size comes back in samples; multiplying by the sample width gives bytes, so if
            // getBytes is 4 for float, 1920 samples become a limit of 7680.
            size *= format.getBitPerSample().getBytes();
            outputBuffer.getBuffer().limit(size);
            outputBuffer.getBuffer().position(outputBuffer.getBuffer().limit());
            outputBuffer.setFormat(format);
            // Downstream stages now see the reverberated buffer in the working format instead of
            // the original buffer and inputFormat.
            data.setFormat(outputBuffer.getFormat());
            data.setBuffer(outputBuffer.getBuffer());
        }
        return data;
    }

    @Override
    public void setEnabled(boolean enabled) {
        Logger.e("ReverbProcessor", "setEnabled: " + enabled);
        // volatile so the processing thread sees the switch on its next frame; while it is off,
        // frames pass through unconverted.
        running = enabled;
    }

    @Override
    public ResultStatus create(@NonNull Settings para) {
        Logger.e("ReverbProcessor", "setParameter: " + para);
        // Settings are applied in this order and stop at the first one rejected, leaving the ones
        // before it in effect; holding the lock keeps a process call from running between them.
        synchronized (lock) {
            if (!reverberator.setPreDelay(para.getMode())) {
                return ReverbState.getFailedInstance();
            }
            if (!reverberator.setRoomSize(para.getX())) {
                return ReverbState.getFailedInstance();
            }
            if (!reverberator.setDamping(para.getY())) {
                return ReverbState.getFailedInstance();
            }
            if (!reverberator.setWet(para.getWidth())) {
                return ReverbState.getFailedInstance();
            }
            if (!reverberator.setDry(para.getHeight())) {
                return ReverbState.getFailedInstance();
            }
            if (!reverberator.setWidth(para.getRadius())) {
                return ReverbState.getFailedInstance();
            }
        }
        return ProcessorStatus.SUCCESS;
    }

    public static final class ReverbState extends ProcessorState {
        public ReverbState(short value) {
            super(ProcessorRegistry.getInstance().getId(ReverbProcessor.class.getName()), value, (short) 0);
        }

        /**
         * Value 1 reports a failed prepare, value 2 a reverb parameter rejected in create.
         */
        public static final ReverbState instance = new ReverbState((short) 0x01);
        public static final ReverbState failedInstance = new ReverbState((short) 0x02);

        public static ReverbState getInstance() {
            return instance;
        }

        public static ReverbState getFailedInstance() {
            return failedInstance;
        }
    }
}
