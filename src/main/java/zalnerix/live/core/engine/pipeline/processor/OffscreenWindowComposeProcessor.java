/*
 * Composes frames from one or more inputs side by side into each output's window surface with
 * OpenGL ES. An input pin keeps input 1's latest frame and hands it, with each new frame, to every
 * output pin; each output pin's render action collects one retained frame per input and is posted
 * to that pin's thread once all slots are filled. The render draws into an allocator-supplied
 * surface and sends the sample downstream; a failure is stored in the shared result, after which
 * inputs drop frames. End-of-stream, flush and segment events wait for every relevant input, then
 * query each output on its thread.
 */
package zalnerix.live.core.engine.pipeline.processor;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.annotation.NonNull;

import media.SurfaceConfig;
import media.PositionHolder;
import blur.BlurState;
import errors.ErrorBuilder;
import frame.ComposeFrame;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.ImageScaleType;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import log.Logger;
import pipeline.MediaSample;
import pipeline.PipelineState;
import pipeline.ResultStatus;
import pipeline.Task;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import texture.shader.DualTextureFilter;
import texture.shader.ShaderRenderer;
import texture.shader.SingleTextureFilter;
import app.render.surface.EglSurfaceManager;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import sync.ActionLatch;
import timing.Timestamp;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class OffscreenWindowComposeProcessor extends PinnedProcessor implements PipelineState.CompletionListener
{

    /**
     * Error codes of the composer, all under one module id taken from this class's name;
     * successCode has the SUCCESS category with its own subcode and is recorded when a sample
     * arrives without a surface.
     */
    public static class ComposeError extends PackedErrorCode
    {
        public static final ComposeError allocatorError = new ComposeError(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
        public static final ComposeError codecError = new ComposeError(PipelineErrorCode.CODEC_ERROR, (short) 2);
        public static final ComposeError codecSegmentError = new ComposeError(PipelineErrorCode.CODEC_ERROR, (short) 3);
        public static final ComposeError successCode = new ComposeError(PipelineErrorCode.SUCCESS, (short) 4);

        public ComposeError(@NonNull PipelineErrorCode eCode, short scode)
        {
            super(eCode, ErrorBuilder.getInstance().getModuleId(OffscreenWindowComposeProcessor.class.getName()), scode);
        }

        public static ComposeError getCodecSegmentError()
        {
            return codecSegmentError;
        }

        public static ComposeError getCodecError()
        {
            return codecError;
        }

        public static ComposeError getAllocatorError()
        {
            return allocatorError;
        }

        public static ComposeError getSuccessCode()
        {
            return successCode;
        }
    }

    public List<ComposeInputPin> inputPins;
    public List<ComposeOutputPin> outputPins;
    /**
     * Shared outcome guarded by lock; while it holds a failure, every input pin releases incoming
     * frames and returns that failure, until doPrepare resets it.
     */
    public ResultStatus result;
    public Object lock;
    /**
     * Supplies recyclable ComposeRenderAction objects; cancelAll on stop and on flush discards
     * queued renders.
     */
    public ActionQueue renderQueue;
    /**
     * One flag per input, set when that input signals its event and cleared once every output has
     * acknowledged it; the loops index inputPins with these lists' indexes, so they must not be
     * longer than inputPins.
     */
    public List<Boolean> endOfStreamFlags;
    public List<Boolean> flushFlags;
    public List<Boolean> segmentFlags;
    /**
     * getPinCount and the render slicing use these counts, while getPin and getAllocatorPins use
     * the list sizes.
     */
    public int inputCount;
    public int outputCount;
    /**
     * Composed frame size, compared with each output surface's size to choose the viewport
     * transform.
     */
    public int width;
    public int height;

    @NonNull
    @Override
    public ResultStatus doPrepare()
    {
        // Reset under the same lock updateResult uses, so a failure from the previous run does not
        // make process drop every frame of the new run.
        synchronized (lock)
        {
            result = PipelineErrorCode.SUCCESS;
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStart(ActionLatch nextAction)
    {
        return super.doStart(nextAction);
    }

    @Override
    public ResultStatus doStop(ActionLatch startAction)
    {
        // Allocators are released and queued renders cancelled before the stop actions are posted
        // to the output threads.
        releaseAllocators();
        renderQueue.cancelAll();
        ActionLatch stopAction = null;
        // An inner latch is needed only with several outputs, counting one per output other than
        // the last. With three outputs it counts 2: the tasks of pins 0 and 1 are bound to it,
        // while pin 2's task is bound to startAction and carries the inner latch, which its cancel
        // counts down. With one output stopAction stays null and the single task is bound to
        // startAction alone.
        if(outputCount > 1)
            stopAction = new ActionLatch(getTitle() + ":innerStop", outputCount - 1);
        for(int i = 0; i < outputCount; i++)
        {
            // Only the last output pin carries the start action; the others count down the inner latch
            if (i == outputCount - 1)
                outputPins.get(i).queueStopAction(startAction, stopAction);
            else
                outputPins.get(i).queueStopAction(stopAction, null);
        }
        // Returns success at once; the posted stop actions run later on the output threads.
        return PipelineErrorCode.SUCCESS;
    }


    @Override
    public ResultStatus doRelease()
    {
        // Each output releases its renderer and window surface on its own thread, and then its EGL
        // core is released on the calling thread.
        for(int i = 0; i < outputCount; i++)
            outputPins.get(i).runEglRelease();
        return super.doRelease();
    }

    @Override
    public int getPinCount()
    {
        return inputCount + outputCount;
    }

    @Override
    public Pin getPin(int index)
    {
        // Inputs take the first indexes and outputs follow: with two inputs and one output, 0 and
        // 1 are inputs, 2 is the output, and 3 or above gives null.
        if(index < inputPins.size())
            return inputPins.get(index);
        if(index < inputPins.size() + outputPins.size())
            return outputPins.get(index-inputPins.size());
        return null;
    }

    public final void updateResult(ResultStatus code)
    {
        synchronized (lock)
        {
            result = code;
        }
    }

    public final synchronized void forwardSecondaryFrame(int index)
    {
        // With a single input there is nothing to forward, and a frame arriving on input 1 is
        // already distributed by its own process call.
        if(inputPins.size() <= 1)
            return;
        if(index == 1)
            return;
        // Held across the hand-off so input 1 cannot release the kept frame before it is retained.
        synchronized (inputPins.get(1).frameLock)
        {
            // getLatestFrame gives null unless the owner is running, and also before input 1 has
            // delivered anything; in either case nothing is forwarded.
            final MediaSample frame = inputPins.get(1).getLatestFrame();
            if(frame == null)
                return ;
            distributeFrame(1, frame);
        }
    }

    public final synchronized void distributeFrame(int index, MediaSample frame)
    {
        // Every output pin gets the same frame for slot index, and each pin's render action
        // retains its own reference to it.
        for(int i = 0; i < outputCount; i++)
        {
            outputPins.get(i).queueRenderFrame(index, frame);
        }
    }


    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins()
    {
        // Only the output pins are allocator pins; input pins never appear here.
        return new Vector<>(outputPins);
    }

    @Override
    public synchronized boolean receiveEndOfStream(int index)
    {
        Logger.info("OffscreenWindowComposeProcessor", "receiveEndOfStream: " + index);
        // index must be a valid input index; the flag stays set until every output acknowledges
        // the event.
        endOfStreamFlags.set(index, true);
        // Only enabled inputs are waited for, and returning true here accepts the event without
        // telling the outputs yet. With two enabled inputs, the first end-of-stream returns here
        // and the second goes on to the outputs.
        for(int i = 0; i < endOfStreamFlags.size(); i++)
        {
            if(inputPins.get(i).isEnabled())
            {
                if (!endOfStreamFlags.get(i))
                    return true;
            }
        }
        // Each output asks its downstream receiver on the output's own thread; a false answer
        // returns at once and leaves every flag set, so a later call repeats the queries.
        for(int i = 0; i < outputCount; i++)
        {
            if(!outputPins.get(i).runEndOfStream())
                return false;
        }
        for(int i = 0; i < endOfStreamFlags.size(); i++)
            endOfStreamFlags.set(i, false);
        return true;
    }

    @Override
    public synchronized boolean flushPin(int index)
    {
        // Unlike end-of-stream, a disabled input is still waited for until it has ended, as
        // isFlushable decides.
        flushFlags.set(index, true);
        for(int i = 0; i < flushFlags.size(); i++)
        {
            if(inputPins.get(i).isFlushable())
            {
                if(!flushFlags.get(i))
                    return true;
            }
        }
        // Queued renders are discarded only once every flushable input has reported, just before
        // each output flushes on its own thread.
        renderQueue.cancelAll();
        for(int i = 0; i < outputCount; i++)
            if(!outputPins.get(i).runFlush())
                return false;
        for(int i = 0; i < flushFlags.size(); i++)
            flushFlags.set(i, false);
        return true;
    }

    /**
     * Completion notifications need no action here.
     */
    @Override
    public void onComplete()
    {

    }

    @Override
    public synchronized boolean receiveData(int index, Timestamp segment)
    {
        // Same gathering as flushPin, but a disabled input is waited for only until its segment
        // has started; segment goes unchanged to every output.
        segmentFlags.set(index, true);
        for(int i = 0; i < segmentFlags.size(); i++)
        {
            if(inputPins.get(i).isSegmentReady())
            {
                if(!segmentFlags.get(i))
                    return true;
            }
        }
        for(int i = 0; i < outputCount; i++)
            if(!outputPins.get(i).runNewSegment(segment))
                return false;
        for(int i = 0; i < segmentFlags.size(); i++)
            segmentFlags.set(i, false);
        return true;
    }

    /**
     * One composed render for one output pin: it holds one retained frame per input slot, comes
     * from renderQueue and is posted to the pin's thread once every slot is filled.
     */
    public static class ComposeRenderAction extends ActionQueue.RecyclableAction
    {
        public OffscreenWindowComposeProcessor composer;
        /**
         * Texture-coordinate transform applied to every slot as its texture MVP; the per-slot
         * vertex transform comes from the output pin.
         */
        public float[] textureMatrix;
        /**
         * One entry per input, null until that input's frame arrives.
         */
        public List<MediaSample> frames;
        public ComposeOutputPin outputPin;

        @Override
        public String getName()
        {
            return "OffscreenWindowComposeRenderAction";
        }

        @Override
        public void onStart()
        {
            super.onStart();
            releaseFrames();
        }

        public final void drawFrames()
        {
            Rect viewport = outputPin.getViewport();
            int y = viewport.top;
            // Integer division: a 1280-wide viewport with two inputs gives w = 640, so input 0 is
            // drawn at left and input 1 at left + 640; with a width of 1281 the last pixel column
            // stays cleared.
            int w = viewport.width() / OffscreenWindowComposeProcessor.getInputCount(composer);
            int h = viewport.height();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
            // Each input frame is drawn side by side in its own slice of the viewport
            for(int i = 0; i < OffscreenWindowComposeProcessor.getInputCount(composer); i++)
            {
                // A missing frame leaves its slice cleared.
                if(frames.get(i) == null)
                    continue;
                int x = viewport.left + w * i;
                GLES20.glViewport(x, y, w, h);
                drawFrame(frames.get(i), i, outputPin.getTextureMatrix(i), textureMatrix);
            }
        }

        public final void drawFrame(MediaSample frame, int frameIndex, float[] pipTransform, float[] supTransform)
        {
            // The sample's flags object is expected to be a PositionHolder; anything else throws
            // ClassCastException.
            PositionHolder tFrame = (PositionHolder)frame.getFlags();
            // The PositionHolder's value is used as the GL texture id bound to slot frameIndex.
            int textureId = tFrame.getValue();
            ShaderRenderer renderer = outputPin.getRenderer();
            renderer.updateTextureId(textureId, frameIndex);
            // pipTransform places the slice geometry and supTransform maps its texture
            // coordinates; drawFrame then draws with the slot selected just before.
            renderer.updateVertexMVPMatrix(pipTransform);
            renderer.updateDrawingTextureIndex(frameIndex);
            renderer.updateTextureMVPMatrix(supTransform, frameIndex);
            renderer.drawFrame();
        }


        @Override
        public Void getResult()
        {
            return null;
        }

        @Override
        public void execute()
        {
            // The finally block releases every slot even if rendering throws, so input samples are
            // not held past this render.
            try
            {
                executeRender();
            }
            finally
            {
                releaseFrames();
            }
        }

        public boolean allFramesReady()
        {
            // frames must be sized to the input count for this to mean that every input has
            // delivered.
            for(int i = 0; i < frames.size(); i++)
                if(frames.get(i) == null)
                    return  false;
            return true;
        }

        public final void finishGl()
        {
            // Blocks until every GL command issued so far has completed.
            GLES20.glFinish();
        }

        public final void releaseFrame(MediaSample frame)
        {
            if(frame == null)
                return;
            frame.release();
        }

        public final void releaseFrames()
        {
            for(int i = 0; i < OffscreenWindowComposeProcessor.getInputCount(composer); i++)
            {
                if(frames.get(i) == null)
                    continue;
                releaseFrame(frames.get(i));
                // Nulling the slot keeps a later releaseFrames or setFrame from releasing the same
                // sample again.
                frames.set(i, null);
            }
        }

        public final void executeRender()
        {
            // A pin already in failure renders nothing, and execute still releases the frames.
            if(!ComposeOutputPin.getResult(outputPin).isSuccess())
                return;
            // A null return means the allocator has no sample for this render.
            MediaSample frame = outputPin.getAllocator().get(-1);
            if(frame == null)
            {
                // No sample from a running allocator is not an error and this render is skipped;
                // an allocator that is not running puts the pin into allocatorError.
                ComposeOutputPin.setResult(outputPin, outputPin.getAllocator().isRunning() ? PipelineErrorCode.SUCCESS : ComposeError.getAllocatorError());
                return ;
            }
            // The sample's flags must be a SurfaceConfig that describes the target surface.
            SurfaceConfig sFrame = (SurfaceConfig)frame.getFlags();
            // Without a surface the sample is released and the pin records successCode.
            if(sFrame.getSurface() == null)
            {
                frame.release();
                ComposeOutputPin.setResult(outputPin, ComposeError.getSuccessCode());
                return ;
            }
            /*
             * Prepare renderer
             */
            ComposeOutputPin.setResult(outputPin, outputPin.prepareRenderer());
            // A failure in either preparation step releases the sample and is copied into the
            // composer's result, after which input pins drop new frames.
            if(!ComposeOutputPin.getResult(outputPin).isSuccess())
            {
                frame.release();
                OffscreenWindowComposeProcessor.callSetResult(composer, ComposeOutputPin.getResult(outputPin));
                return ;
            }
            /*
             * Prepare window surface
             */
            ComposeOutputPin.setResult(outputPin, outputPin.prepareWindowSurface(sFrame.getSurface(), sFrame.getWidth(), sFrame.getHeight(), sFrame.isReady()));
            if(!ComposeOutputPin.getResult(outputPin).isSuccess())
            {
                frame.release();
                OffscreenWindowComposeProcessor.callSetResult(composer, ComposeOutputPin.getResult(outputPin));
                return ;
            }
            // Recomputes the viewport only right after the window surface was created or rebuilt.
            outputPin.updateViewportTransform();
            /*
             * Render pip
             */
            drawFrames();
            // The sample gets sequence number 1 and the timestamp of input 0's frame, whatever the
            // other inputs carry.
            frame.setSequenceNumber(1);
            frame.setTimestamp(frames.get(0).getTimestamp());
            // The window surface travels downstream with the sample in its SurfaceConfig.
            sFrame.setRenderer(outputPin.getWindowSurface());
            /*
             * Send frame
             */
            ComposeOutputPin.setResult(outputPin, outputPin.getPeer().getReceiver().process(frame));
            finishGl();
            if(!ComposeOutputPin.getResult(outputPin).isSuccess())
                OffscreenWindowComposeProcessor.callSetResult(composer, ComposeOutputPin.getResult(outputPin));
        }

        public void setFrame(int index, MediaSample frame)
        {
            // A frame already in this slot is released first, so a faster input replaces its older
            // frame instead of piling up; the new one is retained because process releases its own
            // reference after distributing.
            releaseFrame(frames.get(index));
            ((ComposeFrame)frame).retain();
            frames.set(index, frame);
        }

        public void setOutputPin(ComposeOutputPin outputPin)
        {
            this.outputPin = outputPin;
        }
    }


    /**
     * Query run on an output pin's thread: it copies the segment into its own Timestamp and
     * records whether the downstream receiver's isWithinDuration accepts it.
     */
    public static class NewSegmentTask implements Task
    {
        public final ComposeOutputPin owner;
        public Boolean result;
        public final Timestamp segment;

        public NewSegmentTask(ComposeOutputPin owner)
        {
            this.owner = owner;
            // result starts false, so the Boolean that runNewSegment unboxes is never null.
            result = false;
            segment = Timestamp.of(0);
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        public void setSegment(Timestamp segment)
        {
            this.segment.set(segment);
        }

        @Override
        public String getName()
        {
            return "EndOfStreamRunnable";
        }

        @Override
        public void run()
        {
            result = owner.getPeer().getReceiver().isWithinDuration(segment);
        }
    }

    /**
     * Records the downstream receiver's isReady answer on the output thread; it stays false until
     * the task runs.
     */
    public static class EndOfStreamTask implements Task
    {
        public final ComposeOutputPin owner;
        public Boolean result;

        public EndOfStreamTask(ComposeOutputPin owner)
        {
            this.owner = owner;
            result = false;
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public String getName()
        {
            return "EndOfStreamRunnable";
        }

        @Override
        public void run()
        {
            result = owner.getPeer().getReceiver().isReady();
        }
    }

    /**
     * Records the downstream receiver's isFinished answer on the output thread; it stays false
     * until the task runs.
     */
    public static class FlushTask implements Task
    {
        public final ComposeOutputPin owner;
        public Boolean result;

        public FlushTask(ComposeOutputPin owner)
        {
            this.owner = owner;
            result = false;
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public String getName()
        {
            return "FlushRunnable";
        }

        @Override
        public void run()
        {
            result = owner.getPeer().getReceiver().isFinished();
        }
    }

    /**
     * Runs releaseResources on the output pin's thread, the thread its render actions draw on.
     */
    public static class EglReleaseTask implements Task
    {
        public final ComposeOutputPin owner;

        public EglReleaseTask(ComposeOutputPin owner)
        {
            this.owner = owner;
        }

        @Override
        public Void getResult()
        {
            return null;
        }

        @Override
        public String getName()
        {
            return "EglReleaseRunnable";
        }

        @Override
        public void run()
        {
            owner.releaseResources();
        }
    }

    /**
     * Posted to each output thread by doStop and bound to a latch through bindContext; on cancel
     * it counts down its inner stopAction when one was given. Exceptions from the count-down are
     * printed and do not escape cancel.
     */
    public static class StopTask extends  OneShotAction
    {
        public final ComposeOutputPin owner;
        public final ActionLatch stopAction;

        public StopTask(ComposeOutputPin owner, ActionLatch startAction, ActionLatch stopAction)
        {
            this.owner = owner;
            bindContext(startAction);
            this.stopAction = stopAction;
        }

        @Override
        public Void getResult()
        {
            return null;
        }

        @Override
        public String getName()
        {
            return ComposeOutputPin.getComposer(owner).getTitle() + "StopAction";
        }


        @Override
        public void cancel()
        {
            try
            {
                if(stopAction != null)
                    stopAction.countDown(this);
            } catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Output side for one destination: it owns an EGL core, a window surface around the allocator
     * sample's Surface, a lazily built shader renderer and the viewport, all used on its own
     * MediaThread. It also gathers the pending render action and runs the blocking event queries
     * on that thread.
     */
    public static class ComposeOutputPin extends ConnectedAllocatorPin
    {
        public EglSurfaceManager windowSurface;
        public OffscreenWindowComposeProcessor composer;
        public BlurState eglCore;
        public MediaThread thread;
        /**
         * Size of the current window surface, compared against the composed width and height when
         * scaling.
         */
        public int surfaceWidth, surfaceHeight;
        public Rect viewport;
        /**
         * Set when the window surface is created or rebuilt, and consumed by
         * updateViewportTransform.
         */
        public AtomicBoolean surfaceReady;
        public ImageScaleType scaleType;
        /**
         * Render action still collecting frames, or null once it has been posted.
         */
        public ComposeRenderAction renderAction;
        public ShaderRenderer renderer;
        /**
         * Per-pin outcome of the last render step, written on the render path without locking.
         */
        public ResultStatus result;
        public List<float[]> textureMatrices;

        public void releaseResources()
        {
            // The renderer's GL objects need the core's context current before release; the window
            // surface is released in either case.
            if(renderer != null)
            {
                eglCore.makeCurrent();
                renderer.release();
                renderer = null;
            }
            windowSurface.release();
        }

        public static OffscreenWindowComposeProcessor getComposer(ComposeOutputPin outputPin)
        {
            return outputPin.composer;
        }

        public ShaderRenderer getRenderer()
        {
            return renderer;
        }

        public Rect getViewport()
        {
            return viewport;
        }

        public float[] getTextureMatrix(int index)
        {
            return textureMatrices.get(index);
        }

        public EglSurfaceManager getWindowSurface()
        {
            return windowSurface;
        }

        public static ResultStatus getResult(ComposeOutputPin outputPin)
        {
            return outputPin.result;
        }

        public static ResultStatus setResult(ComposeOutputPin outputPin, ResultStatus result)
        {
            outputPin.result = result;
            return result;
        }

        /**
         * Exact float comparison of width/height ratios; 1920x1080 against 1280x720 both round to
         * the same float for 16/9 and count as equal.
         */
        public final boolean hasSameAspectRatio()
        {
            return ((float)getWidth(composer) / (float)getHeight(composer)) == ((float)surfaceWidth / (float)surfaceHeight);
        }

        public void updateViewportTransform()
        {
            // getAndSet consumes the flag, so the transform is computed once per surface change
            // and other renders keep the last viewport.
            if(!surfaceReady.getAndSet(false))
                return;
            viewport.set(0, 0, surfaceWidth, surfaceHeight);
            // The same aspect ratio, or FILL, keeps the viewport over the whole surface,
            // stretching the image if needed.
            if(hasSameAspectRatio())
                return ;
            if(scaleType == ImageScaleType.FILL)
                return ;
            RectF src = new RectF(0, 0, getWidth(composer), getHeight(composer));
            RectF dst = new RectF(0, 0, surfaceWidth, surfaceHeight);
            float sx = (float)getWidth(composer) / (float)surfaceWidth;
            float sy = (float)getHeight(composer) / (float) surfaceHeight;
            Matrix m = new Matrix();
            // preScale first turns the surface rectangle into the composed size, and setRectToRect
            // then fits that centered. Composed 1280x720 on a 1080x1080 surface gives scale
            // 0.84375, so 1080x607.5 centered, and the viewport becomes (0, 236, 1080, 844).
            if(scaleType == ImageScaleType.KEEP_ASPECT)
            {
                m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                m.preScale(sx, sy);
            }
            else if(scaleType == ImageScaleType.CENTER_CROP)
            {
                // Scales about the surface center so the shorter relative side fills the surface.
                // Composed 1280x720 on 1080x1080: sx = 1.185, sy = 0.667, scale = 1.5, factors
                // 1.778 and 1.0, so the viewport is (-420, 0, 1500, 1080) and extends past the
                // surface.
                float scale = 1 / Math.min(sx, sy);
                m.setScale(sx * scale, scale * sy, (float)surfaceWidth / 2.0f, (float)surfaceHeight / 2.0f);
            }
            RectF srcRect = new RectF(viewport);
            // mapRect(dst, src) writes the surface rectangle transformed by m into srcRect; any
            // other scale type leaves m as identity and so the full surface.
            m.mapRect(srcRect, dst);
            viewport.set(Math.round(srcRect.left), Math.round(srcRect.top), Math.round(srcRect.right), Math.round(srcRect.bottom));
        }

        public ResultStatus prepareRenderer()
        {
            // Built once and then reused; more than one input pin needs the dual-texture filter.
            if(renderer != null)
                return PipelineErrorCode.SUCCESS;
            if(OffscreenWindowComposeProcessor.getInputPins(composer).size() > 1)
                renderer = new DualTextureFilter();
            else
                renderer = new SingleTextureFilter();
            // The renderer is prepared with the pin's EGL context current.
            eglCore.makeCurrent();
            if (!renderer.prepare())
            {
                Logger.error(composer.getTitle(), "ComposeTextureRender prepare failed");
                return ComposeError.getCodecSegmentError();
            }
            return PipelineErrorCode.SUCCESS;
        }

        public ResultStatus prepareWindowSurface(Surface surface, int width, int height, boolean force)
        {
            // Surfaces are compared by reference, so a new Surface, a size change or the force
            // flag rebuilds the EGL window surface.
            if(windowSurface.getSurface() != surface || surfaceWidth != width || surfaceHeight != height || force)
            {
                surfaceWidth = width;
                surfaceHeight = height;
                windowSurface.release();
                windowSurface.setSurface(surface);
                if (!windowSurface.create(eglCore.getContext(), 0, 0))
                {
                    Logger.error(composer.getTitle(), "WindowSurfaceWrapper prepare failed");
                    return ComposeError.getCodecError();
                }
                windowSurface.makeCurrent();
                GLES20.glViewport(0, 0, width, height);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                // A new window surface starts cleared to opaque black and marks the viewport for
                // recalculation.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
                surfaceReady.set(true);
            }
            return PipelineErrorCode.SUCCESS;
        }


        public boolean runEndOfStream()
        {
            // Runs the task through a BlockingAction on the pin's thread and returns the Boolean
            // the task recorded; runFlush and runNewSegment follow the same pattern.
            BlockingAction endOfStreamAction = new BlockingAction("EndOfStreamAction", thread, new EndOfStreamTask(this));
            endOfStreamAction.run();
            return (Boolean) endOfStreamAction.getResult();
        }

        public boolean runFlush()
        {
            BlockingAction flushAction = new BlockingAction("FlushAction", thread, new FlushTask(this));
            flushAction.run();
            return (Boolean) flushAction.getResult();
        }

        public boolean runNewSegment(Timestamp segment)
        {
            // The segment is copied into the task before the action runs.
            BlockingAction segmentAction = new BlockingAction("NewSegmentAction", thread, new NewSegmentTask(this));
            ((NewSegmentTask)segmentAction.getAction()).setSegment(segment);
            segmentAction.run();
            return (Boolean) segmentAction.getResult();
        }

        public void runEglRelease()
        {
            BlockingAction releaseAction = new BlockingAction("EglReleaseAction", thread, new EglReleaseTask(this));
            releaseAction.run();
            // The EGL core is released after the blocking action, once the pin's thread has
            // released the renderer and the window surface.
            eglCore.release();
        }

        public void queueRenderFrame(int index, MediaSample frame)
        {
            if(renderAction == null)
            {
                // A fresh action is taken from the composer's queue only when none is collecting
                // frames.
                renderAction = (ComposeRenderAction)OffscreenWindowComposeProcessor.getRenderQueue(composer).obtain();
                renderAction.setOutputPin(this);
            }
            renderAction.setFrame(index, frame);
            // Render only once every input has delivered a frame
            if(!renderAction.allFramesReady())
                return ;
            thread.postWithDefaultDelay(renderAction);
            // Clearing the reference makes the next frame start a new action while the posted one
            // renders.
            renderAction = null;
        }

        public void queueStopAction(ActionLatch startAction, ActionLatch stopAction)
        {
            // Each pin posts its own stop action onto its own thread.
            thread.postWithDefaultDelay(new StopTask(this, startAction, stopAction));
        }
    }


    /**
     * Entry point for one input: it drops frames while the composer's result is a failure, and
     * otherwise keeps the frame (input 1 only) and forwards it to every output. Its ended and
     * segmentStarted flags record that the base isReady or isWithinDuration was called, which
     * decides how long a disabled input is still waited for.
     */
    public static class ComposeInputPin extends ProcessorPin
    {
        public OffscreenWindowComposeProcessor composer;
        public boolean disabled;
        public boolean ended;
        public boolean segmentStarted;
        public MediaSample latestFrame;
        public Object frameLock;

        @Override
        public boolean isWithinDuration(Timestamp segment)
        {
            boolean status =  super.isWithinDuration(segment);
            segmentStarted = true;
            return status;
        }

        @Override
        public boolean isReady()
        {
            boolean status = super.isReady();
            ended = true;
            return status;
        }

        public int getMinBuffers() {
            return 1;
        }

        public int getMaxBuffers() {
            return 1;
        }

        @Override
        public ResultStatus process(MediaSample frame)
        {
            // Read without lock; a failure makes the frame be released and that failure returned
            // upstream.
            if(!OffscreenWindowComposeProcessor.getResult(composer).isSuccess())
            {
                frame.release();
                return OffscreenWindowComposeProcessor.getResult(composer);
            }
            storeFrame(frame);
            // For a frame on input 0 this refills slot 1 with input 1's kept frame, so each such
            // frame completes a render even when input 1 is slower.
            OffscreenWindowComposeProcessor.callForwardSecondaryFrame(composer, getIndex());
            OffscreenWindowComposeProcessor.callDistributeFrame(composer, getIndex(), frame);
            // Releases the caller's reference; storeFrame and setFrame took their own retains.
            frame.release();
            return PipelineErrorCode.SUCCESS;
        }

        public MediaSample getLatestFrame()
        {
            if(composer.getOwner().isCurrent(State.StateValue.STATE_RUNNING))
            {
                synchronized (frameLock)
                {
                    return latestFrame;
                }
            }
            return null;
        }


        public boolean isEnabled()
        {
            return !disabled;
        }

        public boolean isFlushable()
        {
            // Enabled inputs always count; a disabled one counts only until it has ended.
            if(!disabled)
                return true;
            return !ended;
        }

        public boolean isSegmentReady()
        {
            // Enabled inputs always count; a disabled one counts only until its segment has
            // started.
            if(!disabled)
                return true;
            return !segmentStarted;
        }

        public final void storeFrame(MediaSample frame)
        {
            synchronized (frameLock)
            {
                // Only the secondary input keeps its latest frame
                if(getIndex() == 1)
                {
                    // The previous kept frame is released before the new one is retained, so input
                    // 1 holds at most one extra reference.
                    if(latestFrame != null)
                        latestFrame.release();
                    latestFrame = frame;
                    ((ComposeFrame)frame).retain();
                }
            }
        }
    }


    /**
     * Static accessors let the nested classes reach composer state; getResult reads without lock,
     * while callSetResult goes through updateResult and its lock.
     */
    public static ResultStatus getResult(OffscreenWindowComposeProcessor composer) {
        return composer.result;
    }

    public static void callSetResult(OffscreenWindowComposeProcessor composer, ResultStatus code) {
        composer.updateResult(code);
    }

    public static void callDistributeFrame(OffscreenWindowComposeProcessor composer, int index, MediaSample frame) {
        composer.distributeFrame(index, frame);
    }

    public static void callForwardSecondaryFrame(OffscreenWindowComposeProcessor composer, int index) {
        composer.forwardSecondaryFrame(index);
    }

    public static int getInputCount(OffscreenWindowComposeProcessor composer) {
        return composer.inputCount;
    }

    public static int getHeight(OffscreenWindowComposeProcessor composer) {
        return composer.height;
    }

    public static int getWidth(OffscreenWindowComposeProcessor composer) {
        return composer.width;
    }

    public static List getInputPins(OffscreenWindowComposeProcessor composer) {
        return composer.inputPins;
    }

    public static ActionQueue getRenderQueue(OffscreenWindowComposeProcessor composer) {
        return composer.renderQueue;
    }
}
