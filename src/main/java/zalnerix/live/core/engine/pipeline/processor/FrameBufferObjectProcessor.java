/*
 * Runs a node built around BlurState and BlurFilter whose thread-side work goes through a
 * MediaThread. Release runs a blocking action that frees the blur resources, the shader renderer
 * and each held resource, and stop posts a StopAction carrying the caller's latch. End-of-stream,
 * flush and data callbacks each run a prepared BlockingAction and return its Boolean result; the
 * data callback first passes its timestamp to that action's task. Preparation initialises the blur
 * state and resets the scale type and three matrices. Failures are reported as FrameBufferError
 * codes that tag a pipeline code with this class's module id.
 */
package zalnerix.live.core.engine.pipeline.processor;

import android.opengl.Matrix;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.ImageScaleType;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import sync.ActionLatch;
import timing.Timestamp;
import resources.ResourceHolder;
import log.Logger;
import pipeline.ResultStatus;
import pipeline.Task;
import errors.ErrorBuilder;
import texture.shader.ShaderRenderer;
import blur.BlurFilter;
import blur.BlurState;

import java.util.List;
import java.util.Vector;

public class FrameBufferObjectProcessor extends PinnedProcessor {

    public BlurState blurState;

    public MediaThread thread;

    public List<ResourceHolder> resources;

    public float[] textureMatrix;
    public float[] modelMatrix;
    public float[] projectionMatrix;
    public ShaderRenderer renderer;
    public ImageScaleType scaleType;
    public BlurFilter blurFilter;
    public BlockingAction flushAction;
    public BlockingAction dataAction;
    public BlockingAction endOfStreamAction;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // If the blur state cannot initialise with the filter, prepare returns the default error,
        // the DEVICE_ERROR entry with sub-code 5, and leaves the matrices and scale type
        // untouched.
        if (!blurState.init(blurFilter)) {
            return FrameBufferError.defaultError();
        }

        scaleType = ImageScaleType.CENTER_CROP;
        // setIdentityM writes a 4x4 identity in place from offset 0, so each array must already
        // hold at least 16 floats.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);

        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        // The release action runs first, then blurState.release and then the base release, in that
        // order.
        new BlockingAction("ReleaseAction", thread, new FrameBufferObjectReleaseAction(this)).run();
        blurState.release();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        // Allocators are stopped synchronously and the rest of the stop is posted to the media
        // thread. Unlike the base doStop, this method does not count the latch down itself; the
        // posted StopAction holds it. SUCCESS here therefore does not mean the posted work has
        // finished.
        releaseAllocators();
        thread.postWithDefaultDelay(new StopAction(this, actionLatch));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean receiveEndOfStream(int channelIndex) {
        Logger.e("FrameBufferObjectProcessor", "receiveEndOfStream: " + channelIndex);
        endOfStreamAction.run();
        // The result is cast to Boolean and unboxed, so the action must have produced a non-null
        // result.
        return (Boolean) endOfStreamAction.getResult();
    }

    @Override
    public boolean flushPin(int channelIndex) {
        flushAction.run();
        return (Boolean) flushAction.getResult();
    }

