/*
 * Runs externally supplied video frames synchronously through a chain of processors, which prepare
 * fills with a single blur processor. canPrepare resets the packet's video format and rebuilds the
 * chain. canStart starts each processor against a shared latch and waits on it; canStop stops the
 * processors that cannot pause, and onRelease releases all of them. processVideoFrame copies frame
 * fields into one reused packet, passes it through the chain in list order and copies the result
 * back. Tasks posted through MThreadTaskPoster run at once on the calling thread.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.BlurSyncProcessor;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.impl.action.BlurControlDelegate;
import com.evmevik.sdk.interfaces.action.MBlurController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MVideoFrame;
import com.evmevik.sdk.interfaces.config.MVideoProcessConfig;
import com.evmevik.sdk.interfaces.manager.MVideoProcessManager;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessManagerImpl extends AbstractStateManager<MVideoProcessConfig>
        implements MVideoProcessManager, MThreadTaskPoster {

    /**
     * Order in this list is the processing order: each processor's output packet is the next one's
     * input.
     */
    public final List<BaseProcessor> processors = new ArrayList<>();
    /**
     * Handed out by getBlurController; every prepare repoints it to the newly created blur
     * processor.
     */
    public final BlurControlDelegate blurControlDelegate = new BlurControlDelegate(this);
    /**
     * One packet is shared by every processVideoFrame call, so it holds the latest frame's values.
     */
    public final ExternalDataPacket externalDataPacket = new ExternalDataPacket();

    @Override
    public void cleanupAfterError() {

    }

    @NonNull
    @Override
    public String getLogTag() {
        return "VideoProcessManager";
    }

    /**
     * Each call replaces the list with a new blur processor, so a second prepare leaves one. Stops
     * at the first processor whose prepare fails and reports it.
     */
    public final boolean prepareProcessors() {
        processors.clear();
        final BlurSyncProcessor blurProcessor = new BlurSyncProcessor("BlurProcessor");
        processors.add(blurProcessor);
        // The delegate is switched before prepare runs, so it points at the new processor even if
        // that prepare fails.
        blurControlDelegate.setBlurController(blurProcessor);
        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.prepare();
            if (!errorCode.isSuccess()) {
                reportInternalErrorDetail(errorCode.getCodeValue(), processor.getName() + " prepare error!");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canPrepare(MVideoProcessConfig parameter, Object reason) {
        externalDataPacket.setVideoFormat(new MVideoFormat());
        return prepareProcessors();
    }

    @Override
    public boolean canStart(Object reason) {
        // The latch counts every processor; returning early on a failed startWithLatch leaves the
        // remaining ones unstarted and nothing waits on the latch.
        final TraceCountDownLatch latch = new TraceCountDownLatch(getLogTag(), processors.size());
        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.startWithLatch(latch);
            if (!errorCode.isSuccess()) {
                return false;
            }
        }
        // Blocks until the latch is counted down; an interruption is only printed and start still
        // returns true.
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean canStop(Object reason) {
        // Only processors whose canPause() is false are stopped; the latch is sized to this subset
        // so the wait matches the stops issued.
        List<BaseProcessor> list = new ArrayList<>();
        for (BaseProcessor processor : processors) {
            if (!processor.canPause()) {
                list.add(processor);
            }
        }
        final TraceCountDownLatch latch = new TraceCountDownLatch(getLogTag(), list.size());
        for (BaseProcessor processor : list) {
            final ErrorCode errorCode = processor.stopAsync(latch);
            if (!errorCode.isSuccess()) {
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
    public void onRelease(Object reason) {
        // Unlike prepare, a failure here is logged and the remaining processors are still
        // released.
        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.release();
            if (!errorCode.isSuccess()) {
                MLog.warn(getLogTag(), "innerRelease error: " + errorCode.getCodeValue());
            }
        }
    }

    @Override
    public MBlurController getBlurController() {
        return blurControlDelegate;
    }

    /**
     * Runs the task immediately on the caller's thread, whatever isManagerThread says.
     */
    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
            task.run();
    }

    @Override
    public void postErrorTask(IsolationThread.Task task, boolean isManagerThread) {
        task.run();
    }

    @Override
    public MError processVideoFrame(MVideoFrame frame) {
        // A recorded error takes precedence over the state check and is returned to the caller.
        synchronized (getLock()) {
            if (getError() != null) {
                return getError();
            }
        }
        // Outside the running state the frame is left untouched and reported as a success.
        if (getState() != StateValue.STATE_RUNNING) {
            return MError.SUCCESS;
        }

        try {
            // Any texture type other than NORMAL maps to EXTERNAL, both here and on the way back.
            final TextureRenderer.TextureType textureType = (frame.getTextureType() == MVideoFrame.TextureType.NORMAL)
                    ? TextureRenderer.TextureType.NORMAL : TextureRenderer.TextureType.EXTERNAL;
            // Each frame field is copied into a packet field, and the same pairing is reversed
            // after processing: width with index, rotation with the format's width, height with
            // the format's height.
            externalDataPacket.setIndex(frame.getWidth());
            externalDataPacket.setTextureType(textureType);
            externalDataPacket.getVideoFormat().setWidth(frame.getRotation());
            externalDataPacket.getVideoFormat().setHeight(frame.getHeight());
            ExternalDataPacket packet = externalDataPacket;
            for (int i = 0; i < processors.size(); i++) {
                packet = processors.get(i).process(packet);
            }
            final MVideoFrame.TextureType frameTextureType = (packet.getTextureType() == TextureRenderer.TextureType.NORMAL)
                    ? MVideoFrame.TextureType.NORMAL : MVideoFrame.TextureType.EXTERNAL;
            // The copy-back runs only when every processor returns; a thrown ProcessException
            // leaves the frame as it was.
            frame.setWidth(packet.getIndex());
            frame.setTextureType(frameTextureType);
            frame.setRotation(packet.getVideoFormat().getWidth());
            frame.setHeight(packet.getVideoFormat().getHeight());
            return MError.SUCCESS;
        } catch (Processor.ProcessException e) {
            reportError(MError.OTHERS);
            e.printStackTrace();
            MLog.exception(getLogTag(), e);
            return MError.OTHERS;
        }
    }
}
