/*
 * Passes audio packages through in place while feeding their bytes to an AudioPrioriCalculator,
 * and hands the calculator's result to a listener when the node stops. The input pin accepts only
 * audio with float or 16-bit samples. After the base connection succeeds, applyFormat stores the
 * negotiated audio format and initialises the calculator, and a false result fails the connection.
 * Seeking is forwarded to the calculator through a synchronized sub action that always reports
 * true, while flush does nothing. doRelease destroys the calculator before the base release.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioPrioriCalculator;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPriori;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

public class AudioPrioriProcessor extends AbstractProcessorInPlace implements MediaSeeking, AudioPriori {
    public final AudioPrioriCalculator calculator;
    public AudioPriori.Listener listener;
    public MAudioFormat format;

    public AudioPrioriProcessor(String nodeName) {
        super(nodeName, AllocateRule.UP_STREAM);
        calculator = new AudioPrioriCalculator();
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioPrioriProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        // Uses the plain in-place output pin, since only the input side adds format checks.
        return new AbstractProcessorInPlaceOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage pack) {
        // No format check happens here, so the calculator must already have been initialised by
        // applyFormat during connection.
        calculator.process(pack.getBuffer(), pack.getSize());
        return PipelineErrorCode.SUCCESS;
    }

    public final boolean applyFormat(MMediaFormat format) {
        // The field is assigned before init, so it holds the new format even when init returns
        // false.
        this.format = format.getAudioFormat();
        return calculator.init(this.format);
    }

    @Override
    public void setPrioriListener(AudioPriori.Listener listener) {
        this.listener = listener;
    }

    @Override
    public ErrorCode doRelease() {
        calculator.destroy();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch poolDestroyTraceLatch) {
        // Copying the listener into a local makes the null check and the call use the same
        // reference.
        AudioPriori.Listener listener = this.listener;
        if (listener != null) {
            // Reports the calculator's value once per stop, before the base class stop runs.
            listener.onPrioriUpdate(calculator.getPriori());
        }
        return super.doStop(poolDestroyTraceLatch);
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time startTime) {
        // Builds a new action for each seek; the calculator moves only when the action executes,
        // not when it is created.
        return new SeekAction(this, startTime);
    }

    @Override
    public void flush() {
        // Nothing to do
    }

    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {

        public final AudioPrioriProcessor processor;
        public final Time time;

        public SeekAction(AudioPrioriProcessor processor, Time startTime) {
            this.processor = processor;
            time = startTime;
        }

        @Override
        public String getName() {
            return "AudioPrioriProcessorSeekAction";
        }

        @Override
        public void execute() {
            // Moves the calculator to the requested time. getResult returns true whatever happens
            // here, unless this throws.
            processor.calculator.seekTo(time);
        }

        @Override
        public Boolean getResult() {
            return Boolean.TRUE;
        }
    }

    public static class AudioPrioriProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public AudioPrioriProcessor processor;

        public AudioPrioriProcessorInputPin(@NonNull AudioPrioriProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Rejects non-audio input, then any sample width other than float or 16-bit, before
            // the base class checks run.
            if (MMediaFormat.MajorFormat.AUDIO != format.getMajorFormat()) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            MAudioFormat audioFormat = format.getAudioFormat();
            if (audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT
                    && audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }

        @Override
        public boolean completeConnection(boolean canReplaceOutput, Pin.AbstractOutputPin outputPin) {
            // applyFormat runs only after the base connection succeeds, because it reads the
            // negotiated format set by that step.
            boolean isSuccess = super.completeConnection(canReplaceOutput, outputPin);
            if (!isSuccess) {
                return false;
            }
            return processor.applyFormat(getNegotiatedFormat());
        }
    }



}
