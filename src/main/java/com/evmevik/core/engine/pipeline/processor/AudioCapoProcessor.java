/*
 * Runs mono or stereo float PCM through an AudioCapo, in place in each package's buffer. The capo
 * is prepared on connection with the negotiated format and a tempo mode fixed at construction.
 * Each buffered package's byte size is turned into a frame count for the capo, and the whole
 * buffer capacity is offered as output room. The frames returned are turned back into a byte size.
 * One lock guards every capo call from processing, flushing, enabling and pitch changes. The
 * prepared flag, cleared by a seek, makes the first flush-mode buffer afterwards flush the capo
 * exactly once.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioCapo;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioCapoProcessor
        extends AbstractAudioEffectProcessor implements AudioCapoController {
    /**
     * Volatile because isBufferRequired reads it without taking the lock while setEnabled may
     * write it.
     */
    public volatile boolean enabled = false;

    /**
     * Passed to capo.prepare on each successful connection; it cannot change after construction.
     */
    public final boolean tempoMode;

    public final AudioCapo capo = new AudioCapo();
    /**
     * False at start and after each seek; the first flush-mode processBuffered call flushes the
     * capo and sets it true.
     */
    public boolean prepared;
    /**
     * Guards every capo call in processBuffered, setPitch, setEnabled and deliverFlush.
     */
    public final Object lock  = new Object();


    public AudioCapoProcessor(String name, boolean tempoMode) {
        super(name, AllocateRule.UP_STREAM);
        this.tempoMode = tempoMode;
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioTempoPitchProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AudioTempoPitchProcessorOutputPin(this, 0);
    }

    public static class AudioTempoPitchProcessorInputPin extends AbstractAudioEffectProcessorInputPin {
        public final AudioCapoProcessor processor;

        public AudioTempoPitchProcessorInputPin(@NonNull AudioCapoProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public int getBufferCount() {
            return 8;
        }

        @Override
        public boolean completeConnection(boolean isSuccess, Pin.AbstractOutputPin outputPin) {
            if(isSuccess) {
                // The prepare result replaces isSuccess, so a capo that cannot handle the
                // negotiated format fails the connection.
                isSuccess = processor.capo
                        .prepare(getNegotiatedFormat().getAudioFormat(), processor.tempoMode );
            }
            return super.completeConnection(isSuccess, outputPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;

            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;

            if (format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT)
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;

            // Only mono or stereo passes; unlike the noise-suppress node, no sample rate is
            // checked here.
            int channelCount = format.getAudioFormat().getChannels();
            if(channelCount!=1 && channelCount !=2){
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }
    }

    public static class AudioTempoPitchProcessorOutputPin extends AbstractAudioEffectProcessorOutputPin {
        public AudioTempoPitchProcessorOutputPin(@NonNull AudioCapoProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    @Override
    public boolean isBufferRequired() {
        return enabled;
    }

    @Override
    public boolean deliverSeek(int id, Time seekPosition) {
        this.prepared = false;
        return super.deliverSeek(id, seekPosition);
    }

    @Override
    public ErrorCode processBuffered(MediaPackage deliverPackage, boolean isFlush) {
        // Bytes per sample times channels gives the frame size; if getBytes is 4, a stereo package
        // of 4096 bytes holds 4096 / 8 = 512 frames.
        int byteSamplePerSampleCount = deliverPackage.getMediaFormat().getAudioFormat().getBitPerSample().getBytes();
        int channelsCount = deliverPackage.getMediaFormat().getAudioFormat().getChannels();
        ByteBuffer bytebuffer = deliverPackage.getBuffer();
        ((Buffer) bytebuffer).rewind();
        // A flush call feeds the capo no new input, whatever the package holds.
        int inputSamples = isFlush ? 0 :deliverPackage.getSize() / (byteSamplePerSampleCount * channelsCount);
        // The output room is the full buffer capacity, not the input size; a capacity of 8192
        // bytes with 8-byte frames offers 1024 frames.
        int outSamples = bytebuffer.capacity() / (byteSamplePerSampleCount * channelsCount);
        int outputSamples;

        synchronized (lock){
            // the capo is flushed only once per flush sequence
            if(isFlush && !prepared) {
                capo.flush();
                prepared = true;
            }
            outputSamples = capo.process(bytebuffer, inputSamples, bytebuffer, outSamples);
        }

        // A negative result is a codec error, while zero only skips the package and leaves its
        // size unchanged.
        if (outputSamples <= 0) {
            if (outputSamples < 0) {
                return NodeErrorCode.getCodecError();
            }
            return AbstractAudioEffectProcessor.NodeErrorCode.SKIPPED;
        }

        // Frames go back to bytes, e.g. 300 frames of 8 bytes give a size of 2400.
        deliverPackage.setSize(outputSamples * byteSamplePerSampleCount * channelsCount);
        return PipelineErrorCode.SUCCESS;
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Issue id 1 under the node id that NodeIDProvider assigns to this class name.
         */
        public static final NodeErrorCode codecError =
                new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1);

        public NodeErrorCode(PipelineErrorCode parent, short nodeIDIssueId) {
            super(parent, NodeIDProvider.getInstance().
                            getId(AudioCapoProcessor.class.getName()),
                    nodeIDIssueId);
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }
    }

    @Override
    public boolean setPitch(int pitch) {
        synchronized (lock){
            // The call throws while the node can still enter STATE_NONE, so pitch is accepted only
            // in states where that transition is refused.
            if(canEnterState(State.StateValue.STATE_NONE)) {
                throw new IllegalArgumentException("Cannot set pitch in state: " + getState().name());
            }

            return capo.setPitchSemitones(pitch);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling flushes the capo under the lock; disabling leaves its state as it is.
        if (this.enabled) {
            synchronized (lock){
                capo.flush();
            }
        }
    }

    @Override
    public boolean deliverFlush(int id) {
        // Flushes under the lock but leaves prepared alone, so only a seek re-arms the flush in
        // processBuffered.
        synchronized (lock){
            capo.flush();
        }
        return super.deliverFlush(id);
    }
}
