/*
 * Applies a blur stage to video frames and writes the processed texture data back into the same
 * frame object. Lifecycle and failure tasks run inline on the calling thread, so prepare, start,
 * stop and release finish before they return, and an invalid transition throws straight to the
 * caller. doPrepare rebuilds the single-stage chain and binds the blur controller to it; encode
 * processes frames only in RUNNING and turns a processing exception into a recorded OTHERS error.
 */
package media.process;

import androidx.annotation.NonNull;

import app.audio.processor.BlurProcessor;

import audio.control.BlurControlDelegate;

import audio.effects.BlurController;
import audio.effects.ResultListener;

import pipeline.ResultStatus;

import sync.ActionLatch;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.sdk.errors.MError;
import zalnerix.live.sdk.interfaces.config.MVideoFrame;
import zalnerix.live.sdk.utils.IsolationExecutor;

import config.VideoConfig;

import app.media2.EffectParams;

import log.Logger;

import app.video.VideoProcessor;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessManager extends BaseProcessManager<VideoConfig> implements VideoProcessor, ResultListener {

    private final BlurControlDelegate effectController;
    private final List<Processor> processors = new ArrayList<>();
    /**
     * One frame object reused across encode calls to carry texture fields into and out of the
     * chain.
     */
    private final AudioFrame frameBuffer = new AudioFrame();

    public VideoProcessManager(){
        effectController = new BlurControlDelegate(this);
    }

    /**
     * Runs lifecycle tasks immediately on the caller's thread; no queue is involved.
     */
    @Override
    public void onResult(IsolationExecutor.VoidIsolationTask task, boolean sync) {
        task.run();
    }

    /**
     * Failure tasks also run inline, taking the lock while the error is recorded.
     */
    @Override
    public void postToQueue(IsolationExecutor.VoidIsolationTask task, boolean sync) {
        task.run();
    }

    @Override
    public BlurController getConfigSource() {
        return effectController;
    }

    @Override
    public boolean doPrepare(VideoConfig config, Object object) {

        // A new EffectParams gives the frame the video format object that encode fills on each
        // call.
        frameBuffer.setVideoFormat(new EffectParams());
        return setupBlurProcessor();
    }


    /**
     * Each prepare replaces the chain with a new BlurProcessor and rebinds the controller to it.
     */
    public final boolean setupBlurProcessor() {
        processors.clear();
        BlurProcessor blurProcessor = new BlurProcessor("BlurProcessor");
        processors.add(blurProcessor);
        effectController.setBlur(blurProcessor);

        // A failure is reported with the stage name and makes prepare fail with "Prepare error".
        for (Processor processor : processors) {
            ResultStatus status = processor.prepare();
            if (!status.isSuccess()) {
                onInternalError(status.getCodeValue(), processor.getStageName() + " prepare error!");
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public String getTag() {
        return "VideoProcessManager";
    }

    /**
     * The list is kept after release; the next setupBlurProcessor clears it.
     */
    @Override
    public void doRelease(Object object) {
        for (Processor processor : processors) {
            ResultStatus status = processor.release();
            if (!status.isSuccess()) {
                Logger.warn(getTag(), "innerRelease error: " + status.getCodeValue());
            }
        }
    }

    /**
     * One latch count per processor, awaited before returning true; a failed startWith returns
     * false at once.
     */
    @Override
    public boolean doStart(Object object) {
        ActionLatch latch = new ActionLatch(getTag(), processors.size());
        for (Processor processor : processors) {
            ResultStatus status = processor.startWith(latch);
            if (!status.isSuccess()) {
                return false;
            }
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean doStop(Object object) {
        List<Processor> stoppableProcessors = new ArrayList<>();
        for (Processor processor : processors) {
            // Stages flagged by isIllegalStop are skipped and left out of the latch count.
            if (!processor.isIllegalStop()) {
                stoppableProcessors.add(processor);
            }
        }

        ActionLatch latch = new ActionLatch(getTag(), stoppableProcessors.size());
        for (Processor processor : stoppableProcessors) {
            ResultStatus status = processor.stopWith(latch);
            if (!status.isSuccess()) {
                return false;
            }
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * No extra cleanup here; failWithError itself records the error and sets STOP.
     */
    @Override
    public void onErrorOccur() {
    }

    @Override
    public MError encode(MVideoFrame frame) {
        // The lock is held only to read the error; processing runs outside it.
        synchronized (getLock()) {
            MError smartMicError = getError();
            if (smartMicError != null) {
                return smartMicError;
            }
        }

        // Outside RUNNING the frame is returned unchanged with SUCCESS.
        if (getState() != ProcessState.STATE_RUNNING) {
            return MError.SUCCESS;
        }

        try {
            // Frame fields are copied into the reused frameBuffer before the chain runs and copied
            // back from its result afterwards; texture types map NORMAL to NORMAL and anything
            // else to EXTERNAL in both directions.
            TextureRenderer.TextureType textureType = frame.getTextureType() == MVideoFrame.TextureType.NORMAL ? TextureRenderer.TextureType.NORMAL : TextureRenderer.TextureType.EXTERNAL;
            this.frameBuffer.setTextureId(frame.getWidth());
            this.frameBuffer.setTextureType(textureType);
            this.frameBuffer.getVideoFormat().setHeight(frame.getHeight());
            this.frameBuffer.getVideoFormat().setWidth(frame.getStride());

            AudioFrame current = this.frameBuffer;
            // Each stage's output frame feeds the next; the last one is written back to the
            // caller's frame.
            for (int idx = 0; idx < processors.size(); idx++) {
                current = processors.get(idx).process(current);
            }

            MVideoFrame.TextureType type = current.getTextureType() == TextureRenderer.TextureType.NORMAL ? MVideoFrame.TextureType.NORMAL : MVideoFrame.TextureType.EXTERNAL;
            frame.setWidth(current.getTextureId());
            frame.setTextureType(type);
            frame.setHeight(current.getVideoFormat().getHeight());
            frame.setStride(current.getVideoFormat().getWidth());
        } catch (zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException e) {
            // A processing failure is recorded inline through failWithError and OTHERS is returned
            // at once, leaving the caller's frame without the write-back.
            MError mError = MError.OTHERS;
            failWithError(mError);
            e.printStackTrace();
            Logger.exception(getTag(), e);
            return mError;
        }

        return MError.SUCCESS;
    }

}
