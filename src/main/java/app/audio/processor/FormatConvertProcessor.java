package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.ObjectPair;
import zalnerix.live.core.engine.syncprocessor.base.Processor$ProcessException;

import java.nio.ByteBuffer;

import app.audio.convert.ReverbInput;
import app.processor.AudioFrame;
import app.processor.Processor;
import app.sync.ActionLatch;
import pipeline.ResultStatus;

/**
 * Swaps in a new format and buffer per frame from ReverbInput; the frame's original buffer is
 * replaced, not modified.
 */
public class FormatConvertProcessor extends Processor {
    public ReverbInput converter;
    public final MAudioFormat format;

    public FormatConvertProcessor(String name, MAudioFormat format) {
        super(name);
        this.format = format;
    }

    @Override
    public ResultStatus prepare() {
        // The converter is built on prepare and released on stop, so process is valid only between
        // the two.
        converter = new ReverbInput(format);
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus reset() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus stop(ActionLatch latch) {
        converter.release();
        return super.stop(latch);
    }

    @Override
    public AudioFrame process(AudioFrame frame) throws Processor$ProcessException {
        // The pair is read as first = new format, second = new buffer; the casts depend on that
        // order.
        ObjectPair pair = converter.convert(frame.getFormat(), frame.getBuffer());
        frame.setFormat((MAudioFormat) pair.first);
        frame.setBuffer((ByteBuffer) pair.second);
        return frame;
    }
}
