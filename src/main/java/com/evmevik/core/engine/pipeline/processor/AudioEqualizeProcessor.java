/*
 * Runs a switchable equalizer on float PCM audio inside the base class's buffered effect
 * processing. isBufferRequired reports the enabled flag, and processBuffered runs the equalizer
 * over one package at a time, shrinking the package to the equalizer's output size. Every
 * equalizer call made here except getFrequencies goes through lock, so processing, parameter
 * changes, enabling and flushes do not overlap. Band labels built from the equalizer's frequencies
 * are returned for display.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioEqualizer;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AudioEqualizeProcessor extends AbstractAudioEffectProcessor implements AudioEqualizeConfig {
    public final AudioEqualizer equalizer = new AudioEqualizer();

    /**
     * Volatile because isBufferRequired reads it without taking lock.
     */
    public volatile boolean enabled = false;
    public final Object lock = new Object();

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioEqualizeProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AudioEqualizeProcessorOutputPin(this, 0);
    }

    @Override
    public boolean isBufferRequired() {
        return enabled;
    }

    @Override
    public ErrorCode processBuffered(MediaPackage mediaPackage,boolean flushOrEos) {
        int outSize;
        ByteBuffer buffer = mediaPackage.getBuffer();
        // For a flush or end of stream, -1 is passed instead of the package size.
        int bufferSize = flushOrEos ? -1 : mediaPackage.getSize();

        synchronized (lock) {
            outSize = equalizer.processFloat(buffer,bufferSize);
        }

        // A result of zero or less leaves the package size unchanged and reports SKIPPED.
        if(outSize <= 0){
            return NodeErrorCode.SKIPPED;
        }
        mediaPackage.setSize(outSize);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void setEqualizeEnabled(boolean enabled) {
        this.enabled = enabled;

        // Only enabling flushes the equalizer, so any state it kept from before it was disabled is
        // cleared before processing starts again.
        if(this.enabled) {
            synchronized (lock) {
                equalizer.flush();
            }
        }
    }

    @Override
    public boolean applyParameters(ArrayList<Parameter> parameters) {
        // Copies the indexes and values into parallel arrays so that a single setParameters call
        // can apply them under the lock; the method always returns true.
        int [] index = new int[parameters.size()];
        int [] values = new int[parameters.size()];

        for (int i = 0;i < parameters.size();i++) {
            index[i] = parameters.get(i).getIndex();
            values[i] = parameters.get(i).getValue();
        }

        synchronized (lock) {
            equalizer.setParameters(index,values);
            return true;
        }
    }

    @Override
    public ArrayList<BandInformation> getBandInformation() {
        float [] freqs = equalizer.getFrequencies();
        ArrayList<BandInformation> bandInformations = new ArrayList<>(freqs.length);

        for (int i = 0;i < freqs.length;i++) {
            String name;
            double th = freqs[i] / 1000;

            // Frequencies up to 1000 Hz get whole-hertz labels such as "500hz", and 1000 itself
            // gives "1000hz". Higher bands are labelled in kHz, and only these are checked against
            // earlier labels.
            if (th <= 1) {
                name =  ((int)freqs[i]) + "hz";
            } else {
                // Add decimal places until the label differs from all earlier ones
                int k = 0;
                boolean duplicated;
                // The pattern gains one decimal place per pass: "#", then "#.#", and so on. With
                // 2000 and 2500, the first gives "2khz"; for 2500, "#" rounds half-even to "2khz",
                // which is already taken, so the next pass gives "2.5khz".
                do {
                    StringBuilder stringBuilder = new StringBuilder("#");
                    if(k > 0) {
                        stringBuilder.append(".");
                        for (int m = 0;m < k;m++){
                            stringBuilder.append("#");
                        }
                    }
                    k++;

                    DecimalFormat decimalFormat= new DecimalFormat(stringBuilder.toString());
                    name = decimalFormat.format(th) + "khz";

                    duplicated = false;
                    for (BandInformation bandInformation : bandInformations) {
                        if (bandInformation.getLabel().equals(name)) {
                            duplicated = true;
                            break;
                        }
                    }
                } while (duplicated);
            }

            bandInformations.add(new BandInformation(name,freqs[i]));
        }

        return bandInformations;
    }

    @Override
    public boolean deliverFlush(int upstreamPinIndex) {
        // The equalizer's held state is cleared before the flush is passed downstream.
        synchronized (lock) {
            equalizer.flush();
        }

        return super.deliverFlush(upstreamPinIndex);
    }

    public static class AudioEqualizeProcessorOutputPin extends AbstractAudioEffectProcessorOutputPin {
        public AudioEqualizeProcessorOutputPin(@NonNull AudioEqualizeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public static class AudioEqualizeProcessorInputPin extends AbstractAudioEffectProcessorInputPin{
        public final AudioEqualizeProcessor processor;

        public AudioEqualizeProcessorInputPin(@NonNull AudioEqualizeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean success, Pin.AbstractOutputPin output) {
            // On success the equalizer is initialised with the negotiated format, and its result
            // replaces success, so a failed init fails the connection.
            return super.completeConnection(success ? processor.equalizer.init(this.getNegotiatedFormat().getAudioFormat()) : success, output);
        }

        @Override
        public int getBufferCount() {
            // The input side asks for 8 buffers.
            return 8;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if(format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if(format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            // Only PCM with float samples is accepted before the base class's own check.
            if(format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }
    }

    public AudioEqualizeProcessor(String nodeName) {
        super(nodeName, AllocateRule.UP_STREAM);
    }
}
