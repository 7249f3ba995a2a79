/*
 * Runs audio through an equalizer and then a limiter, changing the packet buffer in place.
 * doPrepare builds both effects and initialises them from audioFormat, and doStop flushes and then
 * releases them. When enabled, doProcess runs the two stages in turn. Each stage starts from
 * position zero and leaves the position equal to the new limit. applyParameters forwards band
 * gains to the equalizer, and getBandInformation turns its band frequencies into short, distinct
 * labels.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioEqualizer;
import com.evmevik.core.engine.media.audio.effect.AudioLimiter;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EqualizeProcessor extends BaseProcessor
        implements AudioEqualizeConfig {

    public AudioEqualizer equalizer;
    public MAudioFormat audioFormat;
    /**
     * Written by setEqualizeEnabled and read on each doProcess call; volatile so a change made on
     * another thread is seen by the next packet.
     */
    public volatile boolean enabled;

    public AudioLimiter limiter;

    @Override
    public void setEqualizeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ErrorCode doPrepare() {
        equalizer = new AudioEqualizer();
        // Initialisation stops at the first failure: if the equalizer fails, no limiter is created
        // and the equalizer error is returned.
        if (!equalizer.init(audioFormat)) {
            return ProcessErrorCode.getEqualizerError();
        }

        limiter = new AudioLimiter();
        if (!limiter.init(audioFormat)) {
            return ProcessErrorCode.getLimiterError();
        }

        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Both effects are flushed before either is released.
        equalizer.flush();
        limiter.flush();
        equalizer.release();
        limiter.release();
        return super.doStop(latch);
    }

    @Override
    public boolean applyParameters(ArrayList<Parameter> parameters) {
        // Splits each parameter into parallel index and gain arrays, so position i in both refers
        // to the same band. An empty list passes two empty arrays, and the equalizer's boolean is
        // returned unchanged.
        int[] indexes = new int[parameters.size()];
        int[] gains = new int[parameters.size()];
        for (int i = 0; i < parameters.size(); i++) {
            indexes[i] = parameters.get(i).getIndex();
            gains[i] = parameters.get(i).getValue();
        }
        return equalizer.setParameters(indexes, gains);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet)
            throws Processor.ProcessException {
        if (enabled) {
            packet.getBuffer().rewind();
            // The buffer's limit is passed as the length, and a non-negative return becomes the
            // new limit, so the stage may shorten the valid data or keep it.
            int code = equalizer.processFloat(packet.getBuffer(), packet.getBuffer().limit());
            if (code < 0) {
                throw new Processor.ProcessException("equalizer process error! code=" + code);
            }
            packet.getBuffer().limit(code);
            // Setting the position to the limit leaves the buffer in its written state; the
            // limiter step below rewinds it again.
            packet.getBuffer().position(packet.getBuffer().limit());

            // run the limiter on the equalized output
            packet.getBuffer().rewind();
            code = limiter.processFloat(packet.getBuffer(), packet.getBuffer().limit());
            if (code < 0) {
                throw new Processor.ProcessException("equalizer limit process error! code=" + code);
            }
            packet.getBuffer().limit(code);
            packet.getBuffer().position(packet.getBuffer().limit());
        }
        return packet;
    }

    @Override
    public ArrayList<BandInformation> getBandInformation() {
        float[] frequencies = equalizer.getFrequencies();
        ArrayList<BandInformation> bands = new ArrayList<>(frequencies.length);
        for (int i = 0; i < frequencies.length; i++) {
            String label;
            // Frequencies up to 1000 Hz are labelled in whole hertz, so 250 becomes 250hz and 1000
            // becomes 1000hz; higher ones are labelled in kilohertz.
            double f = frequencies[i] / 1000.0f;
            if (f <= 1.0) {
                label = ((int) frequencies[i]) + "hz";
            } else {
                // add decimal places until the label differs from the existing ones
                int bits = 0;
                // Each pass widens the pattern by one optional decimal: # then #.# then #.##. For
                // 2000 then 2500 Hz, the first gives 2khz. The second also formats as 2khz under
                // #, so it is retried with #.# and becomes 2.5khz. Only earlier labels are
                // compared, so the first band keeps its short form.
                while (true) {
                    StringBuilder pattern = new StringBuilder("#");
                    if (bits > 0) {
                        pattern.append(".");
                    }

                    for (int j = 0; j < bits; j++) {
                        pattern.append("#");
                    }

                    DecimalFormat format = new DecimalFormat(pattern.toString());
                    label = format.format(f) + "khz";

                    boolean exist = false;
                    for (int k = 0; k < bands.size(); k++) {
                        if (bands.get(k).getLabel().equals(label)) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist) {
                        break;
                    }

                    bits++;
                }
            }
            bands.add(new BandInformation(label, frequencies[i]));
        }
        return bands;
    }

    protected EqualizeProcessor() {
        super(null);
    }

    /**
     * Error codes for this processor, keyed by the id ProcessorIdProvider gives for this class
     * name, with internal code 1 for the equalizer and 2 for the limiter.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode equalizerError =
                new ProcessErrorCode((short) 1);
        public static final ProcessErrorCode limiterError =
                new ProcessErrorCode((short) 2);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance()
                    .getProcessorId(EqualizeProcessor.class.getName()), internalErrorCode, (short) 0);
        }

        public static ProcessErrorCode getEqualizerError() {
            return equalizerError;
        }

        public static ProcessErrorCode getLimiterError() {
            return limiterError;
        }
    }
}
