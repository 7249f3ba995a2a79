/*
 * Applies adaptive gain control to audio packets in place when enabled. doPrepare builds an
 * AdaptiveGainController1 from the remote processor config and initialises it with format.
 * doProcess then hands each packet buffer to that controller and trims the buffer to the number of
 * samples it returns, and doStop flushes and releases it. setGainLevel needs the controller, so it
 * only works between doPrepare and doStop, while setAdaptive just sets a flag that doProcess reads
 * for every packet.
 */
package com.evmevik.core.engine.syncprocessor;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.AdaptiveGainController1Config;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

/**
 * Adaptive gain control Audio gain adjustment
 */
public class AdaptiveGainControlProcessor extends BaseProcessor implements AdaptiveGainProcessController {
    /**
     * Format passed to the controller's init and used to turn buffer byte sizes into frame and
     * sample counts.
     */
    public MAudioFormat format;
    public AdaptiveGainController gainController;
    /**
     * Volatile so a value written by setAdaptive on another thread is seen by the next doProcess
     * call; when false, packets pass through unchanged.
     */
    public volatile boolean enabled;

    @Override
    public void setGainLevel(int gainLevel) {
        gainController.setTargetGain(gainLevel);

    }

    @Override
    public void setAdaptive(boolean adaptive) {
        enabled = adaptive;
    }

    @Override
    public ErrorCode doPrepare() {
        // The six remote settings are copied into a fresh controller config on every prepare, so
        // config changes take effect only on the next doPrepare.
        AdaptiveGainController1Config config = RemoteConfigHolder.getInstance().getRemoteConfig()
                .getProcessorConfig().getAdaptiveGainController1Config();
        AdaptiveGainController1.Config c = new AdaptiveGainController1.Config();
        c.targetLevelDb = config.getTargetLevelDB();
        c.streamAnalogLevel = config.getStreamAnalogLevel();
        c.compressionGainDb = config.getCompressionGainDB();
        c.enableLimiter = config.isEnableLimiter();
        c.analogLevelMin = config.getAnalogLevelMin();
        c.analogLevelMax = config.getAnalogLevelMax();
        gainController = new AdaptiveGainController1(c);
        // An init failure returns this processor's own error code 1 instead of the default success
        // code.
        if (!gainController.init(format)) {
            return AdaptiveGainControlProcessor.ProcessorErrorCode.getInstance();
        }
        return BaseProcessor.ProcessorErrorCode.DEFAULT;
    }


    @Override
    public ErrorCode doStop(TraceCountDownLatch callback) {
        gainController.flush();
        gainController.release();
        callback.countDown(this);
        return super.doStop(callback);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        if (enabled) {
            packet.getBuffer().rewind();
            // The input sample count comes from the filled part (limit) while the output room
            // comes from the whole capacity, so the controller may write more samples than it was
            // given; for a stereo format where toFrameCount returns 240 frames, sampleCount is
            // 480.
            int frames = AudioUtils.toFrameCount(format, packet.getBuffer().limit());
            int sampleCount = frames * format.getChannels();
            int framesOut = AudioUtils.toFrameCount(format, packet.getBuffer().capacity());
            final int samplesOut = framesOut * format.getChannels();
            int result = gainController.process(packet.getBuffer(), sampleCount, samplesOut, 0L);
            if (result < 0) {
                throw new Processor.ProcessException("AGC process error! code=" + result);
            }
            // The return value is treated as a sample count: a result of 480 with 2-byte samples
            // sets the limit to 960 bytes, and the position is then moved to that limit.
            packet.getBuffer().limit(result * format.getBitPerSample().getBytes());
            packet.getBuffer().position(packet.getBuffer().limit());
        }
        return packet;
    }

    protected AdaptiveGainControlProcessor() {
        super(null);
    }

    public static class ProcessorErrorCode extends AbstractProcessErrorCode {

        /**
         * Shared instance with error code 1, returned by doPrepare when the controller fails to
         * initialise.
         */
        public static final AdaptiveGainControlProcessor.ProcessorErrorCode instance = new AdaptiveGainControlProcessor.ProcessorErrorCode((short) 1);

        public ProcessorErrorCode(short errorCode) {
            // The processor id is looked up by this processor's class name, and the last argument
            // is fixed at 0.
            super(ProcessorIdProvider.getInstance().getProcessorId(AdaptiveGainControlProcessor.class.getName()), errorCode, (short) 0);
        }

        public static AdaptiveGainControlProcessor.ProcessorErrorCode getInstance() {
            return instance;
        }
    }
}
