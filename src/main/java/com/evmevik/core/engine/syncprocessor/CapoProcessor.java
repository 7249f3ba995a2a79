/*
 * Shifts audio pitch by a number of semitones through AudioCapo when enabled, writing into a
 * separate output packet. doPrepare builds the capo for format and the compensation flag, setPitch
 * forwards to it, and doStop flushes, clears and releases it in that order. doProcess returns
 * outputPacket instead of the input, so the same packet object and buffer are reused and
 * overwritten on every call.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioCapo;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

import java.nio.ByteBuffer;

public class CapoProcessor extends BaseProcessor implements AudioCapoController {

    public AudioCapo capo;

    /**
     * Volatile so setEnabled on another thread is seen by doProcess; when false, the input packet
     * is returned as is.
     */
    public volatile boolean enabled;

    public MAudioFormat format;

    public ExternalDataPacket outputPacket;

    public boolean useCompensation;

    @Override
    public ErrorCode doPrepare() {
        capo = new AudioCapo();
        if (!capo.prepare(format, useCompensation)) {
            return ProcessErrorCode.getInstance();
        }
        return ProcessorErrorCode.DEFAULT;
    }


    @Override
    public boolean setPitch(int fret) {
        // The fret count is passed straight through as semitones and the capo's result is
        // returned; capo exists only after doPrepare.
        return capo.setPitchSemitones(fret);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch callback) {
        capo.flush();
        capo.clear();
        capo.release();
        return super.doStop(callback);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        if (!enabled) {
            return packet;
        }
        packet.getBuffer().rewind();
        // The output buffer is grown to the input's capacity with the input's byte order, and
        // reused while it is large enough.
        if (outputPacket.getBuffer() == null
                || outputPacket.getBuffer().capacity() < packet.getBuffer().capacity()) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(packet.getBuffer().capacity()).order(packet.getBuffer().order());
            outputPacket.setBuffer(buffer);
        }
        outputPacket.getBuffer().rewind();
        int frames = AudioUtils.toFrameCount(format, packet.getBuffer().limit());
        int samples = frames * format.getChannels();
        // The output may hold at most as many samples as were put in; for example, 240 frames of
        // stereo give 480 in and at most 480 out.
        int samplesOut = samples;
        int result = capo.process(packet.getBuffer(), samples, outputPacket.getBuffer(), samplesOut);
        if (result < 0) {
            throw new Processor.ProcessException("capo process error! code=" + result);
        }
        final int byteSize = format.getBitPerSample().getBytes();
        // The result is a sample count: 480 samples of 2 bytes set the limit to 960, and the
        // position is moved to that limit.
        outputPacket.getBuffer().limit(result * byteSize);
        outputPacket.getBuffer().position(outputPacket.getBuffer().limit());
        // The output packet keeps the input's audio format.
        outputPacket.setAudioFormat(packet.getAudioFormat());
        return outputPacket;
    }

    protected CapoProcessor() {
        super(null);
    }

    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode instance = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short errorCode) {
            super(ProcessorIdProvider.getInstance().getProcessorId(CapoProcessor.class.getName()), errorCode, (short) 0);
        }

        public static ProcessErrorCode getInstance() {
            return instance;
        }
    }

}
