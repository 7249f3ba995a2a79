/*
 * Runs an adaptive gain controller as an audio pipeline stage. The stage takes only 16, 32 or 48
 * kHz PCM in 16-bit or float samples. When the input pin connects, it initialises the controller
 * with the negotiated format and applies any stored gain curve. Buffered processing is requested
 * only while adaptive mode is on. Each package goes to the controller under a shared lock, with a
 * timestamp adjusted by the stream offset, and its byte size is rewritten from the sample count
 * the controller returns. Turning adaptive mode on and pipeline flushes both flush the controller
 * under that same lock.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.util.Pair;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.AdaptiveGainController1Config;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.List;

public class AdaptiveGainControlProcessor
        extends AbstractAudioEffectProcessor implements AdaptiveGainProcessController, StreamOffsetConfig {

    public static class AdaptiveGainControlProcessorInputPin extends AbstractAudioEffectProcessorInputPin {

        public final AdaptiveGainControlProcessor processor;
        /**
         * Written by setNegotiatedFormat and read in completeConnection, so it holds the format
         * negotiated most recently.
         */
        public MMediaFormat mediaFormat;


        public AdaptiveGainControlProcessorInputPin(@NonNull AdaptiveGainControlProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean connected, Pin.AbstractOutputPin outputPin) {
            // Only a successful connection initialises the controller. If init fails, the
            // connection is refused before the base class completes it. Disconnects go straight to
            // the base class.
            if (connected) {
                if (!processor.applyFormat(mediaFormat)) {
                    return false;
                }
            }
            return super.completeConnection(connected, outputPin);
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat) {
            // Stored before delegating, so a later completeConnection can pass it to applyFormat.
            this.mediaFormat = mediaFormat;
            super.setNegotiatedFormat(mediaFormat);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // Checks run in order and the first mismatch is returned. For example, 44100 Hz 16-bit
            // PCM passes the major and sub format checks but gets SAMPLE_RATE_NOT_MATCHED.
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            MAudioFormat audioFormat = mediaFormat.getAudioFormat();
            if (audioFormat.getSampleRate() != 48000
                    && audioFormat.getSampleRate() != 16000
                    && audioFormat.getSampleRate() != 32000
            ) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }
            if (audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT
                    && audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT
            ) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }
            return super.acceptFormat(mediaFormat);
        }
    }

    public static class AdaptiveGainControlProcessorOutputPin extends AbstractAudioEffectProcessorOutputPin {

        public AdaptiveGainControlProcessorOutputPin(@NonNull AdaptiveGainControlProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public final AdaptiveGainController1 gainController;
    /**
     * Serialises process and flush calls on the controller between the processing path,
     * setAdaptive and deliverFlush.
     */
    public final Object lock;
    /**
     * Stored by setGainCurve and pushed to the controller only at the next successful applyFormat.
     * A non-null value also lets setStreamOffset take effect.
     */
    public List<Pair<Integer, Integer>> gainCurve;

    /**
     * Volatile because setAdaptive writes it from the control side while isBufferRequired reads it
     * on the processing side.
     */
    public volatile boolean enabled;

    /**
     * Stream offset set through setStreamOffset; it starts at zero.
     */
    public final Time referenceTime;
    /**
     * Scratch time reused for every package to hold the package timestamp combined with
     * referenceTime.
     */
    public final Time processTime;

    public AdaptiveGainControlProcessor(String name, AllocateRule mode) {
        super(name, mode);

        lock = new Object();
        referenceTime = Time.fromNanos(0L);
        processTime = Time.fromNanos(0L);

        // Controller settings are read from the remote config once, here, and copied field by
        // field into the controller's own config.
        AdaptiveGainController1Config config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getAdaptiveGainController1Config();
        AdaptiveGainController1.Config c = new AdaptiveGainController1.Config();
        c.targetLevelDb = config.getTargetLevelDB();
        c.streamAnalogLevel = config.getStreamAnalogLevel();
        c.compressionGainDb = config.getCompressionGainDB();
        c.enableLimiter = config.isEnableLimiter();
        c.analogLevelMin = config.getAnalogLevelMin();
        c.analogLevelMax = config.getAnalogLevelMax();
        gainController = new AdaptiveGainController1(c);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AdaptiveGainControlProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AdaptiveGainControlProcessorOutputPin(this, 0);
    }

    @Override
    public boolean isBufferRequired() {
        // Buffered processing is requested only while adaptive mode is on.
        return enabled;
    }

    @Override
    public ErrorCode processBuffered(MediaPackage inputMedia, boolean isMute) {
        MAudioFormat audioFormat = inputMedia.getMediaFormat().getAudioFormat();

        // Sizes are handed to the controller in samples rather than bytes
        int dataSize = isMute ? -1 : inputMedia.getSize() / audioFormat.getBitPerSample().getBytes();
        // The buffer size comes from the package flags, divided by the same bytes per sample. For
        // example, with 2-byte samples a flags value of 1920 gives 960.
        int bufferSize = inputMedia.getFlags() / audioFormat.getBitPerSample().getBytes();

        // A muted package keeps the previous processTime, and its data size is -1 instead of a
        // sample count.
        if (!isMute) {
            inputMedia.getTimestamp().add(referenceTime, processTime);
        }

        int consumed;
        synchronized (lock) {
            consumed = gainController.process(inputMedia.getBuffer(), dataSize, bufferSize, processTime.getValue());
        }
        // Zero or negative output leaves the package size untouched and reports SKIPPED.
        if (consumed <= 0) {
            return NodeErrorCode.SKIPPED;
        }

        // Converts samples back to bytes. For example, 960 samples at 2 bytes each sets a size of
        // 1920.
        inputMedia.setSize(consumed * audioFormat.getBitPerSample().getBytes());
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Called from the input pin's completeConnection, and the result decides whether the
     * connection is kept. The curve field is read once into a local, so a concurrent setGainCurve
     * cannot change it between the null check and setPriori.
     */
    public boolean applyFormat(MMediaFormat mediaFormat) {
        boolean result = gainController.init(mediaFormat.getAudioFormat());
        if (result) {
            List<Pair<Integer, Integer>> gainCurve = this.gainCurve;
            if (null != gainCurve) {
                gainController.setPriori(gainCurve);
            }
        }
        return result;
    }

    public void setGainCurve(List<Pair<Integer, Integer>> points) {
        // Has no effect on an initialised controller until applyFormat runs again.
        this.gainCurve = points;
    }

    @Override
    public void setGainLevel(int level) {
        gainController.setTargetGain(level);
    }

    @Override
    public void setAdaptive(boolean e) {
        // Turning adaptive mode on flushes the controller under the lock, so processing resumes
        // without earlier state. Turning it off leaves the controller as it is.
        enabled = e;
        if (enabled) {
            synchronized (lock) {
                gainController.flush();
            }
        }
    }

    @Override
    public ErrorCode doRelease() {
        // The controller is released before the base class releases the rest of the node.
        gainController.release();
        return super.doRelease();
    }

    @Override
    public void setStreamOffset(Time time) {
        // The offset is ignored while no gain curve has been set.
        if (null == gainCurve) {
            return;
        }
        referenceTime.set(time);
    }

    @Override
    public boolean deliverFlush(int flushType) {
        // The controller is flushed under the lock before the flush is passed on to the base
        // class.
        synchronized (lock) {
            gainController.flush();
        }
        return super.deliverFlush(flushType);
    }
}
