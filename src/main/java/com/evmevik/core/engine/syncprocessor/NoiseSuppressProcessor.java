/*
 * Runs noise suppression in place on each packet while enabled. doPrepare reads the suppression
 * level from the remote configuration, builds the suppressor and prepares it with the sample
 * width, rate and channel count of audioFormat. doStop flushes and releases it. The suppressor is
 * given lengths in samples across all channels and returns a sample count, which doProcess
 * converts back to bytes.
 */
package com.evmevik.core.engine.syncprocessor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.NoiseSuppressConfig;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

public class NoiseSuppressProcessor extends BaseProcessor
        implements NoiseSuppressController {

    public NoiseSuppressor suppressor;
    /**
     * Set through setEnabled and read for each packet; volatile so the change is visible across
     * threads.
     */
    public volatile boolean enabled;

    public MAudioFormat audioFormat;

    @Override
    public void setNoiseSuppressLevel(@NonNull NoiseSuppressLevel level) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ErrorCode doPrepare() {
        // The configuration is read again at each prepare, so a changed level takes effect on the
        // next prepare.
        NoiseSuppressConfig config = RemoteConfigHolder.getInstance().getRemoteConfig()
                .getProcessorConfig().getNoiseSuppressConfig();
        NoiseSuppressor.Config noiseSuppressConfig = new NoiseSuppressor.Config(config.getLevel());
        suppressor = new NoiseSuppressor(noiseSuppressConfig);
        if (!suppressor.prepare(audioFormat.getBitPerSample(),
                audioFormat.getSampleRate(),
                audioFormat.getChannels())) {
            return ProcessErrorCode.getNoiseError();
        }

        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        suppressor.flush();
        suppressor.release();
        return super.doStop(latch);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        if (enabled) {
            packet.getBuffer().rewind();
            // sample counts over all channels
            int limit = AudioUtils.toFrameCount(audioFormat, packet.getBuffer().limit())
                    * audioFormat.getChannels();
            // The capacity is converted the same way, telling the suppressor how many samples it
            // may write. For example, if toFrameCount gives 960 frames for a stereo buffer, 1920
            // samples are passed.
            int capacity = AudioUtils.toFrameCount(audioFormat, packet.getBuffer().capacity())
                    * audioFormat.getChannels();
            int code = suppressor.process(packet.getBuffer(), limit, capacity);
            if (code < 0) {
                throw new Processor.ProcessException("noise suppress process error! code=" + code);
            }
            // The returned sample count is scaled by bytes per sample, so 1920 samples of 2 bytes
            // give a limit of 3840 bytes. The position then moves to the limit, as in the other
            // stages.
            packet.getBuffer().limit(code * audioFormat.getBitPerSample().getBytes());
            packet.getBuffer().position(packet.getBuffer().limit());
        }
        return packet;
    }

    protected NoiseSuppressProcessor() {
        super(null);
    }

    /**
     * A single code, internal value 1, reported when the suppressor fails to prepare.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode noiseError = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance()
                    .getProcessorId(NoiseSuppressProcessor.class.getName()), internalErrorCode, (short) 0);
        }

        public static ProcessErrorCode getNoiseError() {
            return noiseError;
        }
    }
}
