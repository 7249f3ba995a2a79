/*
 * Measures the loudness of PCM audio as it passes through the pipeline unchanged in place, feeding
 * each package's bytes to an AudioPowerCalculator. The input pin accepts only audio with float or
 * 16-bit samples. Once a connection completes, the pin stores the negotiated audio format on the
 * processor and initialises the calculator with it, so connection must happen before any package
 * is processed. processInPlace keeps a running frame count, which notifyListener turns into a
 * nanosecond timestamp using the sample rate. doStop reports the calculator's RMS and peak through
 * that path, and doRelease releases the calculator and zeroes the count.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioPowerCalculator;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

/**
 * 用于实现监测原始音频包音量的 pcm 数据处理器，计算出 RMS 和峰值并传递给 Listener
 */
public class AudioPowerMonitorProcessor extends AbstractProcessorInPlace implements AudioPowerMonitor {
    public final AudioPowerCalculator powerCalculator;
    public Listener listener;
    /**
     * Total frames seen since the node was created or last released. notifyListener turns it into
     * the reported timestamp.
     */
    public long frameCount;
    /**
     * Set by the input pin when its connection completes. processInPlace divides by its channels
     * and sample width, and notifyListener divides by its sample rate, so it must be set before
     * either runs.
     */
    public MAudioFormat format;

    public AudioPowerMonitorProcessor(String rawName) {
        super(rawName, AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        powerCalculator = new AudioPowerCalculator();
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new RMSMonitorProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new RMSMonitorProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // Frames per package is bytes divided by channels and by bytes per sample, e.g. 4096 bytes
        // of stereo 16-bit gives 4096 / 2 / 2 = 1024. The field holds a running total over all
        // packages of the stream. Integer division drops a partial frame.
        frameCount += mediaPackage.getSize() / format.getChannels() / format.getBitPerSample().getBytes();
        // Hands the package's bytes to the calculator, whose RMS and maximum are read back in
        // doStop.
        powerCalculator.putData(mediaPackage.getBuffer(), mediaPackage.getSize());
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * A false result, when the calculator rejects the negotiated audio format, makes the input
     * pin's completeConnection fail.
     */
    public final boolean acceptsFormat(MMediaFormat format) {
        return powerCalculator.init(format.getAudioFormat());
    }

    @Override
    public ErrorCode doRelease() {
        powerCalculator.release();
        // Zeroing the count makes a reused node start its timestamps from zero again.
        frameCount = 0;
        return super.doRelease();
    }

    @Override
    public void setPowerListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch traceCountDownLatch) {
        // Reports once, at stop, stamped with the duration of audio counted so far.
        notifyListener(powerCalculator.getRms(), powerCalculator.getMaxValue());
        return super.doStop(traceCountDownLatch);
    }

    public final void notifyListener(float value, float peakValue) {
        // Reading the field into a local once means the null check and the call see the same
        // listener, even if setPowerListener runs in between.
        Listener listener = this.listener;
        if (listener != null) {
            // The product is computed in long because frameCount is long, and integer division
            // rounds down. For example, 72000 frames at 48000 Hz gives 1000000000 * 72000 / 48000
            // = 1500000000 ns, which is 1.5 s.
            long timestamp = 1000000000 * frameCount / format.getSampleRate();
            listener.onPowerUpdate(getRawName(), Time.fromNanos(timestamp), value, peakValue);
        }
    }

    public static class RMSMonitorProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public final AudioPowerMonitorProcessor processor;

        public RMSMonitorProcessorInputPin(@NonNull AudioPowerMonitorProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean canReplaceCurrent, Pin.AbstractOutputPin output) {
            // The base connection must succeed first, because the negotiated format is read only
            // afterwards.
            boolean success = super.completeConnection(canReplaceCurrent, output);
            if (!success) {
                return false;
            }
            // The format is stored before the calculator is initialised, so it stays set even when
            // acceptsFormat returns false.
            processor.format = getNegotiatedFormat().getAudioFormat();
            return processor.acceptsFormat(getNegotiatedFormat());
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // Non-audio input is rejected first, then any sample width other than float or 16-bit,
            // and only then do the base class checks run.
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            MAudioFormat audioFormat = mediaFormat.getAudioFormat();
            if (audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT
                    && audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return super.acceptFormat(mediaFormat);
        }
    }

    public static class RMSMonitorProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public RMSMonitorProcessorOutputPin(@NonNull AbstractProcessorWithSharedAllocator processor, int index) {
            super(processor, index);
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        // Registers the processor error code of this node
        static {
            // Runs when the class loads; the created instance is not kept in any field.
            new NodeErrorCode(PipelineErrorCode.PROCESSOR_ERROR, (short) 1);
        }

        /**
         * Construct a new error code.
         *
         * @param pipelineErrorCode the pipeline error code
         * @param code              the error code
         */
        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short code) {
            // The node id comes from the class name, so every code built here shares one id and
            // they differ only by the short code.
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(AudioPowerMonitorProcessor.class.getName()), code);
        }

    }

}
