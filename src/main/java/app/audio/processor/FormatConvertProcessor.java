/*
 * Converts the audio of each frame to the target format given at construction. The ReverbInput
 * converter is created in doPrepare and released in doStop. processBuffer replaces both the
 * frame's format and its buffer with the pair the converter returns, so later stages see the
 * converted data in the same frame object.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.ObjectPair;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.ByteBuffer;

import app.audio.convert.ReverbInput;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import sync.ActionLatch;
import pipeline.ResultStatus;

public class FormatConvertProcessor extends Processor {
    public ReverbInput converter;
    public final MAudioFormat format;

    public FormatConvertProcessor(String name, MAudioFormat format) {
        super(name);
        this.format = format;
    }

    @Override
    public ResultStatus doPrepare() {
        converter = new ReverbInput(format);
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        converter.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        // pair.first holds the format and pair.second the buffer; both are cast, so the converter
        // must return those types in that order.
        ObjectPair pair = converter.convert(frame.getFormat(), frame.getBuffer());
        frame.setFormat((MAudioFormat) pair.first);
        frame.setBuffer((ByteBuffer) pair.second);
        return frame;
    }
}
