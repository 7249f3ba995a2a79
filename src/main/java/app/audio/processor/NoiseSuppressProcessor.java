/*
 * Removes noise from audio frames in place with a NoiseSuppressor that each doPrepare builds fresh
 * from the remote config level and the format field. processBuffer counts the frame's samples,
 * lets the suppressor overwrite the buffer and sizes the buffer to the sample count it returns.
 * doStop flushes and releases the suppressor, so it needs an earlier doPrepare to have created
 * one.
 */
package app.audio.processor;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.NoiseSuppressConfig;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.NoiseSuppressor;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import sync.ActionLatch;
import pipeline.ResultStatus;
import registry.ProcessorRegistry;

public class NoiseSuppressProcessor extends Processor {
    public NoiseSuppressor suppressor;
    public MAudioFormat format;
    public volatile boolean running;
    @Override
    public ResultStatus doPrepare() {
        // Reading the config here, not at construction, means each prepare picks up the level
        // current at that moment.
        NoiseSuppressConfig config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getNoiseSuppressConfig();
        NoiseSuppressor.NoiseSuppressorConfig suppressorConfig = new NoiseSuppressor.NoiseSuppressorConfig(config.getLevel());
        suppressor = new NoiseSuppressor(suppressorConfig);
        if (!suppressor.prepare(format.getBitPerSample(), format.getSampleRate(), format.getChannels())) {
            return NoiseSuppressState.getInstance();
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
        if (running) {
            data.getBuffer().rewind();
            // Counts are in samples over all channels, not bytes: if framesFromBytes gives 960
            // frames for a stereo buffer, inputSample is 1920.
            int inputSample = AudioFormatUtils.framesFromBytes(format, data.getBuffer().limit()) * format.getChannels();
            // outputSample uses capacity, the most samples the suppressor may write back into this
            // buffer.
            int outputSample = AudioFormatUtils.framesFromBytes(format, data.getBuffer().capacity()) * format.getChannels();
            int r = suppressor.process(data.getBuffer(), inputSample, outputSample);
            if (r < 0) {
                throw new ProcessException("noise suppress process error! code=" + r);
            }
            // r is a sample count, so it is turned back into bytes: 1920 samples at 2 bytes each
            // give a limit of 3840.
            data.getBuffer().limit(r * format.getBitPerSample().getBytes());
            data.getBuffer().position(data.getBuffer().limit());
        }
        return data;
    }

    protected NoiseSuppressProcessor() {
        super(null);
    }

    public static final class NoiseSuppressState extends ProcessorState {
        public NoiseSuppressState(short value) {
            super(ProcessorRegistry.getInstance().getId(NoiseSuppressProcessor.class.getName()), value, (short) 0);
        }

        public static final NoiseSuppressState instance = new NoiseSuppressState((short) 0x01);

        public static NoiseSuppressState getInstance() {
            return instance;
        }
    }
}
