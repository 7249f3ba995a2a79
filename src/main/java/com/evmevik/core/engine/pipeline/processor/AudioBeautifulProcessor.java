/*
 * Wraps an AudioBeautifier as an audio effect node in the pipeline. Callers set the mean power,
 * the speaker and manual flags and the per-frequency count values through setters. The input pin
 * reads those fields only when a connection completes successfully, so later changes do not reach
 * the beautifier until it reconnects. On that connection the pin passes the fields, the negotiated
 * format and a remotely configured level to the beautifier's init. A failed init turns the
 * connection into a failure. While enabled, each buffered package's buffer goes through
 * beautifier.process and the returned count becomes the package size; flush and release reach the
 * beautifier before the base class.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioBeautifier;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioBeautifulController;

import java.util.Arrays;

/**
 * for noise suppress
 */
public class AudioBeautifulProcessor extends AbstractAudioEffectProcessor implements AudioBeautifulController {
    public static String logTag = "com.evmevik.core.engine.pipeline.processor.AudioBeautifulProcessor";
    /**
     * Only returned by isBufferRequired; setEnabled writes it and, unlike the capo node, does not
     * reset the beautifier.
     */
    public boolean enabled;
    /**
     * Null until setFrequencyMaxPowerCountValues is called, and passed to beautifier.init as it
     * stands at connection time.
     */
    public int[] frequencyMaxPowerCountValues;
    public boolean useSpeaker;
    public boolean manual;

    /**
     * Defaults to 0.0f if setMeanPower is never called before the connection completes.
     */
    public float meanPower;

    public final AudioBeautifier beautifier = new AudioBeautifier();

    public AudioBeautifulProcessor(@NonNull String name) {
        super(name, AllocateRule.UP_STREAM);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AudioBeautifulProcessorOutputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioBeautifulProcessorInputPin(this, 0);
    }

    public static class AudioBeautifulProcessorInputPin extends AbstractAudioEffectProcessorInputPin {
        public final AudioBeautifulProcessor processor;

        public AudioBeautifulProcessorInputPin(@NonNull AudioBeautifulProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean isSuccess, Pin.AbstractOutputPin outputPin) {
            if (isSuccess) {

                // The level is fetched again on every successful connection, so a changed remote
                // config applies from the next connection on.
                int level = RemoteConfigHolder.getInstance().getRemoteConfig().
                        getProcessorConfig().getNoiseSuppressConfig().getLevel();

                // The init result replaces isSuccess, so the base completeConnection sees a
                // failure whenever the beautifier cannot start with these parameters.
                isSuccess = processor.beautifier.init(getNegotiatedFormat().getAudioFormat(),
                        processor.getMeanPower(), processor.getUseSpeaker(),
                        processor.getManual(), processor.getFrequencyMaxPowerCountValues(), level);
            }
            return super.completeConnection(isSuccess, outputPin);
        }

        @Override
        public int getBufferCount() {
            return 8;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {

            // Checks run in order and the first mismatch is returned; only float PCM at 16000,
            // 32000 or 48000 Hz reaches the base check, so float PCM at 44100 Hz yields
            // SAMPLE_RATE_NOT_MATCHED.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;

            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;

            if (format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT)
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;

            int sampleRate = format.getAudioFormat().getSampleRate();
            if (sampleRate != 16000 && sampleRate != 32000 && sampleRate != 48000) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }
    }

    public static class AudioBeautifulProcessorOutputPin extends AbstractAudioEffectProcessorOutputPin {
        public AudioBeautifulProcessorOutputPin(@NonNull AudioBeautifulProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public int[] getFrequencyMaxPowerCountValues() {
        return frequencyMaxPowerCountValues;
    }

    public float getMeanPower() {
        return meanPower;
    }

    public boolean getManual() {
        return manual;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setFrequencyMaxPowerCountValues(int[] values) {
        MLog.debug(logTag, "frequencyMaxPowerCountValues:" + Arrays.toString(values));
        // values must be non-null because its length is read here; an empty array is only warned
        // about and is still stored.
        if (values.length <= 0) {
            MLog.warn(logTag, "frequencyMaxPowerCountValues is empty");
        }
        this.frequencyMaxPowerCountValues = values;
    }

    public void setManual(boolean man) {
        MLog.debug(logTag, "man:" + man);
        this.manual = man;
    }

    public void setMeanPower(float value) {
        MLog.debug(logTag, "meanPower:" + value);
        this.meanPower = value;
    }

    public void setUseSpeaker(boolean isUseSpeaker) {
        MLog.debug(logTag, "useSpeaker:" + isUseSpeaker);
        this.useSpeaker = isUseSpeaker;
    }

    @Override
    public void setEnabled(boolean enabled) {
        MLog.debug(logTag, "enabled:" + enabled);
        this.enabled = enabled;
    }

    @Override
    public ErrorCode doRelease() {
        // The beautifier is released before the base release runs.
        beautifier.release();
        return super.doRelease();
    }

    @Override
    public boolean deliverFlush(int id) {
        // Flushes the beautifier's own state first, then lets the base class propagate the flush.
        beautifier.flush();
        return super.deliverFlush(id);
    }


    @Override
    public boolean isBufferRequired() {
        return this.enabled;
    }

    @Override
    public ErrorCode processBuffered(MediaPackage deliverPackage, boolean isFlush) {
        int size;

        // a size of -1 drains the beautifier on flush
        if (isFlush) {
            // On flush the package's own size is ignored.
            size = -1;
        } else {
            size = deliverPackage.getSize();
        }

        int ret = beautifier.process(deliverPackage.getBuffer(), size);

        // A result of zero or less leaves the package size unchanged and reports SKIPPED instead
        // of an error.
        if (ret <= 0) {
            return NodeErrorCode.SKIPPED;
        }

        // The returned count becomes the package size, so downstream reads only that many bytes of
        // the buffer.
        deliverPackage.setSize(ret);

        return PipelineErrorCode.SUCCESS;
    }

}
