/*
 * Applies adaptive gain control in place to each audio frame while enabled is set. doPrepare
 * builds the controller from the remote processor config and initialises it with format, so format
 * must be assigned before prepare runs. doStop flushes and then releases the controller.
 * processBuffer passes the frame buffer through the controller and rewrites the buffer limit from
 * the sample count it returns. A failed init is reported through the shared AgcInitFailed state
 * rather than by throwing.
 */
package app.audio.processor;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.AdaptiveGainController1Config;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.AdaptiveGainController1;
import zalnerix.live.core.engine.media.audio.effect.AudioEffect;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.Buffer;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import registry.ProcessorRegistry;
import sync.ActionLatch;
import pipeline.ResultStatus;

public class AdaptiveGainProcessor extends Processor {
    public MAudioFormat format;
    public AudioEffect agc;
    /**
     * Volatile so that a toggle made on another thread is seen by the next processBuffer call;
     * while false, frames pass through untouched.
     */
    public volatile boolean enabled;

    @Override
    public ResultStatus doPrepare() {
        AdaptiveGainController1Config config = RemoteConfigHolder
                .getInstance()
                .getRemoteConfig()
                .getProcessorConfig()
                .getAdaptiveGainController1Config();
        AdaptiveGainController1.AdaptiveGainConfig gainConfig = new AdaptiveGainController1.AdaptiveGainConfig();
        gainConfig.minGain = config.getTargetLevelDB();
        gainConfig.maxGain = config.getStreamAnalogLevel();
        gainConfig.targetLevel = config.getCompressionGainDB();
        gainConfig.enableLimiter = config.isEnableLimiter();
        gainConfig.attackTime = config.getAnalogLevelMin();
        gainConfig.releaseTime = config.getAnalogLevelMax();
        agc = new AdaptiveGainController1(gainConfig);
        // When init returns false, prepare ends with the AgcInitFailed state instead of SUCCESS.
        if (!agc.init(format)) {
            return AgcInitFailed.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        agc.flush();
        agc.release();
        latch.countDown(this);
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        if (enabled) {
            ((Buffer) frame.getBuffer()).rewind();

            // Both counts are frames times channels, the total number of samples: the first covers
            // the filled part of the buffer up to its limit, the second the whole capacity the
            // controller may write into.
            int inBytes = AudioFormatUtils.framesFromBytes(format, frame.getBuffer().limit()) * format.getChannels();
            int outBytes = AudioFormatUtils.framesFromBytes(format, frame.getBuffer().capacity()) * format.getChannels();
            // The same buffer serves as both input and output, so the result overwrites the
            // frame's own data.
            int len = agc.process(frame.getBuffer(), inBytes, outBytes, 0);
            // A negative result is an error code. Otherwise len is a sample count, converted back
            // to bytes for the new limit: 1920 samples at 2 bytes each give a limit of 3840. The
            // position then moves to that limit.
            if (len < 0) {
                throw new ProcessException("AGC process error! code=" + len);
            }

            ((Buffer) frame.getBuffer()).limit(len * format.getBitPerSample().getBytes());
            ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());
        }
        return frame;
    }

    protected AdaptiveGainProcessor(){
        super(null);
    }

    /**
     * Its single instance is created when the class is first loaded and carries this processor's
     * registry id with error code 1.
     */
    public static class AgcInitFailed extends ProcessorState {
        public static final AgcInitFailed instance = new AgcInitFailed((short) 1);

        public AgcInitFailed(short errorCode) {
            super(ProcessorRegistry.getInstance().getId(AdaptiveGainProcessor.class.getName()), errorCode, (short) 0);
        }

        public static AgcInitFailed getInstance() {
            return instance;
        }
    }

}
