/*
 * Collects per-frequency power values from the audio passing through without changing the packet.
 * The counter is made in the constructor and set up for the format in doPrepare. doProcess feeds
 * it each packet's buffer, and getFrequencyPowers returns the values gathered so far.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioFrequencyMaxPowerCounter;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

public class AudioFrequencyMaxPowerCountProcessor extends BaseProcessor {

    public final AudioFrequencyMaxPowerCounter counter;
    public final MAudioFormat format;

    public AudioFrequencyMaxPowerCountProcessor(MAudioFormat format) {
        super("FrequencyMaxPowerCountProcessor");
        this.counter = new AudioFrequencyMaxPowerCounter();
        this.format = format;
    }

    @Override
    public ErrorCode doPrepare() {
        // An init failure returns error code 1 from the nested ProcessErrorCode rather than the
        // default.
        if (counter.init(format)) {
            return ProcessorErrorCode.DEFAULT;
        }
        return ProcessErrorCode.getInstance();
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        // The buffer limit is passed as the amount to read, and the same packet is returned for
        // the next processor.
        counter.processSamples(packet.getBuffer(), packet.getBuffer().limit());
        return packet;
    }

    /**
     * Returns whatever the counter currently holds, so the values depend on the packets already
     * processed.
     */
    public int[] getFrequencyPowers() {
        return counter.getPowerValues();
    }

    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode instance = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short errorCode) {
            super(ProcessorIdProvider.getInstance().getProcessorId(EqualizeProcessor.class.getName()), errorCode, (short) 0);
        }

        public static ProcessErrorCode getInstance() {
            return instance;
        }
    }


}
