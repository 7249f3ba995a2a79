/*
 * Limits the level of each audio frame in place with an AudioLimiter. doPrepare initialises the
 * limiter for format, processBuffer has it rewrite the frame's bytes and trims the buffer to the
 * length it returns, and doStop flushes and releases it, so prepare has to come before any
 * processing.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.AudioLimiter;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import sync.ActionLatch;
import pipeline.ResultStatus;
import registry.ProcessorRegistry;

public class AudioLimiterProcessor extends Processor {
    @Override
    public ResultStatus doPrepare() {
        if (!limiter.init(format)) {
            return AudioLimiterState.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        limiter.flush();
        limiter.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame data) throws ProcessException {
        data.getBuffer().rewind();
        // The limiter works on the frame's own buffer; a negative result is an error code, any
        // other value is the new byte length.
        int r = limiter.process(data.getBuffer(), data.getBuffer().limit());
        if (r < 0) {
            throw new ProcessException("limit process error! code=" + r);
        }
        data.getBuffer().limit(r);
        // Position is left at limit, as the other processors here leave the frames they handle.
        data.getBuffer().position(data.getBuffer().limit());
        return data;
    }

    public AudioLimiter limiter;
    public MAudioFormat format;

    protected AudioLimiterProcessor() {
        super(null);
    }

    /**
     * State codes scoped to this processor's registry id; value 1 is what doPrepare returns when
     * the limiter fails to initialise.
     */
    public static final class AudioLimiterState extends ProcessorState {
        public AudioLimiterState(short value) {
            super(ProcessorRegistry.getInstance().getId(AudioLimiterProcessor.class.getName()), value, (short) 0);
        }

        public static final AudioLimiterState instance = new AudioLimiterState((short) 0x01);

        public static AudioLimiterState getInstance() {
            return instance;
        }
    }
}
