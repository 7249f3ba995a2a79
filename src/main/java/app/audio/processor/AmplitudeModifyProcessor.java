/*
 * Scales the samples of every frame in place by the current gain, using a modifier that reads the
 * buffer as float data up to its limit. No preparation or per-frame state is needed beyond gain. A
 * false result from the modifier becomes a ProcessException.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.utils.AudioAmplitudeModifier;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.Buffer;

import app.filter.AudioEffect;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import pipeline.ResultStatus;

public class AmplitudeModifyProcessor extends Processor implements AudioEffect {
    public final AudioAmplitudeModifier modifier = new AudioAmplitudeModifier();
    /**
     * Volatile, and read once per frame, so a gain set from another thread applies from the next
     * frame on.
     */
    public volatile float gain = 1.0f;

    public AmplitudeModifyProcessor() {
        super("AmplitudeModifyProcessor");
    }

    @Override
    public ResultStatus doPrepare() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        ((Buffer) frame.getBuffer()).rewind();
        if (!modifier.modifyFloatByteBuffer(frame.getBuffer(), gain, frame.getBuffer().limit())) {
            throw new ProcessException("amplitude modifier process error!");
        }
        ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());
        return frame;
    }
}
