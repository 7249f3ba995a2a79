/*
 * Runs each frame through an AudioCapo effect while enabled and writes the result into a separate
 * output frame instead of the input. doPrepare creates the effect and prepares it with format and
 * fastMode, so both must be set before it runs. doStop flushes, clears and then releases the
 * effect. The output frame's buffer grows to match the input's capacity and is reused, so a
 * returned frame is overwritten by the next call.
 */
package app.audio.processor;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.effect.AudioCapo;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import registry.ProcessorRegistry;
import sync.ActionLatch;
import pipeline.ResultStatus;

public class CapoProcessor extends Processor {
    public boolean fastMode;
    public AudioCapo capo;
    public AudioFrame output;
    public volatile boolean enabled;
    public MAudioFormat format;

    @Override
    public ResultStatus doPrepare() {
        capo = new AudioCapo();
        if (!capo.prepare(format, fastMode)) {
            return CapoInitFailed.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        capo.flush();
        capo.clear();
        capo.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        if (enabled) {
            ((Buffer) frame.getBuffer()).rewind();
            // A new direct buffer in the input's byte order is allocated only when output has none
            // or a smaller one. For example, a 4096-byte input after 2048-byte ones causes one
            // reallocation.
            if ( null == output.getBuffer() || output.getBuffer().capacity() < frame.getBuffer().capacity()) {
                ByteBuffer newBuffer = ByteBuffer.allocateDirect(frame.getBuffer().capacity()).order(frame.getBuffer().order());
                output.setBuffer(newBuffer);
            }
            ((Buffer) output.getBuffer()).rewind();
            // The count is frames times channels, the total number of samples; the output is
            // allowed exactly as many samples as came in.
            int inBytes = AudioFormatUtils.framesFromBytes(format, frame.getBuffer().limit()) * format.getChannels();
            int outBytes = inBytes;
            int len = capo.process(frame.getBuffer(), inBytes, output.getBuffer(), outBytes);
            // A negative result is an error code. Otherwise len samples times bytes per sample
            // becomes the output limit, and the position moves to it.
            if (len < 0) {
                throw new ProcessException("capo process error! code=" + len);
            }

            ((Buffer) output.getBuffer()).limit(len * format.getBitPerSample().getBytes());
            ((Buffer) output.getBuffer()).position(output.getBuffer().limit());
            // The input's format is copied so that stages further down see the same format on the
            // output frame.
            output.setFormat(frame.getFormat());
            return output;
        }
        // When disabled, the input frame goes on unchanged and the output frame is left as it was.
        return frame;
    }

    protected CapoProcessor(){
        super(null);
    }

    /**
     * Its single instance carries this processor's registry id with error code 1.
     */
    public static final class CapoInitFailed extends ProcessorState {
        public static final CapoInitFailed instance = new CapoInitFailed((short) 1);

        public CapoInitFailed(short errorCode) {
            super(ProcessorRegistry.getInstance().getId(CapoProcessor.class.getName()), errorCode, (short) 0);
        }

        public static CapoInitFailed getInstance() {
            return instance;
        }
    }
}
