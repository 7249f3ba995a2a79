/*
 * Suppresses acoustic feedback in audio frames with a HowlingSuppressor whose settings are copied
 * from the remote processor config when the processor is built. doPrepare readies the suppressor
 * for the format given to the constructor. processBuffer filters each frame in place while running
 * is true and passes it through untouched otherwise. doStop flushes and releases the suppressor.
 */
package app.audio.processor;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.HowlingSuppressConfig;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.HowlingSuppressor;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import app.filter.AudioSink;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import sync.ActionLatch;
import pipeline.ResultStatus;
import registry.ProcessorRegistry;

public class HowlingSuppressProcessor extends Processor implements AudioSink {

    public HowlingSuppressProcessor(MAudioFormat format) {
        super("HowlingSuppressControlProcessor");
        this.format = format;
        // The config is read once here, so the suppressor of this instance keeps these settings
        // for its whole life.
        HowlingSuppressConfig config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getHowlingSuppressConfig();
        HowlingSuppressor.HowlingSuppressorConfig suppressorConfig = new HowlingSuppressor.HowlingSuppressorConfig();
        suppressorConfig.peakThreshold = config.getPtpr();
        suppressorConfig.feedbackGain = config.getPapr();
        suppressorConfig.suppressDepth = config.getPnpr();
        suppressorConfig.filterLength = config.getIpmpLength();
        suppressorConfig.hopSize = config.getIpmp();
        suppressor = new HowlingSuppressor(suppressorConfig);
    }

    @Override
    public ResultStatus doPrepare() {
        if (!suppressor.prepare(format)) {
            return HowlingSuppressState.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        suppressor.flush();
        suppressor.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame data) throws ProcessException {
        // running is volatile so a change made on another thread takes effect on the next frame;
        // while it is false the buffer's position and limit are left as they arrived.
        if (running) {
            data.getBuffer().rewind();
            // Processes limit bytes in place; r is the new byte length, or a negative error code.
            int r = suppressor.process(data.getBuffer(), data.getBuffer().limit());
            if (r < 0) {
                throw new ProcessException("howling suppress precess error! code=" + r);
            }
            data.getBuffer().limit(r);
            data.getBuffer().position(data.getBuffer().limit());
        }
        return data;
    }

    public final HowlingSuppressor suppressor;
    public final MAudioFormat format;
    public volatile boolean running;

    /**
     * Value 1 is what doPrepare returns when the suppressor fails to prepare.
     */
    public static final class HowlingSuppressState extends ProcessorState {

        public HowlingSuppressState(short value) {
            super(ProcessorRegistry.getInstance().getId(HowlingSuppressProcessor.class.getName()), value, (short) 0);
        }

        public static final HowlingSuppressState instance = new HowlingSuppressState((short) 0x01);

        public static HowlingSuppressState getInstance() {
            return instance;
        }
    }
}
