/*
 * Wraps an Android camera as a single-output pipeline source: frames are captured into
 * SurfaceTexture-backed external textures and handed downstream as media packages. Camera and GL
 * work is wrapped in small Action objects and run through BlockingActions on the media thread of
 * this node's own EglContextProvider, and callers read each action's result right after run()
 * returns. Each frame follows one path: the texture's frame listener latches the image, takes a
 * package from the output pin's allocator, and calls deliverFrame. deliverFrame copies the
 * transform matrix, texture id and a rebased timestamp into the package and passes it to the
 * connected receiver. The released and frameStarted flags and the Time fields are shared between
 * the lifecycle calls and this frame path.
 */
package com.evmevik.core.engine.pipeline.source;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.texture.ExternalTextureObject;
import com.evmevik.core.engine.media.video.camera.AbstractCameraController;
import com.evmevik.core.engine.media.video.camera.Camera1Controller;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.utils.FpsMonitor;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CameraCaptureSource extends AbstractSource implements CameraController {

    private static final String TAG = "CameraCaptureSource";

    /**
     * Used only for the runtime camera-permission check.
     */
    public final Context context;
    /**
     * Facing that doPrepare always configures; later facing changes go through the camera actions.
     */
    public final CameraConfiguration.Facing defaultFacing = CameraConfiguration.Facing.FRONT;
    public final CameraCaptureSourceOutputPin outputPin = new CameraCaptureSourceOutputPin(this);
    /**
     * Only this controller instance is configured, bound to textures, started and released by this
     * node.
     */
    public final AbstractCameraController cameraController = new Camera1Controller();
    public final CameraErrorCallback cameraErrorCallback = new CameraErrorCallback();
    /**
     * Not final: configureAndOpenCamera overwrites width and height with what the controller
     * actually accepted, and the allocator and pin formats read them afterwards.
     */
    public int previewWidth;
    public int previewHeight;
    public final int frameRate;
    /**
     * Copy of the last transform seen, so deliverFrame writes the facing into the package only
     * when the matrix changes.
     */
    public final float[] lastTransformMatrix = new float[16];
    public final float[] transformMatrix = new float[16];
    /**
     * One external texture per facing, so bindSurfaceToCamera can attach the matching
     * SurfaceTexture without recreating GL objects on a switch.
     */
    public final ExternalTextureObject frontTexture = new ExternalTextureObject();
    public final ExternalTextureObject backTexture = new ExternalTextureObject();
    /**
     * False until the first frame reaches deliverFrame; doPrepare resets it.
     */
    public volatile boolean frameStarted = false;
    /**
     * Volatile because it is written by lifecycle calls and read on the frame-callback path; while
     * it is true, frames are latched but dropped.
     */
    public volatile boolean released = false;

    /**
     * Owns the EGL context and the mediaThread; every texture and camera action below runs on that
     * thread.
     */
    public final EglContextProvider eglContextProvider;
    public final MediaThread mediaThread;
    public final FpsMonitor fpsMonitor;

    /**
     * Each BlockingAction keeps one reusable action object; the setters on the action must be
     * called before run() so that run() sees the new facing.
     */
    public final BlockingAction<ErrorCode, PrepareCameraAction> prepareAction;
    public final BlockingAction<Boolean, GenerateSurfaceTextureAction> generateTextureAction;
    public final BlockingAction<Boolean, StartCameraPreviewAction> startPreviewAction;
    public final BlockingAction<Boolean, StopCameraPreviewAction> stopPreviewAction;

    public final BlockingAction<Boolean, ReleaseCameraAction> releaseCameraAction;
    public final BlockingAction<Boolean, ReleaseSurfaceTextureAction> releaseTextureAction;
    public final BlockingAction<Boolean, SwitchCameraAction> switchCameraAction;

    /**
     * Texture timestamp of the previous frame; zero means no frame has been seen yet since
     * doPrepare.
     */
    public final Time baseTime = Time.fromNanos(0L);
    public final Time frameTime = Time.fromNanos(0L);  // 单帧时间戳
    public final Time offsetTime = Time.fromNanos(0L); // 帧间的增量偏移时间值
    public final Time outputTime = Time.fromNanos(0L); // 输出时间戳

    /**
     * Rejects a zero width or height and a frame rate outside 1..30, then builds the EGL provider
     * and the actions bound to its thread. For example, 1280x720 at 30 fps is accepted, but 31 fps
     * throws.
     */
    public CameraCaptureSource(@NonNull String label, Context context, int width, int height,
                               int framePerSecond) {
        super(label);

        if (width == 0 || height == 0) {
            throw new RuntimeException("camera preview size have a zero");
        }
        if (framePerSecond <= 0) {
            throw new RuntimeException("framePerSecond is zero");
        }
        if (framePerSecond > 30) {
            throw new RuntimeException("framePerSecond can not large 30");
        }
        this.context = context;
        this.previewWidth = width;
        this.previewHeight = height;
        this.frameRate = framePerSecond;
        // mediaThread is taken from the provider, so the actions created below share the
        // provider's thread.
        eglContextProvider = new EglContextProvider(label);
        mediaThread = eglContextProvider.getMediaThread();

        prepareAction = new BlockingAction<>(
                PrepareCameraAction.NAME,
                mediaThread,
                new PrepareCameraAction(this)
        );

        generateTextureAction = new BlockingAction<>(
                GenerateSurfaceTextureAction.NAME,
                mediaThread,
                new GenerateSurfaceTextureAction(this)
        );

        startPreviewAction = new BlockingAction<>(
                StartCameraPreviewAction.NAME,
                mediaThread,
                new StartCameraPreviewAction(this)
        );

        stopPreviewAction = new BlockingAction<>(
                StopCameraPreviewAction.NAME,
                mediaThread,
                new StopCameraPreviewAction(this)
        );

        releaseCameraAction = new BlockingAction<>(
                ReleaseCameraAction.NAME,
                mediaThread,
                new ReleaseCameraAction(this)
        );

        releaseTextureAction = new BlockingAction<>(
                ReleaseSurfaceTextureAction.NAME,
                mediaThread,
                new ReleaseSurfaceTextureAction(this)
        );

        switchCameraAction = new BlockingAction<>(
                SwitchCameraAction.NAME,
                mediaThread,
                new SwitchCameraAction(this)
        );

        // 设置共享上下文
        eglContextProvider.init(SharedEglContextProvider.getSharedContext());

        // Each FpsMonitor report goes to FpsReporter, which averages readings and sends them to
        // statistics.
        fpsMonitor = new FpsMonitor(label, false);
        fpsMonitor.setListener(new FpsReporter());
    }

    @Override
    public int getPinCount() {
        // Exactly one pin; getPin returns it for index 0 and null for any other index.
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        switch (index) {
            default:
                return null;

            case 0:
                return outputPin;
        }
    }

    /**
     * Throws instead of returning an error code, so any lifecycle step that calls it fails hard
     * when the CAMERA permission has not been granted.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("not granted camera permission");
        }
    }

    /**
     * Resets the per-session flags and all four clocks so that timestamps restart from zero, then
     * configures the camera with the default facing on the media thread. The parent's prepare runs
     * only if configuration succeeded.
     */
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        checkCameraPermission();
        frameStarted = false;
        released = false;
        frameTime.setZero();
        baseTime.setZero();
        offsetTime.setZero();
        outputTime.setZero();

        // 配置摄像头
        prepareAction.getAction().setFacing(defaultFacing);
        // Blocks until configureAndOpenCamera has run on mediaThread, so the result read on the
        // next line is the fresh one.
        prepareAction.run();
        ErrorCode errorCode = prepareAction.getAction().getResult();
        if (!errorCode.isSuccess()) {
            return errorCode;
        }
        return super.doPrepare();
    }

    /**
     * Creates both textures if needed, then starts preview on the facing the controller is
     * currently configured with. A facing chosen by an earlier switch therefore survives a
     * restart.
     */
    @Override
    public ErrorCode doStart(TraceCountDownLatch traceCountDownLatch) {
        generateTextureAction.run();
        // Frames are accepted again from here, even before preview has started.
        released = false;

        boolean opened = generateTextureAction.getResult().booleanValue();
        if (!opened) {
            // A texture that cannot be created maps to cameraDeviceFailure (node code 4); a
            // preview that will not start maps to cameraDeviceError (node code 2).
            return NodeErrorCode.cameraDeviceFailure;
        }

        startPreviewAction.getAction().setFacing(cameraController.getConfiguration().getFacing());
        startPreviewAction.run();
        opened = startPreviewAction.getResult().booleanValue();
        if (!opened) {
            return NodeErrorCode.cameraDeviceError;
        }

        // The FPS monitor runs only between start and stop, or resume and pause.
        fpsMonitor.start();
        return super.doStart(traceCountDownLatch);
    }

    /**
     * Same texture and preview steps as doStart, but without starting the FPS monitor.
     */
    @Override
    public ErrorCode doStartPreview() {
        generateTextureAction.run();
        released = false;

        boolean opened = generateTextureAction.getResult().booleanValue();
        if (!opened) {
            return NodeErrorCode.cameraDeviceFailure;
        }

        startPreviewAction.getAction().setFacing(cameraController.getConfiguration().getFacing());
        startPreviewAction.run();
        opened = startPreviewAction.getResult().booleanValue();
        if (!opened) {
            return NodeErrorCode.cameraDeviceError;
        }

        return super.doStartPreview();
    }

    @Override
    public ErrorCode doStopPreview() {
        stopPreviewAction.run();
        // Set before the stop result is checked, so frames arriving while the camera stops are
        // dropped; the local released on the next line is the stop result, not this field.
        released = true;

        boolean released = stopPreviewAction.getResult().booleanValue();
        if (!released) {
            return NodeErrorCode.cameraDeviceError;
        }
        return super.doStopPreview();
    }

    /**
     * Returns at once: the camera release is posted to mediaThread with the caller's latch, and
     * the latch is counted down only after the release has run.
     */
    @Override
    public ErrorCode doStop(TraceCountDownLatch traceCountDownLatch) {
        fpsMonitor.stop();
        // Pins are freed and released is set before the camera is released, so late frames are
        // dropped instead of being delivered to a freed pin.
        freePins();
        released = true;

        // 此处异步投递释放摄像头任务
        ReleaseCameraAction releaseCameraAction = new ReleaseCameraAction(this);
        // A fresh ReleaseCameraAction is used so the latch does not stay on the shared
        // releaseCameraAction used by doRelease.
        releaseCameraAction.setLatch(traceCountDownLatch);
        mediaThread.postWithDefaultDelay(releaseCameraAction);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doPause() {
        fpsMonitor.stop();
        return super.doPause();
    }

    @Override
    public ErrorCode doResume() {
        fpsMonitor.start();
        return super.doResume();
    }

    /**
     * Releases the camera, then the textures, then the EGL provider last, because both actions run
     * on the provider's thread and context. Only the camera release decides the returned code.
     */
    @Override
    public ErrorCode doRelease() {
        releaseCameraAction.run();
        releaseTextureAction.run();
        eglContextProvider.release();

        boolean released = releaseCameraAction.getResult().booleanValue();
        if (!released) {
            return NodeErrorCode.cameraDeviceError;
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Idempotent: returns true at once when both SurfaceTextures already exist. Otherwise it makes
     * the EGL context current and creates the front texture and then the back one, each with its
     * own frame listener that carries its facing.
     */
    public final boolean prepareTextures() {
        if (frontTexture.getSurfaceTexture() != null &&
                backTexture.getSurfaceTexture() != null) {
            return true;
        }

        // Texture creation needs a current GL context on the calling thread, which is mediaThread
        // when this runs through GenerateSurfaceTextureAction.
        eglContextProvider.makeCurrent();
        List<ExternalTextureObject> textureObjects =
                Arrays.asList(frontTexture, backTexture);
        List<CameraConfiguration.Facing> facings =
                Arrays.asList(CameraConfiguration.Facing.FRONT, CameraConfiguration.Facing.BACK);

        // Index i pairs textureObjects with facings, so frontTexture gets FRONT and backTexture
        // gets BACK; if the first create fails, it returns false before the second texture is
        // tried.
        for (int i = 0; i < textureObjects.size(); i++) {
            if (!textureObjects.get(i).create()) {
                return false;
            }
            textureObjects.get(i).getSurfaceTexture().setOnFrameAvailableListener(
                    new OnFrameAvailableCallbackDelegate(this, textureObjects.get(i), facings.get(i)));
        }
        return true;
    }

    /**
     * 配置摄像头
     */
    public final ErrorCode configureAndOpenCamera(CameraConfiguration.Facing facing) {
        // Builds a full configuration from the current fields and hands it to the controller. A
        // non-none media error becomes node code 3 with the media code as sub-code, and any
        // exception becomes cameraDeviceError.
        try {
            CameraConfiguration configuration = new CameraConfiguration();
            configuration.setWidth(this.previewWidth);
            configuration.setHeight(this.previewHeight);
            configuration.setFacing(facing);
            configuration.setFrameRate(frameRate);

            MediaErrorCode errorCode = cameraController.configure(configuration);
            if (!errorCode.isNone()) {
                return NodeErrorCode.fromMediaError(errorCode);
            }

            // 读取可能被修改的配置
            this.previewWidth = cameraController.getConfiguration().getWidth();
            this.previewHeight = cameraController.getConfiguration().getHeight();
            // 监听摄像头错误
            cameraController.setErrorCallback(cameraErrorCallback);
            return PipelineErrorCode.SUCCESS;

        } catch (Exception ex) {
            // The exception is only printed; the caller sees cameraDeviceError without the cause.
            ex.printStackTrace();
            return NodeErrorCode.cameraDeviceError;
        }
    }

    /**
     * 释放摄像头
     */
    public final boolean releaseCameraController() {
        // The error callback is cleared first, so errors raised while the camera closes are not
        // logged or reported.
        cameraController.setErrorCallback(null);
        return cameraController.release();
    }

    /**
     * FRONT selects frontTexture and any other facing selects backTexture, so the surface matches
     * the listener that stamps frames with that facing.
     */
    public final void bindSurfaceToCamera(CameraConfiguration.Facing facing) {
        if (facing == CameraConfiguration.Facing.FRONT) {
            cameraController.setSurfaceTexture(frontTexture.getSurfaceTexture());
        } else {
            cameraController.setSurfaceTexture(backTexture.getSurfaceTexture());
        }
    }

    /**
     * 绑定纹理并打开指定的摄像头
     */
    public final boolean openCameraWithFacing(CameraConfiguration.Facing facing) {
        // The surface is bound before the camera opens, so the first frames already go to the
        // texture of the requested facing.
        bindSurfaceToCamera(facing);
        return cameraController.openCamera(facing);
    }

    public final boolean startCameraPreview(CameraConfiguration.Facing facing) {
        // Binds again because a switch may have changed which texture the controller should feed.
        bindSurfaceToCamera(facing);
        return cameraController.startPreview();
    }

    public final boolean stopCameraPreview() {
        return cameraController.stopPreview();
    }

    /**
     * Exact float comparison over all 16 entries; any single differing entry counts as a change.
     */
    public final boolean isTransformChanged() {
        for (int i = 0; i < transformMatrix.length; i++) {
            if (transformMatrix[i] != lastTransformMatrix[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据纹理时间戳计算输出时间戳
     */
    public final void updateTimestamps(MediaPackage mediaPackage, ExternalTextureObject textureObject) {
        // 计算帧间增量
        frameTime.setValue(textureObject.getTimestamp());
        // Skipped on the first frame, when baseTime is still zero, so offsetTime keeps its zero
        // from doPrepare instead of taking the whole raw timestamp.
        if (baseTime.isPositive()) {
            frameTime.subtract(baseTime, offsetTime);
        }
        // baseTime advances on every frame, even when the delta is not added below, so an interval
        // that is not accumulated is dropped rather than carried into the next frame.
        baseTime.set(frameTime);

        // 满足运行状态时才累加增量
        if (canEnterState(State.StateValue.STATE_RUNNING)) {
            // Example: texture timestamps 100, 133 and 166 give offsets 0, 33 and 33, so
            // outputTime runs 0, 33, 66 when running is allowed on every frame; if it is not
            // allowed on the second frame, output runs 0, 0, 33.
            outputTime.addAssign(offsetTime);
        }
        // The package gets the accumulated output clock, not the camera's raw timestamp.
        mediaPackage.getTimestamp().set(outputTime);
    }

    /**
     * 处理来自 SurfaceTexture 的每一帧
     */
    public final void deliverFrame(MediaPackage output, ExternalTextureObject textureObject, CameraConfiguration.Facing facing) {
        // Checked again here because released can change between the listener's check and this
        // call; the package is released instead of leaking.
        if (released) {
            output.release();
            return;
        }

        // Assumes the output pin is connected; the receiver comes from the connected input pin.
        PackageReceiver outputPackageReceiver = outputPin.getConnectedInputPin().getReceiver();
        // On the first frame of a session the receiver is queried once for end of stream and for
        // acceptance at time zero; the return values are ignored.
        if (!frameStarted) {
            outputPackageReceiver.isEndOfStream();
            outputPackageReceiver.canReceiveAt(Time.fromNanos(0L));
            frameStarted = true;
        }

        SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) output.getExternalData();
        // The transform is read twice: once into the package and once into the node's buffer used
        // for change detection.
        textureObject.getSurfaceTexture().getTransformMatrix(externalData.getTransformMatrix());
        textureObject.getSurfaceTexture().getTransformMatrix(transformMatrix);
        // Facing is written into the package only when the transform differs from the last
        // frame's, for example after a switch between front and back.
        if (isTransformChanged()) {
            externalData.setFacing(facing);
            System.arraycopy(transformMatrix, 0, lastTransformMatrix, 0, lastTransformMatrix.length);
        }

        // The package carries the GL texture id, not pixel data, so receivers must use a context
        // shared with this node's EGL context.
        externalData.setTextureUnit(textureObject.getTextureId());
        // One unit per frame, matching getBufferSize of 1.
        output.setSize(1);

        // 更新时间戳
        updateTimestamps(output, textureObject);

        // 向后传递
        ErrorCode errorCode = outputPackageReceiver.receive(output);
        // A failed receive does not stop capture; the error is handed to the engine and the next
        // frame is still delivered.
        if (!errorCode.isSuccess()) {
            getEngine().reportError(errorCode);
        }
    }

    /**
     * Despite its name, this opens the camera with the given facing: it creates textures,
     * configures the camera and starts preview, and returns true only if all three steps succeed.
     */
    @Override
    public boolean canSwitchTo(CameraConfiguration.Facing facing) {
        if (isInState(State.StateValue.STATE_PREVIEW) &&
                isInState(State.StateValue.STATE_RUNNING) &&
                isInState(State.StateValue.STATE_PAUSE)) {
            return false;
        }
        // Throws when the permission is missing, like doPrepare.
        checkCameraPermission();
        MLog.debug(TAG, "openCamera " + facing.name());

        // Textures are created first so that preview can bind a surface right after configuration.
        generateTextureAction.run();
        boolean opened = generateTextureAction.getResult().booleanValue();
        if (!opened) {
            return false;
        }

        // Stores the facing on the shared prepare action, so a later doPrepare sets it back to
        // defaultFacing before running.
        prepareAction.getAction().setFacing(facing);
        prepareAction.run();

        opened = prepareAction.getResult().isSuccess();
        if (!opened) {
            return false;
        }

        // The facing is stored on the start action too and is reused the next time it runs.
        startPreviewAction.getAction().setFacing(facing);
        startPreviewAction.run();

        return startPreviewAction.getResult().booleanValue();
    }

    /**
     * Despite its name, this switches the camera: it runs openCameraWithFacing on mediaThread,
     * which binds the facing's texture and opens that camera, and returns the result.
     */
    @Override
    public boolean isFacingAvailable(CameraConfiguration.Facing facing) {
        if (isInState(State.StateValue.STATE_PREVIEW) &&
                isInState(State.StateValue.STATE_RUNNING) &&
                isInState(State.StateValue.STATE_PAUSE)) {
            return false;
        }
        MLog.debug(TAG, "switchCamera " + facing.name());

        switchCameraAction.getAction().setFacing(facing);
        switchCameraAction.run();

        return switchCameraAction.getResult().booleanValue();
    }

    /**
     * Despite its name, this closes the camera: it stops preview and then releases the controller,
     * and returns false if either step fails; the textures and EGL context are kept.
     */
    @Override
    public boolean isCameraOpen() {
        if (isInState(State.StateValue.STATE_PREVIEW) &&
                isInState(State.StateValue.STATE_RUNNING) &&
                isInState(State.StateValue.STATE_PAUSE)) {
            return false;
        }
        MLog.debug(TAG, "closeCamera");

        stopPreviewAction.run();

        boolean released = stopPreviewAction.getResult().booleanValue();
        if (!released) {
            return false;
        }
        // Release runs only when stop succeeded.
        releaseCameraAction.run();
        return releaseCameraAction.getResult().booleanValue();
    }

    /**
     * Makes the packages for the output pin; each one carries a SurfaceTextureExternalData sized
     * to the preview at the time the package is made.
     */
    public static class ExternalDataPackageAllocator extends CommonAllocator {

        public final CameraCaptureSource owner;

        private ExternalDataPackageAllocator(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int size) {
            // The texture type passed to the constructor is overwritten below with EXTERNAL.
            SurfaceTextureExternalData externalData = new SurfaceTextureExternalData(TextureRenderer.TextureType.NORMAL);
            // The package carries the preview size; the texture unit is set per frame in
            // deliverFrame.
            externalData.setHeight(owner.previewHeight);
            externalData.setWidth(owner.previewWidth);
            externalData.setTextureType(TextureRenderer.TextureType.EXTERNAL);
            return new CommonMediaPackage(this, format, size, externalData);
        }
    }

    /**
     * The single output pin; the formats it advertises and checks are video external textures with
     * the current preview size and the node's frame rate.
     */
    public static class CameraCaptureSourceOutputPin extends OutputPin {

        public final CameraCaptureSource owner;

        public CameraCaptureSourceOutputPin(@NonNull CameraCaptureSource owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            // Returns false for every allocator offered, so the connection relies on this pin's
            // own allocator from createAllocator.
            return false;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {

            // Includes the media thread and EGL core so a downstream node can tell which GL
            // context the texture belongs to.
            MEglFormat eglFormat = new MEglFormat(
                    owner.mediaThread,
                    owner.eglContextProvider.getEglCore(),
                    owner.eglContextProvider.getEglCore().getGlVersion()
            );
            MMediaFormat mediaFormat = new MMediaFormat(
                    MMediaFormat.MajorFormat.VIDEO,
                    MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM,
                    null,
                    eglFormat
            );
            Vector<MMediaFormat> outputFormats = new Vector<>();
            outputFormats.add(mediaFormat);
            // Size is read when formats are asked for, so it reflects any size the controller
            // adjusted during configuration.
            mediaFormat.getVideoFormat().setWidth(owner.previewWidth);
            mediaFormat.getVideoFormat().setHeight(owner.previewHeight);
            mediaFormat.getVideoFormat().setFrameRate(owner.frameRate);
            return outputFormats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            // Built without the EGL format that getSupportedFormats attaches; only the fields set
            // here take part in the compare.
            MMediaFormat mediaFormat = new MMediaFormat(
                    MMediaFormat.MajorFormat.VIDEO,
                    MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM,
                    null
            );
            // Width and height are set the same way as in getSupportedFormats, so the format
            // checked here matches the advertised one.
            mediaFormat.getVideoFormat().setWidth(owner.previewWidth);
            mediaFormat.getVideoFormat().setHeight(owner.previewHeight);
            mediaFormat.getVideoFormat().setFrameRate(owner.frameRate);

            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(format, mediaFormat));
        }

        @Override
        public PackageAllocator createAllocator() {
            return new ExternalDataPackageAllocator(owner);
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat format) {
            return super.applyConnection(allocator, format);
        }

        /**
         * One unit per package, matching setSize(1) in deliverFrame.
         */
        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            return 1;
        }

        /**
         * One package in flight; when the allocator has none to give, the frame listener drops the
         * frame.
         */
        @Override
        public int getBufferCount() {
            return 1;
        }
    }

    // ################## Error Code ##################

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * Node-specific codes: 1 state, 2 device error, 3 media/codec error (made in
         * mediaErrorToCode), 4 device failure.
         */
        public static final NodeErrorCode stateError = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 1);
        public static final NodeErrorCode cameraDeviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
        public static final ErrorCode cameraDeviceFailure = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4);

        /**
         * The node id comes from this class's name, so every code from this node shares one id.
         */
        public NodeErrorCode(PipelineErrorCode pipeCode, short nC) {
            super(pipeCode, NodeIDProvider.getInstance().getId(CameraCaptureSource.class.getName()), nC);
        }

        public NodeErrorCode(PipelineErrorCode pipeCode, short nC, short sC) {
            super(pipeCode, NodeIDProvider.getInstance().getId(CameraCaptureSource.class.getName()), nC, sC);
        }

        public static NodeErrorCode getStateError() {
            return stateError;
        }

        public static ErrorCode fromMediaError(MediaErrorCode mediaErrorCode) {
            return mediaErrorToCode(mediaErrorCode);
        }

        /**
         * A none media error maps to SUCCESS; any other keeps its numeric code as the sub-code
         * under CODEC_ERROR.
         */
        public static ErrorCode mediaErrorToCode(MediaErrorCode mediaErrorCode) {
            if (mediaErrorCode.isNone()) {
                return PipelineErrorCode.SUCCESS;
            }
            return new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 3, mediaErrorCode.getCode());
        }
    }

    /**
     * 统计帧率
     */
    public static class FpsReporter implements FpsMonitor.Listener, _Core_ {

        /**
         * Running totals of FPS readings since the last report.
         */
        public int frameRateSum;
        public int frameCount;

        private FpsReporter() {
        }

        /**
         * Sends the integer average every 60 readings, then starts over. Example: 60 readings that
         * sum to 1750 report 1750 / 60 = 29, because the division truncates.
         */
        @Override
        public void onFps(int fps) {
            frameCount++;
            frameRateSum += fps;

            if (frameCount >= 60) {
                reportFrameRate(frameRateSum / frameCount);
                frameCount = 0;
                frameRateSum = 0;
            }
        }

        /**
         * The same average is logged and sent to StatisticsManager under the code
         * camera_capture_frame_rate with the value as ext0.
         */
        @MethodLogReporter(
                @Log(
                        code = "camera_capture_frame_rate",
                        params = "{ext0: $averageFps}"
                )
        )
        public final void reportFrameRate(int averageFps) {
            MLog.info(TAG, "report fps: " + averageFps);
            StatisticsManager.getInstance()
                    .report(new StatisticsLogBuilder("camera_capture_frame_rate").setType(0).setLevel(100)
                            .putExtra("ext0", String.valueOf(averageFps)).build());
        }
    }

    /**
     * Runs prepareTextures on mediaThread, where the EGL context can be made current.
     */
    public static class GenerateSurfaceTextureAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "GenerateSurfaceTextureAction";

        public final CameraCaptureSource owner;
        /**
         * Holds the last run's outcome; false until the first run.
         */
        public boolean result;

        private GenerateSurfaceTextureAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = owner.prepareTextures();
        }
    }

    /**
     * Runs configureAndOpenCamera with the facing set beforehand.
     */
    public static class PrepareCameraAction implements Action<ErrorCode>, _Core_ {

        private static final String NAME = "PrepareAction";

        public final CameraCaptureSource owner;
        /**
         * Starts as the state error, so reading the result before any run gives a failure rather
         * than null.
         */
        public ErrorCode result = NodeErrorCode.getStateError();
        public CameraConfiguration.Facing facing;

        private PrepareCameraAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public void setFacing(CameraConfiguration.Facing facing) {
            this.facing = facing;
        }

        @Override
        public void run() {
            // A null facing is passed through unchanged when setFacing was never called.
            result = owner.configureAndOpenCamera(facing);
        }
    }

    /**
     * Binds the facing's texture and starts preview; the facing must be set before run().
     */
    public static class StartCameraPreviewAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "StartCameraPreviewAction";

        public final CameraCaptureSource owner;
        public boolean result;
        public CameraConfiguration.Facing facing;

        private StartCameraPreviewAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setFacing(CameraConfiguration.Facing facing) {
            this.facing = facing;
        }


        @Override
        public void run() {
            result = owner.startCameraPreview(facing);
        }
    }

    /**
     * Stops preview only; the camera stays configured and the textures stay alive.
     */
    public static class StopCameraPreviewAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "StopCameraPreviewAction";

        public final CameraCaptureSource owner;
        public boolean result;

        private StopCameraPreviewAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = owner.stopCameraPreview();
        }
    }

    /**
     * Used by isFacingAvailable to open the camera on a new facing after binding its texture.
     */
    public static class SwitchCameraAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "SwitchCameraAction";

        public final CameraCaptureSource owner;
        public boolean result;
        public CameraConfiguration.Facing facing;

        private SwitchCameraAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setFacing(CameraConfiguration.Facing facing) {
            this.facing = facing;
        }

        @Override
        public void run() {
            result = owner.openCameraWithFacing(facing);
        }
    }

    /**
     * Releases the controller; when a latch is set it is counted down after the release, whatever
     * the result.
     */
    public static class ReleaseCameraAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "ReleaseAction";

        public final CameraCaptureSource owner;
        public boolean result;
        /**
         * Set only for the one-off instance posted by doStop.
         */
        public TraceCountDownLatch latch;

        private ReleaseCameraAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setLatch(TraceCountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            result = owner.releaseCameraController();

            if (latch != null) {
                latch.countDown(this);
                // Cleared so a later run of this instance cannot count the same latch down twice.
                latch = null;
            }
        }
    }

    /**
     * Releases both external textures; the result is set to true whatever the releases do.
     */
    public static class ReleaseSurfaceTextureAction implements Action<Boolean>, _Core_ {

        private static final String NAME = "ReleaseSurfaceTextureAction";

        public final CameraCaptureSource owner;
        public boolean result;

        private ReleaseSurfaceTextureAction(CameraCaptureSource owner) {
            this.owner = owner;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // The EGL context is made current first because the GL textures are deleted on this
            // thread.
            owner.eglContextProvider.makeCurrent();
            final List<ExternalTextureObject> textureObjects =
                    Arrays.asList(owner.frontTexture, owner.backTexture);
            for (int i = 0; i < textureObjects.size(); i++) {
                textureObjects.get(i).release();
            }
            result = true;
        }
    }

    /**
     * Only logs the error and sends a camera_error statistic with the code; it does not change the
     * node's state or stop delivery.
     */
    public static class CameraErrorCallback implements Camera.ErrorCallback, _Core_ {

        private CameraErrorCallback() {
        }

        @MethodLogReporter(
                @Log(
                        code = "camera_error",
                        params = "{error_code: $error}"
                )
        )
        @Override
        public void onError(int error, Camera camera) {
            MLog.error(TAG, "camera error: camera = " + camera + ", error = " + error);
            StatisticsManager.getInstance()
                    .report(new StatisticsLogBuilder("camera_error").setType(0).setLevel(100)
                            .putExtra("error_code", String.valueOf(error)).build());
        }
    }

    /**
     * 处理来自相机的每一帧
     */
    public static class OnFrameAvailableCallbackDelegate implements SurfaceTexture.OnFrameAvailableListener, _Core_ {

        /**
         * One listener per texture, fixed at creation to that texture and its facing.
         */
        public final CameraCaptureSource owner;
        public final ExternalTextureObject texture;
        public final CameraConfiguration.Facing facing;

        public OnFrameAvailableCallbackDelegate(CameraCaptureSource owner, ExternalTextureObject texture,
                                                CameraConfiguration.Facing facing) {
            this.owner = owner;
            this.texture = texture;
            this.facing = facing;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Every callback counts toward the FPS monitor, including frames that are dropped
            // later.
            owner.fpsMonitor.onFrame();

            // 更新 SurfaceTexture 内容
            texture.updateTexImage();
            // The frame is latched first and only then dropped when released, so the
            // SurfaceTexture's pending image is consumed even when it is not delivered.
            if (owner.released) {
                return;
            }

            // With the allocator's single package in use, null is returned and the frame is
            // skipped instead of waiting.
            MediaPackage mediaPackage = owner.outputPin.getAllocator().get(-1);
            if (mediaPackage == null) {
                return;
            }
            // deliverFrame takes over the package: it either hands it to the receiver or releases
            // it.
            owner.deliverFrame(mediaPackage, texture, facing);
        }
    }
}
