/*
 * Flushable renderer that also serves as a completion listener and an audio effect. Start and stop
 * both run under stateLock2, so they cannot overlap. Render returns early when isAllowed matches
 * the stop or error state, and also for a negative or zero length. Otherwise it bounds the sample
 * buffer to that length and converts the byte count to frames using the input pin's audio format.
 * The sample is released on every path through the finally block.
 */
package app.render;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import errors.ErrorBuilder;
import app.filter.AudioEffect;
import app.pipeline.PackedErrorCode;
import sync.ActionLatch;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.PipelineState;
import pipeline.ResultStatus;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class StateAwareNode extends FlushableNodeBase implements PipelineState
        .CompletionListener, AudioEffect {
    public Object stateLock2;

    public StateAwareNode() {

    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        synchronized (stateLock2) {
            return super.doStart(latch);
        }
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        synchronized (stateLock2) {
            return super.doStop(latch);
        }
    }

    @Override
    public ResultStatus render(@NonNull MediaSample mediaSample) {
        try {
            if (isAllowed(State.StateValue.STATE_STOP)) {
                return (PipelineErrorCode.SUCCESS);
            }
            // The stop check comes first, so when both states match, the result is success rather
            // than the state error.
            if (isAllowed(State.StateValue.STATE_ERROR)) {
                return (StateErrors.stateError());
            }
            // The value from getSequenceNumber is used as the payload length in bytes: it sets the
            // buffer limit and feeds the frame conversion. Example: -1 yields the shared parameter
            // error, and 0 returns success without touching the buffer.
            int inputSize = mediaSample.getSequenceNumber();
            if (0 > inputSize) {
                return StateErrors.parameterError();
            } else if (0 == inputSize) {
                return (PipelineErrorCode.SUCCESS);
            }
            // Rewind sets the position to 0 and limit caps it at the length, so a length of 960
            // exposes bytes 0 to 959. The calls go through Buffer so that they bind to the methods
            // present on every Java version rather than the ByteBuffer overrides that newer
            // versions add.
            ByteBuffer inputData = mediaSample.getBuffer();
            ((Buffer) inputData).rewind();
            ((Buffer) inputData).limit(mediaSample.getSequenceNumber());

            // The frame count is derived from the audio format of the pin that createInputPin
            // returns.
            int inputCount = AudioFormatUtils.framesFromBytes(createInputPin().getMediaType().getAudioFormat(), mediaSample
                    .getSequenceNumber());


        } finally {
            // Release covers the early returns as well, so callers must not touch the sample after
            // render.
            mediaSample.release();
        }

        return (null);
    }

    @Override
    public void onComplete() {
        createInputPin().getMediaType().getAudioFormat().getSampleRate();
    }

    /**
     * Packed error codes tagged with the module id that ErrorBuilder assigns to this class name.
     * Each constant pairs a base pipeline code with the two short values given. stateError and
     * parameterError return shared instances rather than new ones.
     */
    public static class StateErrors extends PackedErrorCode {

        public static final StateErrors stateErrorResult = new StateErrors(PipelineErrorCode.STATE_ERROR, (short) 1, (short) 0);
        public static final StateErrors parameterErrorResult = new StateErrors(PipelineErrorCode.PARAMETER_ERROR, (short) 2, (short) 0);
        public static final StateErrors stateErrorCodeA = new StateErrors(PipelineErrorCode
                .STATE_ERROR, (short) 3, (short) -32767);
        public static final StateErrors stateErrorCodeB =
                new StateErrors(PipelineErrorCode.STATE_ERROR, (short) 4 ,(short) -32766);
        public static final StateErrors deviceErrorCodeA = new StateErrors(PipelineErrorCode
                .DEVICE_ERROR, (short) 5, (short) -3);
        public static final StateErrors deviceErrorCodeB = new StateErrors(PipelineErrorCode
                .DEVICE_ERROR, (short) 6, (short) -2);
        @SuppressLint("InlinedApi")
        public static final StateErrors deviceErrorCodeC = new StateErrors(PipelineErrorCode.DEVICE_ERROR, (short) 7, (short) -6);
        public static final StateErrors deviceErrorCodeD = new StateErrors(PipelineErrorCode
                .DEVICE_ERROR, (short) 8, (short) -1);


        public StateErrors(PipelineErrorCode baseCode, short targetId, short sourceId) {
            super(baseCode, ErrorBuilder.getInstance().getModuleId(StateAwareNode.class.getName()), targetId,
                    sourceId);
        }

        public static StateErrors stateError() {
            return stateErrorResult;
        }

        public static StateErrors parameterError() {
            return parameterErrorResult;
        }
    }
}
