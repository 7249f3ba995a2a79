/*
 * Runs each camera frame through a beauty/effects stage inside a media pipeline. External OES
 * textures arrive on the input pin. If the FaceUnity SDK is authorized and beautyEnabled is true,
 * they are rendered through renderKit. Otherwise they are copied by a plain external-texture
 * renderer into a private frame buffer. The result goes downstream in a package drawn from the
 * output pin's allocator. Input-pin negotiation records width, height and frame rate, which size
 * the frame buffer, the SDK input, the allocator packages and the output format (the output has
 * width and height swapped). Effect settings are staged in shared lists under effectLock and
 * flagged through effectsDirty, so the frame path applies them before its next render. Stopping
 * posts an action to the negotiated media thread that frees the frame buffer.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.opengl.GLES20;
import android.os.Build;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FURenderManager;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.makeup.SimpleMakeup;
import com.faceunity.core.model.prop.Prop;
import com.faceunity.core.utils.FULogger;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.renderer.SingleExternalTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.FrameBufferObject;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.util.FaceUnityUtil;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.utils.JankRecorder;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class VideoEffectProcessor extends AbstractProcessor implements VideoEffectController {

  /**
   * Obtained once through FURenderKit.f() when the processor is built; every render-kit call in
   * this class goes through this instance.
   */
  public final FURenderKit renderKit = FURenderKit.f();
  /**
   * 理解为对外传输外部纹理的渲染引擎。
   */
  public SingleExternalTextureRenderer renderer;
  /**
   * 渲染虚拟纹理的缓冲区，由SingleExternalTextureRenderer渲染结果写入。
   */
  public FrameBufferObject frameBuffer;

  /**
   * Built lazily on the first effect-rendered frame from the width and height known at that time.
   * Later frames only update facing, transforms and the input texture on the same object.
   */
  public FURenderInputData inputData;
  /**
   * Written by the input pin's acceptFormat, so negotiation has to happen before the first frame.
   * These values size the frame buffer, the SDK input and every output package.
   */
  public int width;
  public int height;

  /**
   * Created in the input pin's setNegotiatedFormat. processFrame calls it without a null check on
   * the effect path.
   */
  public JankRecorder jankRecorder;

  /**
   * 实时生效设置使用
   */
  public final AtomicBoolean effectsDirty = new AtomicBoolean(false);
  /**
   * Consumed by releaseRenderKitIfNeeded with getAndSet, so each true value causes exactly one c()
   * call on renderKit on the render thread.
   */
  public final AtomicBoolean renderKitResetPending = new AtomicBoolean(false);
  /**
   * Holds FaceBeauty or SimpleMakeup objects. Any other type is only logged and skipped when
   * applied. This list and the two prop lists are read under effectLock.
   */
  public final List<Object> effects = new ArrayList<>();
  public final List<Prop> propsToLoad = new ArrayList<>();
  public final List<Prop> propsToUnload = new ArrayList<>();
  public final ReentrantLock effectLock = new ReentrantLock();
  /**
   * When false, frames take the plain copy path even if the SDK is authorized.
   */
  public final AtomicBoolean beautyEnabled = new AtomicBoolean(true);

  /**
   * Both pins are built with index 0 in their own direction; getPin maps pin 0 to input and pin 1
   * to output.
   */
  public final VideoEffectProcessorInputPin inputPin = new VideoEffectProcessorInputPin(this, 0);
  public final VideoEffectProcessorOutputPin outputPin = new VideoEffectProcessorOutputPin(this, 0);

  //region public interface
  public VideoEffectProcessor(String name) {
    super(name);
  }

  @Override
  public void setFaceUnityCallback(FaceUnityUtil.Callback callback) {
    FaceUnityUtil.getInstance().setCallback(callback);
  }

  @Override
  public Pin getPin(int index) {
    if (index == 0) {
      return inputPin;
    } else if (index == 1) {
      return outputPin;
    }
    return null;
  }

  //endregion

  //region private methods
  public final void releaseRenderKitIfNeeded() {
    // The atomic getAndSet clears the request in the same step it is tested, so two frames can
    // never both act on one request.
    if (renderKitResetPending.getAndSet(false)) {
      renderKit.c();
    }
  }

  /**
   * Sends one processed texture downstream with the input package's duration, timestamp and size.
   * If the allocator has no free package while it is still running, the frame is dropped and
   * SUCCESS is returned. Only a null package from a stopped allocator is reported as an allocator
   * error. Otherwise the downstream receiver's result is returned as this frame's result.
   */
  public final ErrorCode outputFrame(MediaPackage inputPackage, int textureId) {
    MediaPackage outputPackage = outputPin.getAllocator().get(-1);
    if (outputPackage == null) {
      if (outputPin.getAllocator().isRunning()) {
        return PipelineErrorCode.SUCCESS;
      }
      return NodeErrorCode.getAllocatorError();
    }

    // 输出的数据包
    SurfaceTextureExternalData outputExternalData = (SurfaceTextureExternalData) outputPackage.getExternalData();
    // 赋值给其输出数据
    outputExternalData.setTextureId(textureId);

    // 时长设置保持一致
    outputPackage.setDuration(inputPackage.getDuration());
    // 时间戳设置保持一致
    outputPackage.setTimestamp(inputPackage.getTimestamp());
    // 大小设置保持一致
    outputPackage.setSize(inputPackage.getSize());

    return outputPin.getConnectedInputPin().getReceiver().receive(outputPackage);
  }

  /**
   * Fallback path that copies the external texture into frameBuffer without effects. The renderer
   * and frame buffer are created on first use on the calling GL thread and then reused.
   */
  public final ErrorCode renderPlainTexture(MediaPackage mediaPackage) {
    if (renderer == null) {
      renderer = new SingleExternalTextureRenderer();
      if (!renderer.initialize()) {
        // 初始化错误
        return NodeErrorCode.getRendererError();
      }
    }

    if (frameBuffer == null) {
      frameBuffer = new FrameBufferObject();
      // Height is passed first, matching the output pin, which also swaps the dimensions. A
      // 1280x720 input therefore gets a buffer sized for a 720x1280 output.
      if (!frameBuffer.create(height, width, false)) {
        // 初始化错误
        return NodeErrorCode.getDeviceError();
      }
    }

    // 输入的数据包
    SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) mediaPackage.getExternalData();

    // 绑定缓冲，准备渲染
    frameBuffer.bind();

    // 设置外部输入纹理
    renderer.setTexture(externalData.getTextureUnit(), 0);
    // 准备完毕，可以设置外部输入的顶点着色器矩阵
    renderer.setTextureMatrix(externalData.getTransformMatrix(), 0);
    // 开始渲染
    renderer.draw();

    // 解绑缓冲，结束渲染
    frameBuffer.unbind();

    // Blocks until the draw has completed, so the downstream node reads a finished texture.
    finishGl();

    return PipelineErrorCode.SUCCESS;
  }

  /**
   * Runs after the generic front-camera transforms are set and overwrites both of them for one
   * device model only.
   */
  public final void applyDeviceFlip(SurfaceTextureExternalData externalData) {
    // Nexus 6P 的前置摄像头需要改为垂直翻转
    if ("Nexus 6P".equals(Build.MODEL) && externalData.getFacing() == CameraConfiguration.Facing.FRONT) {
      inputData.d().p(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
      inputData.d().n(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
    }
  }

  public final void finishGl() {
    GLES20.glFinish();
  }

  /**
   * Chooses the path per frame. Without authorization or with beauty off, the plain copy is sent
   * downstream. Otherwise any pending reset is applied, inputData is set up and oriented, staged
   * effects are applied, and the frame is rendered by the SDK and timed by jankRecorder.
   */
  public final ErrorCode processFrame(MediaPackage mediaPackage) {
    if (!FaceUnityUtil.getInstance().isAuthorized() || !beautyEnabled.get()) {
      ErrorCode error = renderPlainTexture(mediaPackage);
      if (!error.isSuccess()) {
        return error;
      }
      // Only reached when renderPlainTexture succeeded, so frameBuffer has been created.
      return outputFrame(mediaPackage, frameBuffer.getTextureId());
    }

    // Done before any SDK call for this frame, so the reset never lands mid-render.
    releaseRenderKitIfNeeded();

    SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) mediaPackage.getExternalData();

    if (inputData == null) {
      inputData = new FURenderInputData(width, height);
      // The texture unit captured here is replaced every frame below, so only the texture type set
      // here persists.
      inputData.j(new FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE,
          externalData.getTextureUnit()));
      FURenderInputData.FURenderConfig config = new FURenderInputData.FURenderConfig();
      config.m(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA);
      inputData.i(config);
    }

    // Front frames use the horizontal-flip rotation and back frames the 270-degree rotation, for
    // both the pre- and post-processing transforms.
    if (externalData.getFacing() == CameraConfiguration.Facing.FRONT) {
      // 设置摄像头朝向
      inputData.d().k(CameraFacingEnum.CAMERA_FRONT);
      // 设置FaceUnity预处理函数转换方向，适配全屏
      inputData.d().p(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL);
      // 输出FaceUnity后处理函数转换方向，适配全屏
      inputData.d().n(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL);

      // Must follow the three calls above; otherwise they would overwrite the device-specific
      // override.
      applyDeviceFlip(externalData);
    } else {
      // 设置摄像头朝向
      inputData.d().k(CameraFacingEnum.CAMERA_BACK);
      // 设置FaceUnity预处理函数转换方向，适配全屏
      inputData.d().p(FUTransformMatrixEnum.CCROT270);
      // 输出FaceUnity后处理函数转换方向，适配全屏
      inputData.d().n(FUTransformMatrixEnum.CCROT270);
    }

    // 赋值外部纹理
    inputData.e().c(externalData.getTextureUnit());

    // Applied right before the render call so staged changes take effect on this same frame.
    applyPendingEffects();

    // 输入到FaceUnity处理获取结果
    jankRecorder.onFrameStart();
    // The SDK call and glFinish are both inside the timed span, so the recorded cost includes GPU
    // completion.
    FURenderOutputData result = renderKit.m(inputData);
    finishGl();
    jankRecorder.onFrameEnd();

    // If the SDK returns no texture object, texture id 0 is passed downstream instead.
    return outputFrame(mediaPackage, result.a() != null ? result.a().b() : 0);
  }

  /**
   * Safe to call repeatedly: with no buffer it just returns true. It is run on the media thread by
   * StopAction.
   */
  public final boolean releaseFrameBuffer() {
    if (frameBuffer == null) {
      return true;
    }
    frameBuffer.release();
    frameBuffer = null;
    return true;
  }

  /**
   * The unlocked flag check keeps the common no-change frame cheap. The flag is cleared only after
   * the lock is held, and the lists are read but not cleared. Effects are applied first, then prop
   * loads, then prop unloads.
   */
  public final void applyPendingEffects() {
    if (!effectsDirty.get()) {
      return;
    }
    effectLock.lock();
    effectsDirty.set(false);

    // 设置美颜和美妆
    for (int i = 0; i < effects.size(); i++) {
      Object effect = effects.get(i);

      if (effect instanceof FaceBeauty) {
        renderKit.s((FaceBeauty) effect);
      } else if (effect instanceof SimpleMakeup) {
        renderKit.v((SimpleMakeup) effect);
      } else {
        MLog.w("VideoEffectProcessor", "unSupport video effect param");
      }
    }

    // 设置贴纸
    for (int i = 0; i < propsToLoad.size(); i++) {
      renderKit.i().c(propsToLoad.get(i));
    }
    // 移除贴纸资源
    for (int i = 0; i < propsToUnload.size(); i++) {
      renderKit.i().g(propsToUnload.get(i));
    }
    effectLock.unlock();

  }
  //endregion

  //region Hide SDK methods
  @NonNull
  @Override
  public ErrorCode doPrepare() {
    // Both SDK log levels are set to WARN before the base prepare runs.
    FURenderManager.h(FULogger.LogLevel.WARN);
    FURenderManager.g(FULogger.LogLevel.WARN);
    return super.doPrepare();
  }

  @Override
  public ErrorCode doRelease() {
    // The render kit's l() is called before the base class release.
    renderKit.l();
    return super.doRelease();
  }

  /**
   * Carries the frame buffer release onto the media thread. Its result is reported through
   * getResult to whoever waits on the latch.
   */
  public static class StopAction extends CountDownAction<Boolean> {

    public Boolean result = true;
    public final VideoEffectProcessor processor;

    public StopAction(VideoEffectProcessor processor) {
      this.processor = processor;
    }

    @Override
    public void execute() {
      result = processor.releaseFrameBuffer();
    }

    @Override
    public Boolean getResult() {
      return result;
    }

    @Override
    public String getName() {
      return "StopAction";
    }
  }

  @Override
  public ErrorCode doStop(TraceCountDownLatch latch) {
    // acceptFormat rejected formats without an MEglFormat extra or media thread, so both are
    // present after negotiation.
    MEglFormat mEglFormat = inputPin.getNegotiatedFormat().getExtra();
    StopAction action = new StopAction(this);
    action.setLatch(latch);
    mEglFormat.getMediaThread().post(action);
    // Returns at once; the latch handed to the action is what callers wait on to see the release
    // finish.
    return PipelineErrorCode.SUCCESS;
  }

  @Override
  public Vector<AbstractProcessorInputPin> getInputPins() {
    Vector<AbstractProcessorInputPin> inputPins = new Vector<>();
    inputPins.add(inputPin);
    return inputPins;
  }

  @Override
  public Vector<AbstractProcessorOutputPin> getOutputPins() {
    Vector<AbstractProcessorOutputPin> outputPins = new Vector<>();
    outputPins.add(outputPin);
    return outputPins;
  }

  @Override
  public int getPinCount() {
    // Matches the two indices that getPin answers.
    return 2;
  }

  /**
   * Receives jank summaries from JankRecorder, writes them to the error log, and reports them as a
   * "face_unity_processing_jank" statistics event. The three values go into ext0 to ext2 as
   * strings.
   */
  public static class JankReporter implements JankRecorder.Listener, _Core_ {

    private JankReporter() {}

    @MethodLogReporter(@Log(
        code = "face_unity_processing_jank",
        params = "{ext0: $jankFrames, ext1: $averageFrameCost, ext2: $maxFrameCost}"
    ))
    @Override
    public void onReport(int jankFrames, long averageFrameCost, long maxFrameCost) {
      MLog.e("VideoEffectProcessor", "onJankHappened: " +
          jankFrames + " frames, cost " + averageFrameCost + " per frame");

      StatisticsManager.getInstance().report(new StatisticsLogBuilder("face_unity_processing_jank")
          .setType(0)
          .setLevel(100)
          .putExtra("ext0", String.valueOf(jankFrames))
          .putExtra("ext1", String.valueOf(averageFrameCost))
          .putExtra("ext2", String.valueOf(maxFrameCost))
          .build());
    }
  }
  //endregion

  //region Errors and Exceptions
  public static class NodeErrorCode extends AbstractNodeErrorCode {

    /**
     * The device and renderer errors share the DEVICE_ERROR category and are told apart only by
     * their specific ids, 2 and 3.
     */
    public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
    public static final NodeErrorCode deviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
    public static final NodeErrorCode rendererError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 3);

    public NodeErrorCode(PipelineErrorCode error, short errorSpecificId) {
      // The node id is looked up from this processor's class name, so every error code here
      // carries the same node id.
      super(error, NodeIDProvider.getInstance().getId(VideoEffectProcessor.class.getName()), errorSpecificId);
    }

    public static NodeErrorCode getRendererError() {
      return rendererError;
    }

    public static NodeErrorCode getDeviceError() {
      return deviceError;
    }

    public static NodeErrorCode getAllocatorError() {
      return allocatorError;
    }
  }
  //endregion

  //region pins
  /**
   * 输入针脚
   */
  public static class VideoEffectProcessorInputPin
      extends AbstractProcessorInputPin {

    public final VideoEffectProcessor processor;
    /**
     * A template whose video fields are filled in from the accepted format in acceptFormat.
     */
    public final MMediaFormat format =
        new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, MMediaFormat.SubFormat.TEXTURE_EXTERNAL, null);

    public VideoEffectProcessorInputPin(@NonNull VideoEffectProcessor processor, int index) {
      super(processor, index);
      this.processor = processor;
    }

    @Override
    public void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat) {
      super.setNegotiatedFormat(mediaFormat);
      // 创建卡顿记录器并设置上报监听
      processor.jankRecorder = new JankRecorder(mediaFormat.getVideoFormat().getFrameRate());
      processor.jankRecorder.setListener(new JankReporter());
    }

    @Override
    public NodeConnectedResult acceptFormat(MMediaFormat format) {
      // Checks run in order (major type, sub type, video format present, positive size, EGL extra,
      // media thread), and the first failure decides the result. Only a format passing all of them
      // updates the stored size.
      if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
        return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
      }

      if (format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM
          && format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL) {
        return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
      }

      if (format.getVideoFormat() == null) {
        return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
      }

      if (format.getVideoFormat().getWidth() <= 0 || format.getVideoFormat().getHeight() <= 0) {
        return NodeConnectedResult.RANGE_INVALIDATE;
      }

      if (format.getExtra() == null || !(format.getExtra() instanceof MEglFormat)) {
        return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
      }

      if (((MEglFormat) format.getExtra()).getMediaThread() == null) {
        return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
      }

      this.format.getVideoFormat().setWidth(format.getVideoFormat().getWidth());
      this.format.getVideoFormat().setHeight(format.getVideoFormat().getHeight());
      this.format.getVideoFormat().setFrameRate(format.getVideoFormat().getFrameRate());

      // These fields feed the frame buffer, inputData and the packages made by the allocator.
      processor.width = format.getVideoFormat().getWidth();
      processor.height = format.getVideoFormat().getHeight();

      return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    @Override
    public Vector<MMediaFormat> getSupportedFormats() {
      // Returns null instead of a list, so callers cannot use this pin to enumerate offered
      // formats.
      return null;
    }

    @Override
    public int getBufferCount() {
      return 1;
    }

    @Override
    public int getBufferSize() {
      return 1;
    }

    @Override
    public ErrorCode processPackage(MediaPackage buffer) {
      try {
        // The input package is released in finally, so it goes back even when processing fails or
        // throws. The output package is a separate object sent on by outputFrame.
        return processor.processFrame(buffer);
      } finally {
        buffer.release();
      }
    }
  }

  /**
   * 数据包产生器
   */
  public static class ExternalDataPackageAllocator
      extends CommonAllocator {

    public final VideoEffectProcessor processor;

    private ExternalDataPackageAllocator(VideoEffectProcessor processor) {
      this.processor = processor;
    }

    @Override
    public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat mediaFormat, int pos) {
      // Each package carries a NORMAL (non-external) texture of the negotiated input size. Its
      // texture id is filled in per frame by outputFrame.
      SurfaceTextureExternalData externalData = new SurfaceTextureExternalData(TextureRenderer.TextureType.NORMAL);
      externalData.setWidth(processor.width);
      externalData.setHeight(processor.height);
      externalData.setTextureType(TextureRenderer.TextureType.NORMAL);
      return new CommonMediaPackage(this, mediaFormat, pos, externalData);
    }
  }

  /**
   * 输出针脚
   */
  public static class VideoEffectProcessorOutputPin
      extends AbstractProcessorOutputPin {

    public MMediaFormat format;
    public final VideoEffectProcessor processor;

    public VideoEffectProcessorOutputPin(@NonNull VideoEffectProcessor processor, int index) {
      super(processor, index);
      this.processor = processor;
    }

    @Override
    public int getBufferCount() {
      return 1;
    }

    @Override
    public Vector<MMediaFormat> getSupportedFormats() {
      // The output sub-format mirrors the input: live-stream external input yields live-stream
      // normal output, and anything else yields plain normal texture.
      MMediaFormat.SubFormat subFormat = MMediaFormat.SubFormat.TEXTURE_NORMAL;
      MMediaFormat.SubFormat inputFormat = processor.inputPin.getNegotiatedFormat().getSubFormat();
      if (inputFormat == MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM) {
        subFormat = MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM;
      }

      format = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, subFormat, null);

      Vector<MMediaFormat> acceptFormats = new Vector<>();
      acceptFormats.add(format);

      MMediaFormat inputPinFormat = processor.inputPin.getNegotiatedFormat();
      // Width and height are swapped against the input to match the 90/270-degree transforms. A
      // 1280x720 input is offered as 720x1280 at the same frame rate.
      format.getVideoFormat().setWidth(processor.height);
      format.getVideoFormat().setHeight(processor.width);
      format.getVideoFormat().setFrameRate(inputPinFormat.getVideoFormat().getFrameRate());

      return acceptFormats;
    }

    @Override
    public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
      // Compares against the format built in getSupportedFormats, so that method has to run before
      // this check.
      return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(this.format, mediaFormat));
    }

    @Override
    public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
      return 1;
    }

    @Override
    public PackageAllocator createAllocator() {
      return new ExternalDataPackageAllocator(processor);
    }

    @Override
    public boolean isAllocatorCompatible(PackageAllocator allocator) {
      // Reports every existing allocator as incompatible, so no outside allocator passes this
      // check.
      return false;
    }
  }
  //endregion
}
