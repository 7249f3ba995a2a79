package app.audio.processor;

import zalnerix.live.core.engine.media.audio.utils.AudioAmplitudeModifier;
import zalnerix.live.core.engine.syncprocessor.base.Processor$ProcessException;

import java.nio.Buffer;

import app.filter.AmplitudeControl;
import app.processor.AudioFrame;
import app.processor.Processor;
import pipeline.ResultStatus;

/**
 * Scales float samples in place by the current gain.
 */
public class AmplitudeModifyProcessor extends Processor implements AmplitudeControl {
    public final AudioAmplitudeModifier modifier = new AudioAmplitudeModifier();
    /**
     * Volatile so a gain set from another thread is seen on the next frame; 1.0 leaves samples
     * unchanged.
     */
    public volatile float gain = 1.0f;

    public AmplitudeModifyProcessor() {
        super("AmplitudeModifyProcessor");
    }

    @Override
    public ResultStatus prepare() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public AudioFrame process(AudioFrame frame) throws Processor$ProcessException {
        ((Buffer) frame.getBuffer()).rewind();
        // Processes the whole buffer up to its limit, with the position reset to 0 first.
        if (!modifier.modifyFloatByteBuffer(frame.getBuffer(), gain, frame.getBuffer().limit())) {
            throw new Processor$ProcessException("amplitude modifier process error!");
        }
        ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());
        return frame;
    }
}
