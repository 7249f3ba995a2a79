/*
 * Applies reverb to stereo PCM_FLOAT audio packages as a pipeline node, writing the result back
 * into each package's own buffer. The input pin accepts only that format and initialises the
 * shared AudioReverberator with the negotiated format when a buffered connection completes.
 * setParameter pushes each value into the reverberator, and processInPlace runs it on each package
 * while reverb is enabled. The lock keeps parameter updates and processing from interleaving,
 * while the enabled flag is read without the lock.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioReverberator;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioReverbProcessor extends AbstractProcessorInPlace implements AudioReverbConfig {

    public final AudioReverberator reverberator = new AudioReverberator(); //音频混响器
    public final AtomicBoolean enabled = new AtomicBoolean(false); //是否开启混响
    /**
     * Held by both setParameter and processInPlace, so a parameter change never lands in the
     * middle of a process call.
     */
    public final Object lock = new Object(); //访问混响器的锁
    /**
     * Only processInPlace writes this, and only while reverb is enabled; a disabled pass leaves
     * the previous value in place.
     */
    public ErrorCode lastErrorCode = PipelineErrorCode.SUCCESS; //上一个执行结果

    public AudioReverbProcessor(String nodeName) {
        super(nodeName, AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    }

    public static AudioReverberator getReverberator(AudioReverbProcessor processor) {
        return processor.reverberator;
    }

    /**
     * Sets each value on the reverberator in a fixed order and stops at the first setter that
     * returns false. Setters that already ran for that call are not undone here, so a rejected
     * parameter can leave the reverberator partly updated.
     */
    public final ErrorCode validateParameter(@NonNull AudioReverbConfig.Parameter parameter) {
        if (!reverberator.setWet(parameter.getWet())) {
            return NodeErrorCode.getParameterError();
        }
        if (!reverberator.setDry(parameter.getDry())) {
            return NodeErrorCode.getParameterError();
        }
        if (!reverberator.setRoomSize(parameter.getRoomSize())) {
            return NodeErrorCode.getParameterError();
        }
        if (!reverberator.setWidth(parameter.getWidth())) {
            return NodeErrorCode.getParameterError();
        }
        if (!reverberator.setDamping(parameter.getDamping())) {
            return NodeErrorCode.getParameterError();
        }
        if (!reverberator.setPreDelay(parameter.getPreDelay())) {
            return NodeErrorCode.getParameterError();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() { //输入pin
        return new AudioReverbProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() { //输出pin
        return new AudioReverbProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode setParameter(@NonNull Parameter parameter) {
        synchronized (lock) {
            // Parameters are refused only in STATE_NONE, and that case throws rather than
            // returning an error code.
            if (isInState(State.StateValue.STATE_NONE)) {
                throw new IllegalArgumentException("Cannot set parameter in state: " + getState().name());
            }
            return validateParameter(parameter);
        }
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // When reverb is off the package passes through untouched and succeeds.
        if (!enabled.get()) {
            return PipelineErrorCode.SUCCESS;
        }
        // The sample width in bytes turns byte counts into sample counts. For PCM_FLOAT, a
        // 4096-byte package gives a count of 1024 interleaved values.
        int nBytes = mediaPackage.getMediaFormat().getAudioFormat().getBitPerSample().getBytes();
        ByteBuffer in = mediaPackage.getBuffer();
        in.rewind();
        int count = mediaPackage.getSize() / nBytes;
        // The package flags are scaled by the same sample width and passed as the reverberator's
        // last argument.
        int r = mediaPackage.getFlags() / nBytes;
        synchronized (lock) {
            // The same buffer is passed as both input and output, so the reverb overwrites the
            // package's samples.
            count = reverberator.process(in/*inBuffer*/, count, in/*outBuffer*/, r);
        }

        // A negative result is recorded as a processor error; any other result records success.
        if (count < 0) {
            lastErrorCode = NodeErrorCode.getProcessorError();
        } else {
            lastErrorCode = PipelineErrorCode.SUCCESS;
        }
        return lastErrorCode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public static class AudioReverbProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public final AudioReverbProcessor processor;

        public AudioReverbProcessorInputPin(@NonNull AudioReverbProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        /**
         * The reverberator is initialised only when the connection uses buffers. If init fails,
         * false is passed on to the base class instead of the caller's true.
         */
        @Override
        public boolean completeConnection(boolean useBuffer, Pin.AbstractOutputPin pinToConnect) {
            if (useBuffer) {
                useBuffer = getReverberator(processor).init(getNegotiatedFormat().getAudioFormat());
            }
            return super.completeConnection(useBuffer, pinToConnect);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            if (format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }
            if (format.getAudioFormat().getChannels() != 2) {
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }
            return super.acceptFormat(format);
        }

        @Override
        public int getBufferCount() {
            // Asks for eight buffers on this input pin.
            return 8;
        }

    }

    public static class AudioReverbProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {

        public AudioReverbProcessorOutputPin(@NonNull AudioReverbProcessor processor, int index) {
            super(processor, index);
        }

    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * Each node error pairs a base pipeline code with a sub-code (1 for processing, 2 for
         * parameters) and a node id looked up from this class's name.
         */
        public static final NodeErrorCode processorError = new NodeErrorCode(PipelineErrorCode.PROCESSOR_ERROR, (short) 1);

        public static final NodeErrorCode parameterError = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 2);

        public NodeErrorCode(PipelineErrorCode errorCode, short subCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(AudioReverbProcessor.class.getName()), subCode);
        }

        public static NodeErrorCode getParameterError() {
            return parameterError;
        }

        public static NodeErrorCode getProcessorError() {
            return processorError;
        }
    }

}