    @Override
    public boolean receiveData(int channelIndex, Timestamp context) {
        // The data action's task must be an EndOfStreamRunnable, or the cast throws
        // ClassCastException. The timestamp is written into it before the action runs.
        EndOfStreamRunnable runnable = (EndOfStreamRunnable) dataAction.getAction();
        runnable.setTimestamp(context);
        dataAction.run();
        return (Boolean) dataAction.getResult();
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        // A single null entry, which the allocator start and stop loops skip.
        Vector<ConnectedAllocatorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    @Override
    public int getPinCount() {
        // Reports two pins, while getPin returns null for every index.
        return 1 + 1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    /**
     * Error codes for this processor. Each is built from a pipeline code, the module id that
     * ErrorBuilder returns for this class's name, and a sub-code from 1 to 5.
     */
    public static class FrameBufferError extends PackedErrorCode {
        public static final FrameBufferError allocatorError;
        public static final FrameBufferError deviceError1;
        public static final FrameBufferError deviceError2;
        public static final FrameBufferError deviceError3;
        public static final FrameBufferError deviceError4;

        static {
            allocatorError = new FrameBufferError(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
            deviceError1 = new FrameBufferError(PipelineErrorCode.DEVICE_ERROR, (short) 2);
            deviceError2 = new FrameBufferError(PipelineErrorCode.DEVICE_ERROR, (short) 3);
            deviceError3 = new FrameBufferError(PipelineErrorCode.DEVICE_ERROR, (short) 4);
            deviceError4 = new FrameBufferError(PipelineErrorCode.DEVICE_ERROR, (short) 5);
        }

        public FrameBufferError(PipelineErrorCode pipelineErrorCode, short value) {
            // The module id is looked up by the fully qualified class name as each constant is
            // created during static initialisation.
            super(pipelineErrorCode, ErrorBuilder.getInstance().getModuleId(FrameBufferObjectProcessor.class.getName()), value);
        }

        public static FrameBufferError defaultError() {
            // Returns deviceError4, the DEVICE_ERROR entry with sub-code 5, which doPrepare uses
            // when blur initialisation fails.
            return deviceError4;
        }
    }

    /**
     * One-shot action that doStop posts to the media thread. It binds the stop latch as its
     * context, its cancel does nothing and its getResult returns null.
     */
    public static class StopAction extends OneShotAction {
        public final FrameBufferObjectProcessor owner;

        public StopAction(FrameBufferObjectProcessor owner, ActionLatch actionLatch) {
            this.owner = owner;
            bindContext(actionLatch);
        }

        @Override
        public void cancel() {
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            // Built from the owner's title, so a processor titled Blur is named Blur:StopAction.
            return owner.getTitle() + ":StopAction";
        }
    }

    /**
     * Frees the owner's thread-side state through the static accessors. It releases the blur
     * resources first, then the renderer if one is set, then each held resource in list order, and
     * finally empties the list.
     */
    public static class FrameBufferObjectReleaseAction implements Task {
        public final FrameBufferObjectProcessor owner;

        public FrameBufferObjectReleaseAction(FrameBufferObjectProcessor owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return "FrameBufferObjectReleaseAction";
        }

        @Override
        public void run() {
            FrameBufferObjectProcessor.blurStateOf(owner).releaseResources();

            if (FrameBufferObjectProcessor.rendererOf(owner) != null) {
                FrameBufferObjectProcessor.rendererOf(owner).release();
                // Setting the renderer to null after releasing it means a second run skips it
                // instead of releasing it twice.
                FrameBufferObjectProcessor.setRenderer(owner, null);
            }

            int i = 0;
            // size() is read on every pass, so the list must not change while the loop runs.
            while (i < FrameBufferObjectProcessor.resourcesOf(owner).size()) {
                ((ResourceHolder) FrameBufferObjectProcessor.resourcesOf(owner).get(i)).release();
                ++i;
            }

            // Clearing after the loop drops the released holders, so a later run has nothing left
            // to release.
            FrameBufferObjectProcessor.resourcesOf(owner).clear();
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    /**
     * Task carried by the data action. receiveData writes the frame timestamp into it through
     * setTimestamp before the action runs, and getResult returns whatever Boolean is held in
     * result.
     */
    public static class EndOfStreamRunnable implements Task {
        public Boolean result;
        public FrameBufferObjectProcessor owner;
        public Timestamp timestamp;

        public void setTimestamp(Timestamp t) {
            // Writes into the existing timestamp via set, so the field must already be non-null.
            timestamp.set(t);
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }

        @Override
        public void run() {
            throw null;
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    /**
     * Used by FrameBufferObjectReleaseAction to read the owner's blur state.
     */
    public static BlurState blurStateOf(FrameBufferObjectProcessor owner) {
        return owner.blurState;
    }

    public static List resourcesOf(FrameBufferObjectProcessor owner) {
        return owner.resources;
    }

    public static ShaderRenderer rendererOf(FrameBufferObjectProcessor owner) {
        return owner.renderer;
    }

    /**
     * Stores the renderer on the owner and returns the same value.
     */
    public static ShaderRenderer setRenderer(FrameBufferObjectProcessor owner, ShaderRenderer renderer) {
        owner.renderer = renderer;
        return renderer;
    }
}
