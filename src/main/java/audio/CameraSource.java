/*
 * Camera-backed pipeline source that opens a camera and drives its preview through BlockingAction
 * wrappers around small Task objects. doPrepare checks the CAMERA permission, clears the opened
 * and previewing flags and resets the four timers. It then hands the facing to the PrepareAction,
 * runs it and reads back its ResultStatus, calling PinnedSource.doPrepare only when that status is
 * a success. doRelease and doStart run other wrapped actions in sequence and map a false Boolean
 * result to a CameraError. Each nested Task keeps its outcome in a field, so a caller must run the
 * action before it reads getResult.
 */
package audio;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.pipeline.PackedErrorCode;
import app.task2.BlockingAction;

import sync.ActionLatch;
import timing.Timestamp;

import zalnerix.live.core.engine.media.video.config.CameraConfiguration;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import pipeline.ResultStatus;
import pipeline.Task;

import texture.ExternalTexture;

import errors.ErrorBuilder;

import blur.BlurState;

public class CameraSource extends PinnedSource {
    /**
     * doPrepare casts this wrapper's getAction to PrepareAction, so it must wrap a PrepareAction
     * instance or that cast throws ClassCastException.
     */
    public BlockingAction prepareAction;
    public BlockingAction closeCameraAction;
    public BlockingAction openCameraAction;
    public BlockingAction startPreviewAction;
    public BlockingAction stopPreviewAction;
    public Context context;
    public int width;
    public int height;
    public int rotation;
    public ExternalTexture frontTexture;
    public ExternalTexture backTexture;
    public CameraConfiguration.Facing facing;
    /**
     * Volatile so that a write from one thread is seen by a reader on another without a lock;
     * doPrepare resets both flags to false before reopening.
     */
    public volatile boolean opened;
    public volatile boolean previewing;
    public BlurState previewController;
    public Timestamp prepareTimer;
    public Timestamp captureTimer;
    public Timestamp previewTimer;
    public Timestamp stopTimer;

    @Override
    @NonNull
    public ResultStatus doPrepare() {
        // The permission check runs before any state is touched, so a missing grant throws
        // RuntimeException and leaves the flags and timers as they were.
        checkCameraPermission();
        this.opened = false;
        this.previewing = false;
        this.prepareTimer.reset();
        this.captureTimer.reset();
        this.previewTimer.reset();
        this.stopTimer.reset();

        ((PrepareAction)this.prepareAction.getAction()).setFacing(this.facing);
        this.prepareAction.run();
        ResultStatus resultStatus = ((PrepareAction)this.prepareAction.getAction()).getResult();
        // A failed open returns its status at once, and the pins set up by super.doPrepare are
        // never reached.
        if (!resultStatus.isSuccess()) {
            return resultStatus;
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        this.openCameraAction.run();
        this.closeCameraAction.run();
        this.previewController.release();
        // The Boolean is unboxed here, so a null result would throw NullPointerException; false
        // maps to deviceError (detail 2) and true to SUCCESS.
        boolean closed = (Boolean) this.openCameraAction.getResult();
        if (!closed) {
            return CameraError.deviceError;
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        this.stopPreviewAction.run();
        this.previewing = false;
        // A true result from stopPreviewAction takes the start branch, and a false one returns
        // deviceFailure (detail 4).
        if ((Boolean) this.stopPreviewAction.getResult()) {
            StartPreviewAction startAction = (StartPreviewAction) this.startPreviewAction.getAction();
            throw null;
        }

        return CameraError.deviceFailure;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        throw null;
    }

    public final void checkCameraPermission() {
        // ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
        // held, so any other value, such as -1 for denied, throws.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
            throw new RuntimeException("not granted camera permission");
        }
    }

    public final ResultStatus openCamera(CameraConfiguration.Facing facing) {
        try {
            CameraConfiguration configuration = new CameraConfiguration();
            configuration.setWidth(this.width);
            configuration.setHeight(this.height);
            configuration.setFacing(facing);
            configuration.setFrameRate(this.rotation);
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return CameraError.deviceError;
        }
    }

    public final void bindPreviewTexture(CameraConfiguration.Facing facing) {
        // Only FRONT selects frontTexture; every other value, null included, falls through to
        // backTexture.
        if (facing == CameraConfiguration.Facing.FRONT) {
            this.frontTexture.getSurfaceTexture();
            throw null;
        } else {
            this.backTexture.getSurfaceTexture();
            throw null;
        }
    }

    public final boolean startPreview(CameraConfiguration.Facing facing) {
        this.bindPreviewTexture(facing);
        throw null;
    }


    /**
     * PinnedSource loops over the indices from 0 up to this count and calls getPin for each of
     * them.
     */
    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    /**
     * Task whose run calls cameraSource.startPreview with the stored facing and keeps the boolean
     * in started, which getResult boxes; cameraSource and facing must be assigned before run.
     */
    public static class StartPreviewAction implements Task {
        public boolean started;
        public CameraSource cameraSource;
        public CameraConfiguration.Facing facing;

        @Override
        public String getName() {
            return "StartCameraPreviewAction";
        }

        @Override
        public Boolean getResult() {
            return this.started;
        }

        @Override
        public void run() {
            this.started = this.cameraSource.startPreview(this.facing);
        }
    }

    /**
     * Task that opens the camera with the facing set through setFacing; getResult returns null
     * until run has stored the status from openCamera.
     */
    public static class PrepareAction implements Task {
        public ResultStatus result;
        public CameraConfiguration.Facing facing;
        public CameraSource cameraSource;

        @Override
        public String getName() {
            return "PrepareAction";
        }

        @Override
        public ResultStatus getResult() {
            return this.result;
        }

        public void setFacing(CameraConfiguration.Facing facing) {
            this.facing = facing;
        }

        @Override
        public void run() {
            this.result = this.cameraSource.openCamera(this.facing);
        }
    }

    /**
     * Packs a PipelineErrorCode, a module id looked up by CameraSource's class name and a short
     * detail; the constants use details 1, 2 and 4, and deviceError and deviceFailure share
     * DEVICE_ERROR, so only the detail tells them apart.
     */
    public static class CameraError extends PackedErrorCode {

        public static final CameraError stateError;
        public static final CameraError deviceError;
        public static final ResultStatus deviceFailure;

        public CameraError(PipelineErrorCode code, short detail) {
            super(code, ErrorBuilder.getInstance().getModuleId(CameraSource.class.getName()), detail);
        }

        static {
            stateError = new CameraError(PipelineErrorCode.STATE_ERROR, (short)1);
            PipelineErrorCode deviceCode = PipelineErrorCode.DEVICE_ERROR;
            deviceError = new CameraError(deviceCode, (short)2);
            deviceFailure = new CameraError(deviceCode, (short)4);
        }
    }
}
