/*
 * Applies noise suppression to 16-bit or float PCM audio at 16, 32 or 48 kHz. On a negotiated
 * connection the input pin reads the level from the remote config, records it, and builds a
 * suppressor for the negotiated format; if the build fails, the connection fails. Each buffered
 * package is processed under a lock. If setNoiseSuppressLevel has changed the level since the
 * suppressor was built, the suppressor is rebuilt at the new level and the ring buffer's pending
 * data is run through it again. Sizes are passed to the suppressor in samples, converted from
 * bytes and back using the sample width.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.NoiseSuppressConfig;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NoiseSuppressProcessor extends AbstractAudioEffectProcessor implements NoiseSuppressController {
    public static class NoiseSuppressProcessorInputPin extends AbstractAudioEffectProcessor.AbstractAudioEffectProcessorInputPin {
        public final NoiseSuppressProcessor processor;
        public NoiseSuppressProcessorInputPin(@NonNull NoiseSuppressProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean isFormatNegotiated, Pin.AbstractOutputPin upStreamOut) {
            if(isFormatNegotiated) {
                NoiseSuppressConfig config = RemoteConfigHolder.getInstance()
                        .getRemoteConfig()
                        .getProcessorConfig()
                        .getNoiseSuppressConfig();
                // Records the level the suppressor is about to be built with, so processBuffered
                // finds the two equal and does not rebuild on the first package.
                NoiseSuppressProcessor.assignLevel(processor, NoiseSuppressController.NoiseSuppressLevel.fromValue(config.getLevel()));

                isFormatNegotiated = NoiseSuppressProcessor.applyConfig(
                        processor,
                        new NoiseSuppressor.Config(config.getLevel()));
                // Returns false directly, without calling the base completeConnection, when the
                // suppressor cannot be prepared for the negotiated format.
                if (!isFormatNegotiated) {
                    return false;
                }
            }
            return super.completeConnection(isFormatNegotiated, upStreamOut);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat upFormat) {
            // Any sample width other than 16-bit or float is refused here with
            // FORMAT_TYPE_NOT_OFFER, before the rate is looked at.
            if (upFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT &&
                    upFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }

            // 当前处理类型采样率支持 16k,32k,48k
            boolean sampleRateHit = false;
            // Only an exact match counts; for example, 44.1 kHz or 8 kHz ends with
            // SAMPLE_RATE_NOT_MATCHED.
            for (int sampleRate: new int[]{16_000,32_000,48_000}) {
                if (upFormat.getAudioFormat().getSampleRate() == sampleRate) {
                    sampleRateHit = true;
                    break;
                }
            }
            if (!sampleRateHit) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            return super.acceptFormat(upFormat);
        }
    }

    public static class NoiseSuppressProcessorOutputPin extends AbstractAudioEffectProcessor.AbstractAudioEffectProcessorOutputPin {
        public NoiseSuppressProcessorOutputPin(@NonNull NoiseSuppressProcessor owner, int index) {
            super(owner, index);
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short nodeSpecificCode) {
            // Tags each code built here with the id registered under this processor's class name,
            // plus the given node-specific number.
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(NoiseSuppressProcessor.class.getName()), nodeSpecificCode);
        }

        /**
         * Returned when rebuilding the suppressor after a level change fails.
         */
        public static final NodeErrorCode processorErrorCode = new NodeErrorCode(PipelineErrorCode.PROCESSOR_ERROR, (short) 1);
    }

    /**
     * A scratch direct buffer in native byte order, allocated the first time the level changes at
     * the ring buffer's capacity, then reused.
     */
    public ByteBuffer buffer;

    /**
     * The level requested by setNoiseSuppressLevel, compared with the live suppressor's level on
     * every buffered package.
     */
    public NoiseSuppressController.NoiseSuppressLevel level;
    /**
     * Replaced rather than reconfigured whenever the level changes; it stays null until a
     * negotiated connection builds it.
     */
    public NoiseSuppressor suppressor;

    public volatile boolean enabled;
    /**
     * Guards level, suppressor and the scratch buffer across processing, level changes, enabling
     * and flushing.
     */
    public final Object lock = new Object();

    public NoiseSuppressProcessor(String name, AllocateRule rule) {
        super(name, rule);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new NoiseSuppressProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new NoiseSuppressProcessorOutputPin(this, 0);
    }

    @Override
    public boolean isBufferRequired() {
        // 关闭降噪时延
        return enabled;
    }

    @Override
    public ErrorCode processBuffered(MediaPackage mediaPackage, boolean eos) {
        MAudioFormat format = mediaPackage.getMediaFormat().getAudioFormat();
        // size starts as the package flags divided by the sample width in bytes (4 for float, 2
        // for 16-bit) and goes to the suppressor as its third argument.
        int size = mediaPackage.getFlags() / format.getBitPerSample().getBytes();

        synchronized (lock) {
            // A mismatch means the level changed since the current suppressor was built.
            if (level.getValue() != suppressor.getSuppressionLevel()) {
                // The old suppressor is released before its replacement is created.
                suppressor.release();
                boolean isInitSuccess = createSuppressor(new NoiseSuppressor.Config(level.getValue()));
                if (!isInitSuccess) {
                    // Returning from inside the synchronized block still releases the lock.
                    return NodeErrorCode.processorErrorCode;
                }

                // 首次使用时按环形buffer的容量分配
                if (buffer == null) {
                    buffer = ByteBuffer
                            .allocateDirect(getRingBuffer().getCapacity())
                            .order(ByteOrder.nativeOrder());
                }
                // 修改level, 需要把上次没处理完的数据重新处理一遍.
                int deliverRead = getRingBuffer().read(buffer, getRingBuffer().getSize()) / format.getBitPerSample().getBytes();
                size = suppressor.process(buffer, deliverRead, size);
            } else {
                // At end of stream, -1 is passed as the sample count instead of the package size.
                int deliverRead = eos ? -1 : mediaPackage.getSize() / format.getBitPerSample().getBytes();
                size = suppressor.process(mediaPackage.getBuffer(), deliverRead, size);
            }
        }

        // Converts the returned sample count back to bytes; for example, 480 float samples become
        // 1920 bytes, and a negative count stays negative.
        size = size * format.getBitPerSample().getBytes();
        if (size <= 0) {
            // 没有可输出的数据, 丢弃该包
            return AbstractAudioEffectProcessor.NodeErrorCode.SKIPPED;
        }

        mediaPackage.setSize(size);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void setNoiseSuppressLevel(@NonNull NoiseSuppressLevel level) {
        // Only records the level; the rebuild happens on the next processBuffered call, under the
        // same lock.
        synchronized (lock) {
            this.level = level;
        }
    }

    /**
     * Assigns without locking and returns the level just set; the only caller shown is
     * completeConnection.
     */
    public static NoiseSuppressLevel assignLevel(NoiseSuppressProcessor processor, NoiseSuppressLevel level) {
        return processor.level = level;
    }

    public static boolean applyConfig(NoiseSuppressProcessor processor, NoiseSuppressor.Config config) {
        return processor.createSuppressor(config);
    }

    /**
     * Replaces the suppressor unconditionally, then prepares it with the input pin's negotiated
     * width, rate and channel count; the return value is the result of prepare.
     */
    public final boolean createSuppressor(NoiseSuppressor.Config config) {
        suppressor = new NoiseSuppressor(config);
        MAudioFormat format = getInputPin().getNegotiatedFormat().getAudioFormat();
        return suppressor.prepare(format.getBitPerSample(), format.getSampleRate(), format.getChannels());
    }

    @Override
    public ErrorCode doRelease() {
        // The null check covers a processor released before any connection built a suppressor.
        if (suppressor != null) {
            suppressor.release();
        }
        return super.doRelease();
    }

    @Override
    public void setEnabled(boolean enable) {
        synchronized (lock) {
            enabled = enable;
            // Uses the same lock as processing. The null check lets enabling happen before a
            // suppressor exists, and only enabling flushes.
            if (enabled && suppressor != null) {
                suppressor.flush();
            }
        }
    }

    @Override
    public boolean deliverFlush(int seq) {
        synchronized (lock) {
            suppressor.flush();
        }
        return super.deliverFlush(seq);
    }
}
