/*
 * Measures maximum power per frequency for the audio passing through and hands frames on without
 * changing them. The counter is created along with the processor and initialised for format in
 * doPrepare. processBuffer feeds it each frame's bytes up to the limit, and getPowerCountValues
 * reads the accumulated values back.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioFrequencyMaxPowerCounter;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import registry.ProcessorRegistry;
import pipeline.ResultStatus;

public class FrequencyMaxPowerProcessor extends Processor {
    public final AudioFrequencyMaxPowerCounter powerCounter = new
            AudioFrequencyMaxPowerCounter();
    public final MAudioFormat format;

    public FrequencyMaxPowerProcessor(MAudioFormat format) {
        super("FrequencyMaxPowerCountProcessor");
        this.format = format;
    }

    @Override
    public ResultStatus doPrepare() {
        // A failed init yields the shared state with code 1 instead of SUCCESS.
        return !powerCounter.init(format) ?
                FrequencyMaxPowerInitFailed.getInstance() : ProcessorStatus.SUCCESS;
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws
            ProcessException {
        // The result of process is ignored, so a counting problem never stops the frame.
        powerCounter.process(frame.getBuffer(), frame.getBuffer().limit());
        return frame;
    }

    /**
     * Returns the counter's current values; nothing here synchronizes this read with
     * processBuffer.
     */
    public int[] getPowerCountValues() {
        return powerCounter.GetPowerCountValues();
    }

    public static final class FrequencyMaxPowerInitFailed extends
            ProcessorState {

        public static final FrequencyMaxPowerInitFailed instance = new
                FrequencyMaxPowerInitFailed((short) 1);

        public FrequencyMaxPowerInitFailed(short errorCode) {
            super(ProcessorRegistry.getInstance().getId(FrequencyMaxPowerProcessor.class.getName()), errorCode, (short) 0);
        }

        public static FrequencyMaxPowerInitFailed getInstance() {
            return instance;
        }
    }
}
