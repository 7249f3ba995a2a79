/*
 * Adds reverb to each packet while enabled. It converts the packet to a fixed 48 kHz stereo float
 * format, runs the reverberator into a reusable output buffer, and passes that buffer and format
 * on in place of the input. A shared lock keeps setParameter and processing from using the
 * reverberator at the same time. doPrepare creates the converter and reverberator; doStop and
 * doRelease release them.
 */
package com.evmevik.core.engine.syncprocessor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioReverberator;
import com.evmevik.core.engine.media.audio.format.AudioFormatConvertor;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.media.audio.utils.BiResult;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

import java.nio.ByteBuffer;

public class ReverbProcessor extends BaseProcessor implements AudioReverbConfig {

    public final MAudioFormat audioFormat;
    /**
     * The working format for the converter and the reverberator, independent of audioFormat;
     * stages after this one receive packets in this format while reverb is on.
     */
    public final MAudioFormat internalFormat = new MAudioFormat(48000,
            2,
            MAudioFormat.BitPerSample.PCM_FLOAT);
    /**
     * Its buffer is reused across packets and replaced only when too small, so each output is
     * overwritten by the next packet.
     */
    public final ExternalDataPacket outputPacket = new ExternalDataPacket();
    /**
     * Guards the reverberator, which both setParameter and doProcess use.
     */
    public final Object lock = new Object();

    public AudioReverberator reverberator;
    public AudioFormatConvertor formatConvertor;
    public volatile boolean enabled;

    public ReverbProcessor(MAudioFormat audioFormat) {
        super("ReverbProcessor");
        this.audioFormat = audioFormat;
    }

    @Override
    public ErrorCode setParameter(@NonNull Parameter parameter) {
        MLog.e("ReverbProcessor", "setParameter: " + parameter);
        // Parameters are applied in a fixed order, and the first rejected one returns the
        // parameter error. Setters that succeeded before it stay in effect.
        synchronized (lock) {
            if (!reverberator.setRoomSize(parameter.getRoomSize())) {
                return ProcessErrorCode.getParameterError();
            }

            if (!reverberator.setWidth(parameter.getWidth())) {
                return ProcessErrorCode.getParameterError();
            }

            if (!reverberator.setDry(parameter.getDry())) {
                return ProcessErrorCode.getParameterError();
            }

            if (!reverberator.setPreDelay(parameter.getPreDelay())) {
                return ProcessErrorCode.getParameterError();
            }

            if (!reverberator.setDamping(parameter.getDamping())) {
                return ProcessErrorCode.getParameterError();
            }

            if (!reverberator.setWet(parameter.getWet())) {
                return ProcessErrorCode.getParameterError();
            }

            return ProcessorErrorCode.DEFAULT;
        }
    }

    @Override
    public ErrorCode doPrepare() {
        // The converter is built for the internal format, and the reverberator is initialised with
        // that format rather than with audioFormat.
        formatConvertor = new AudioFormatConvertor(internalFormat);
        reverberator = new AudioReverberator();
        if (!reverberator.init(internalFormat)) {
            return ProcessErrorCode.getInitError();
        }

        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        formatConvertor.release();
        reverberator.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        formatConvertor.release();
        reverberator.release();
        return super.doStop(latch);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MLog.e("ReverbProcessor", "setEnabled: " + enabled);
        this.enabled = enabled;
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet)
            throws Processor.ProcessException {
        if (enabled) {
            // the reverberator works on the internal format
            BiResult<MAudioFormat, ByteBuffer> result = formatConvertor.convert(
                    audioFormat,
                    packet.getBuffer());
            // Allocates a direct buffer with the converted buffer's capacity and byte order when
            // none exists yet or the current one is smaller; a larger existing buffer is kept.
            if (outputPacket.getBuffer() == null
                    || outputPacket.getBuffer().capacity() < result.second.capacity()) {
                ByteBuffer toBuffer = ByteBuffer.allocateDirect(result.second.capacity())
                        .order(result.second.order());
                outputPacket.setBuffer(toBuffer);
            }

            int code;
            result.second.rewind();
            outputPacket.getBuffer().rewind();
            synchronized (lock) {
                // Input and output lengths are given in samples over both channels, derived from
                // the converted buffer's limit and capacity.
                code = reverberator.process(result.second,
                        AudioUtils.toFrameCount(internalFormat, result.second.limit())
                                * internalFormat.getChannels(),
                        outputPacket.getBuffer(),
                        AudioUtils.toFrameCount(internalFormat, result.second.capacity())
                                * internalFormat.getChannels());
            }

            if (code < 0) {
                throw new Processor.ProcessException("capo process error");
            }
            // The returned sample count is turned into bytes; with 4-byte float samples, 1920
            // samples give a limit of 7680 bytes.
            code *= internalFormat.getBitPerSample().getBytes();
            outputPacket.getBuffer().limit(code);
            outputPacket.getBuffer().position(outputPacket.getBuffer().limit());

            outputPacket.setAudioFormat(internalFormat);
            // The packet now points at the shared output buffer and carries the internal format,
            // so its contents change on the next enabled call.
            packet.setAudioFormat(outputPacket.getAudioFormat());
            packet.setBuffer(outputPacket.getBuffer());
        }
        return packet;
    }

    /**
     * Code 1 for a failed reverberator init and code 2 for any rejected parameter, under the
     * processor id for this class name.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode initError = new ProcessErrorCode((short) 1);
        public static final ProcessErrorCode parameterError = new ProcessErrorCode((short) 2);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance().getProcessorId(ReverbProcessor.class.getName()),
                    internalErrorCode,
                    (short) 0);
        }

        public static ProcessErrorCode getInitError() {
            return initError;
        }

        public static ProcessErrorCode getParameterError() {
            return parameterError;
        }
    }
}
