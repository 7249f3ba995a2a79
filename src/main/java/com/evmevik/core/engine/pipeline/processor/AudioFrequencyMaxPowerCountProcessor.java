/*
 * Passes audio through in place and feeds every package's samples to a counter that tracks
 * per-frequency maximum power. getMaxPowerCounts returns the counter's current values. The counter
 * is initialised from the negotiated format once a connection succeeds, cleared in doPrepare,
 * flushed on a flush event and released in doRelease. Only audio with float samples can connect.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioFrequencyMaxPowerCounter;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioFrequencyMaxPowerCountMonitor;

public class AudioFrequencyMaxPowerCountProcessor extends AbstractProcessorInPlace implements AudioFrequencyMaxPowerCountMonitor {
    public final AudioFrequencyMaxPowerCounter powerCounter = new AudioFrequencyMaxPowerCounter();

    @Override
    public int[] getMaxPowerCounts() {
        return powerCounter.getPowerValues();
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioFrequencyMaxPowerCountProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AudioFrequencyMaxPowerCountProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // The counter gets the buffer together with the package's size, and success is returned
        // whatever it does with them.
        powerCounter.processSamples(mediaPackage.getBuffer(),mediaPackage.getSize());

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Returns the counter's init result.
     */
    public final boolean updateCounter(MAudioFormat audioFormat) {
        return powerCounter.init(audioFormat);
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Counts from an earlier run are cleared before the base class prepares.
        powerCounter.clear();

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        powerCounter.release();

        return super.doRelease();
    }

    @Override
    public boolean deliverFlush(int upstreamPinIndex) {
        // The counter is flushed before the flush is passed downstream.
        powerCounter.flush();

        return super.deliverFlush(upstreamPinIndex);
    }

    public AudioFrequencyMaxPowerCountProcessor(String nodeName) {
        super(nodeName, AllocateRule.UP_STREAM);
    }

    public static class AudioFrequencyMaxPowerCountProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public AudioFrequencyMaxPowerCountProcessorOutputPin(@NonNull AudioFrequencyMaxPowerCountProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public static class AudioFrequencyMaxPowerCountProcessorInputPin extends AbstractProcessorInPlaceInputPin{
        public final AudioFrequencyMaxPowerCountProcessor processor;

        public AudioFrequencyMaxPowerCountProcessorInputPin(@NonNull AudioFrequencyMaxPowerCountProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean success, Pin.AbstractOutputPin output) {
            if(success){
                // The counter is initialised only after a successful connection; its init result
                // does not change the value passed to the base class.
                processor.updateCounter(this.getNegotiatedFormat().getAudioFormat());
            }

            return super.completeConnection(success, output);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Only the major format and sample width are checked here, followed by the base
            // class's check.
            if(!format.getMajorFormat().equals(MMediaFormat.MajorFormat.AUDIO)) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if(!format.getAudioFormat().getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }
    }
}
