/*
 * Runs 48 kHz float PCM audio through a howling suppressor whose tuning is read once from the
 * remote processor config in the constructor. The input pin rejects every other format during
 * negotiation. Once a format is agreed, it initialises the suppressor with that format before the
 * base connection completes. While enabled, buffered packages are processed in place under a
 * shared lock, and setEnabled and deliverFlush take the same lock to flush the suppressor, so a
 * flush never runs in the middle of a process call.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.HowlingSuppressConfig;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;

public class HowlingSuppressProcessor extends AbstractAudioEffectProcessor implements HowlingSuppressionController {
    public static class HowlingSuppressProcessorInputPin extends AbstractAudioEffectProcessor.AbstractAudioEffectProcessorInputPin {
        public HowlingSuppressProcessorInputPin(@NonNull HowlingSuppressProcessor owner, int index) {
            super(owner, index);
            this.owner = owner;
        }

        /**
         * Kept as the concrete processor type so completeConnection can reach its suppressor
         * through getSuppressor.
         */
        public final HowlingSuppressProcessor owner;

        @Override
        public int getBufferCount() {
            // A fixed count of eight, whatever format is negotiated.
            return 8;
        }

        @Override
        public boolean completeConnection(boolean isFormatNegotiated, Pin.AbstractOutputPin upStreamOut) {
            if (isFormatNegotiated) {
                // A failed init turns the flag false, and that false value, not the original true,
                // is what the base completeConnection receives.
                isFormatNegotiated = getSuppressor(owner).init(this.getNegotiatedFormat().getAudioFormat());
            }

            return super.completeConnection(isFormatNegotiated, upStreamOut);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat upFormat) {
            // Checks run from coarse to fine: major type, sub type, sample width, then rate, and
            // the first mismatch picks the result code; for example, 44.1 kHz float PCM passes the
            // first three and fails only with SAMPLE_RATE_NOT_MATCHED.
            if (upFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (upFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            MAudioFormat format = upFormat.getAudioFormat();
            if (!format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }
            if (format.getSampleRate() != 48_000) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            return super.acceptFormat(upFormat);
        }
    }

    public static class HowlingSuppressProcessorOutputPin extends AbstractAudioEffectProcessor.AbstractAudioEffectProcessorOutputPin {
        public HowlingSuppressProcessorOutputPin(@NonNull HowlingSuppressProcessor owner, int index) {
            super(owner, index);
        }
    }

    /**
     * Built once per processor and reused across connections; every process and flush call on it
     * is serialized on lock.
     */
    public final HowlingSuppressor suppressor;

    /**
     * Volatile so a write in setEnabled is visible to whichever thread later reads it in
     * isBufferRequired.
     */
    public volatile boolean enabled;
    public final Object lock = new Object();

    public HowlingSuppressProcessor(String name) {
        super(name, AllocateRule.UP_STREAM);
        HowlingSuppressConfig config = RemoteConfigHolder.getInstance()
                .getRemoteConfig()
                .getProcessorConfig()
                .getHowlingSuppressConfig();

        // Copies each remote tuning field one to one into the suppressor's own config type.
        HowlingSuppressor.Config howlingSuppressorConfig = new HowlingSuppressor.Config();
        howlingSuppressorConfig.ptpr = config.getPtpr();
        howlingSuppressorConfig.papr = config.getPapr();
        howlingSuppressorConfig.pnpr = config.getPnpr();
        howlingSuppressorConfig.ipmpLength = config.getIpmpLength();
        howlingSuppressorConfig.ipmp = config.getIpmp();
        suppressor = new HowlingSuppressor(howlingSuppressorConfig);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new HowlingSuppressProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new HowlingSuppressProcessorOutputPin(this, 0);
    }

    public static HowlingSuppressor getSuppressor(HowlingSuppressProcessor processor) {
        return processor.suppressor;
    }

    @Override
    public boolean isBufferRequired() {
        // Reports the enabled flag directly, so buffering is requested only while suppression is
        // on.
        return enabled;
    }

    @Override
    public ErrorCode processBuffered(MediaPackage mediaPackage, boolean eos) {
        int size;

        synchronized (lock) {
            // At end of stream the package size is ignored and -1 is passed to the suppressor as
            // the size.
            if (eos) {
                size = -1;
            } else {
                size = mediaPackage.getSize();
            }

            // The suppressor's return value replaces size as the number of bytes the package now
            // holds.
            size = suppressor.process(mediaPackage.getBuffer(), size);
        }

        // A zero or negative result means there is nothing to emit, so the package is reported as
        // skipped and its size is left unchanged.
        if (size <= 0) {
            return NodeErrorCode.SKIPPED;
        }

        mediaPackage.setSize(size);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void setEnabled(boolean enable) {
        // The flag is written before any locking, so isBufferRequired sees it at once. Only
        // enabling flushes, which clears suppressor state left from before the processor was
        // disabled.
        enabled = enable;
        if (enabled) {
            synchronized (lock) {
                suppressor.flush();
            }
        }
    }

    @Override
    public boolean deliverFlush(int seq) {
        // Clears the suppressor under the lock before handing the flush sequence to the base
        // implementation.
        synchronized (lock) {
            suppressor.flush();
        }
        return super.deliverFlush(seq);
    }
}
