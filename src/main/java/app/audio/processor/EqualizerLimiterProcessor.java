/*
 * Applies an equalizer and then a limiter in place to each frame while enabled. doPrepare creates
 * both for format, equalizer first, and reports which one failed through two distinct states.
 * doStop flushes both before releasing either. In processBuffer each stage works on bytes up to
 * the current limit, and the length a stage returns becomes the limit the next stage reads.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.AudioEqualizer;
import zalnerix.live.core.engine.media.audio.effect.AudioLimiter;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.Buffer;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import registry.ProcessorRegistry;
import sync.ActionLatch;
import pipeline.ResultStatus;

public class EqualizerLimiterProcessor extends Processor {
    public MAudioFormat format;
    public AudioEqualizer equalizer;
    public AudioLimiter limiter;
    public volatile boolean enabled;

    @Override
    public ResultStatus doPrepare() {
        equalizer = new AudioEqualizer();
        if (!equalizer.init(format)) {
            // On this path the limiter is not created in this call.
            return EqualizerLimiterInitFailed.getEqualizerFailure();
        }
        limiter = new AudioLimiter();
        if (!limiter.init(format)) {
            return EqualizerLimiterInitFailed.getLimiterFailure();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        // Nothing is freed here; both effects are released in doStop.
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        equalizer.flush();
        limiter.flush();
        equalizer.release();
        limiter.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {

        if (enabled) {
            ((Buffer) frame.getBuffer()).rewind();
            // The byte limit is passed directly as the length, and a negative result is an error
            // code.
            int len = equalizer.process(frame.getBuffer(), frame.getBuffer().limit());
            if (len < 0) {
                throw new ProcessException("equalizer process error! code=" + len);
            }
            ((Buffer) frame.getBuffer()).limit(len);
            ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());

            ((Buffer) frame.getBuffer()).rewind();
            // After the rewind, the limiter reads from 0 up to the equalizer's output length. For
            // example, if the equalizer returns 3840, the limiter processes 3840 bytes.
            len = limiter.process(frame.getBuffer(), frame.getBuffer().limit());
            if (len < 0) {
                throw new ProcessException("equalizer limit process error! code=" + len);
            }
            ((Buffer) frame.getBuffer()).limit(len);
            ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());
        }
        return frame;
    }

    protected EqualizerLimiterProcessor(){
        super(null);
    }

    /**
     * Two shared states tell the failures apart: code 1 for the equalizer and code 2 for the
     * limiter, both under this processor's registry id.
     */
    public static final class EqualizerLimiterInitFailed extends ProcessorState {
        public static final EqualizerLimiterInitFailed equalizerFailure =
                new EqualizerLimiterInitFailed((short) 1);
        public static final EqualizerLimiterInitFailed limiterFailure =
                new EqualizerLimiterInitFailed((short) 2);

        public EqualizerLimiterInitFailed(short errorCode) {
            super(ProcessorRegistry.getInstance().getId(EqualizerLimiterProcessor.class.getName()), errorCode, (short) 0);
        }

        public static EqualizerLimiterInitFailed getEqualizerFailure() {
            return equalizerFailure;
        }

        public static EqualizerLimiterInitFailed getLimiterFailure() {
            return limiterFailure;
        }
    }
}
