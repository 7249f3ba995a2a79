/*
 * Asynchronous renderer base. Packages pushed into its single input pin are wrapped in pooled,
 * cancellable render actions and posted to the renderer's own media thread, where the subclass's
 * renderData consumes them. End of stream, flush, new segment and stop each run as a wrapped
 * action on that same thread, and the caller reads the result right after run(). Lifecycle hooks
 * drive the thread: prepare clears the pool, zeroes stream time and starts it; pause and resume
 * forward to it; stop cancels queued packages and runs onStop on it; release stops it.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.InputPin;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.Vector;

/**
 * #  input pin
 * #  render package
 * #  check format
 * #  end sto
 * #  flush
 */
public abstract class AsyncAbstractRenderer extends AbstractRenderer {

    /**
     * Pool of reusable render actions made by RenderActionCreator; cancelAll discards queued ones,
     * and a cancelled action releases the package it holds in onCancelled.
     */
    public final CancellableActionPool<ErrorCode> renderActionPool = new CancellableActionPool<>(new RenderAction.RenderActionCreator(this));
    public final RendererInputPin inputPin = new RendererInputPin(this);
    /**
     * Start time of the current segment. It is zeroed in doPrepare and replaced by
     * applySegmentTime, and renderPackage stores it into each action via set.
     */
    public final Time streamTime = Time.fromNanos(0L);
    /**
     * Single worker thread named after the node; render actions and the four wrapped control
     * actions all run on it.
     */
    public final MediaThread mediaThread = new MediaThread(getRawName());


    /**
     * Each of these wraps an action that runs on mediaThread; the handle methods and doStop read
     * its result directly after calling run().
     */
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction = new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(this));

    public final BlockingAction<Boolean, FlushAction> flushAction = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));

    public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction = new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));

    public final BlockingAction<ErrorCode, StopAction> stopAction = new BlockingAction<>("StopAction", mediaThread, new StopAction(this));

    public AsyncAbstractRenderer(@NonNull String name) {
        super(name);
    }

    /**
     * @return ErrorCode
     */
    public abstract ErrorCode renderData(@NonNull MediaPackage mediaPackage);

    /**
     * Hook that StopAction runs on the media thread during doStop; a non-success result is
     * returned from doStop in place of the base stop.
     */
    public ErrorCode onStop() {
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * 检查格式是否 可连接
     *
     * @return NodeConnectedResult
     */
    public abstract NodeConnectedResult checkConnection(MMediaFormat format);

    /**
     * Called by the input pin when a connection completes; strict carries the pin's own accept
     * decision, and returning false turns an accepted connection into a rejected one.
     */
    public boolean acceptFormat(MMediaFormat type, boolean strict) {
        return true;
    }

    /**
     * 是否可以结束
     */
    public boolean canEndOfStream() {
        // Result stored by EndOfStreamAction; false makes the input pin's canReceive report false.
        return true;
    }

    /**
     * Discards every queued render action without running it; the seeking subclass calls this
     * during a seek.
     */
    public void cancelRenderActions() {
        renderActionPool.cancelAll();
    }

    /**
     * 丢弃所有 队列中的 Render Action
     */
    public boolean flushRenderActions() {
        // Runs on the media thread via FlushAction and always reports success.
        renderActionPool.cancelAll();
        return true;
    }

    public boolean applySegmentTime(Time time) {
        // Runs on the media thread via NewSegmentAction; later renderPackage calls store the new
        // time into their actions.
        streamTime.set(time);
        return true;
    }

    /**
     * 获取buffer 大小
     */
    public int getBufferSize(MMediaFormat type) {
        // Audio gets one 50us span in bytes for the negotiated audio format. Video gets one frame
        // at 3 bytes per pixel, e.g. 1920x1080 gives 6,220,800. Any other major format gets 0.
        if (type.getMajorFormat() == MMediaFormat.MajorFormat.AUDIO) {
            //单位 50us 的 bytes
            return (int) AudioInfoUnitConvertor.timeToBytes(Time.fromMicros(50L), type.getAudioFormat());
        }
        if (type.getMajorFormat() == MMediaFormat.MajorFormat.VIDEO) {
            MVideoFormat videoFormat = type.getVideoFormat();
            return videoFormat.getWidth() * videoFormat.getHeight() * 3;
        }
        return 0;
    }

    public int getBufferCount(MMediaFormat type) {
        // Fixed at four buffers for every format.
        return 4;
    }

    /**
     * 获取支持的格式
     */
    public abstract Vector<MMediaFormat> getSupportedFormats();

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        // Only index 0 exists; any other index returns null.
        switch (index) {
            case 0: {
                return getInputPin();
            }
        }
        return null;
    }

    public InputPin getInputPin() {
        return inputPin;
    }

    public MediaThread getMediaThread() {
        return mediaThread;
    }

    public ErrorCode renderPackage(@NonNull MediaPackage mediaPackage) {
        // A pooled action may still carry a failed result from an earlier renderData run. In that
        // case the error is returned once to the upstream caller, the result is reset, and the new
        // package is released instead of queued, so a render failure surfaces on a later push.
        RenderAction action = renderActionPool.obtain();
        ErrorCode pendingError = action.getResult();
        if (!pendingError.isSuccess()) {
            action.resetResult();
            mediaPackage.release();
            renderActionPool.recycle(action);
            return pendingError;
        }

        // From here the package is held by the action until renderData runs or the action is
        // cancelled, which releases it.
        action.setMediaPackage(mediaPackage);
        action.setTime(streamTime);
        // Success is returned as soon as the action is posted; any render error only shows up on a
        // later call, as above.
        mediaThread.postWithDefaultDelay(action);
        return PipelineErrorCode.SUCCESS;
    }

    public boolean handleEndOfStream() {
        endOfStreamAction.run();
        return endOfStreamAction.getResult();
    }

    public boolean handleFlush() {

        MLog.error(this.getRawName(), "receiveFlush");
        flushAction.run();
        return flushAction.getResult();
    }

    public boolean handleNewSegment(Time time) {
        // The time is stored into the action's own Time via set before the action is handed to the
        // media thread.
        newSegmentAction.getAction().setTime(time);
        newSegmentAction.run();
        return newSegmentAction.getResult();
    }

    @Override
    public ErrorCode doPause() {
        // Pauses the media thread; doStop and the seek path later check isPausing and resume it.
        mediaThread.pause();
        return super.doPause();
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Order matters: the pool and stream time are reset before the thread starts, so no action
        // from a previous run is reused with stale state.
        renderActionPool.clear();
        streamTime.setZero();
        mediaThread.start();
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // Stops the media thread before the base release.
        mediaThread.stopBlocking();
        return super.doRelease();
    }

    @Override
    public ErrorCode doResume() {
        mediaThread.resume();
        return super.doResume();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch countDownLatch) {

        // Queued packages are cancelled first, and a paused thread is resumed before stopAction is
        // handed to it.
        renderActionPool.cancelAll();
        if (mediaThread.isPausing()) {
            mediaThread.resume();
        }
        stopAction.run();

        ErrorCode result = stopAction.getResult();
        // On failure the latch is counted down here; on success the base doStop counts it down, so
        // each path counts down once.
        if (!result.isSuccess()) {
            countDownLatch.countDown(this);
            return result;
        }
        return super.doStop(countDownLatch);
    }

    /**
     * Push-mode input pin that forwards format negotiation, buffer sizing and package delivery to
     * the owning renderer, and keeps the negotiated format for sizing.
     */
    public static class RendererInputPin extends PushModeInputPin {

        public final AsyncAbstractRenderer renderer;
        public MMediaFormat format;

        public RendererInputPin(AsyncAbstractRenderer renderer) {
            super(renderer);
            this.renderer = renderer;
        }

        @Override
        public boolean completeConnection(boolean isAccept, Pin.AbstractOutputPin outputPin) {
            // The renderer's verdict is ANDed with isAccept, so it can only narrow an accepted
            // connection, never accept a rejected one.
            boolean formatAccept = renderer.acceptFormat(getNegotiatedFormat(), isAccept);
            return super.completeConnection(formatAccept && isAccept, outputPin);
        }

        @Override
        public boolean canReceive() {
            // Runs the end-of-stream action on the media thread first, then asks the base pin;
            // true only if both agree.
            return renderer.handleEndOfStream() && super.canReceive();
        }

        @Override
        public boolean isEndOfStream() {
            // Runs the flush action before consulting the base pin's end-of-stream state.
            return renderer.handleFlush() && super.isEndOfStream();
        }

        @Override
        public boolean canReceiveAt(Time time) {
            // Applies the new segment time on the media thread first, then asks the base pin.
            return renderer.handleNewSegment(time) && super.canReceiveAt(time);
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat type) {
            // Kept for getBufferCount and getBufferSize, which pass this format to the renderer;
            // null until a format is negotiated.
            this.format = type;
            super.setNegotiatedFormat(type);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat otherPinFormatType) {
            return renderer.checkConnection(otherPinFormatType);
        }

        @Override
        public int getBufferCount() {
            return renderer.getBufferCount(format);
        }

        @Override
        public int getBufferSize() {
            return renderer.getBufferSize(format);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return renderer.getSupportedFormats();
        }

        @Override
        public ErrorCode processPackage(@NonNull MediaPackage mediaPackage) {
            // Each pushed package goes through renderPackage, which may instead return an error
            // left by an earlier package.
            return renderer.renderPackage(mediaPackage);
        }
    }

    /**
     * Applies a new segment start time on the media thread; result starts true and then holds the
     * last applySegmentTime return.
     */
    public static class NewSegmentAction implements Action<Boolean>, _Core_ {

        public boolean result = true;
        public final AsyncAbstractRenderer renderer;

        public final Time time = Time.fromNanos(0L);

        public NewSegmentAction(AsyncAbstractRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        @Override
        public void run() {
            result = renderer.applySegmentTime(time);
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }
    }

    /**
     * Cancels queued render actions on the media thread; result starts true and then holds the
     * last flushRenderActions return.
     */
    public static class FlushAction implements Action<Boolean>, _Core_ {

        public boolean result = true;
        public final AsyncAbstractRenderer renderer;

        public FlushAction(@NonNull AsyncAbstractRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = renderer.flushRenderActions();
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    /**
     * Asks canEndOfStream on the media thread; result starts true and then holds its last return.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {

        public boolean result = true;
        public final AsyncAbstractRenderer renderer;


        public EndOfStreamAction(@NonNull AsyncAbstractRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = this.renderer.canEndOfStream();
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }

    }

    /**
     * Runs onStop on the media thread; result stays null until the first run, and doStop reads it
     * only after stopAction.run().
     */
    public static class StopAction implements Action<ErrorCode>, _Core_ {

        public final AsyncAbstractRenderer renderer;

        public ErrorCode result;

        public StopAction(AsyncAbstractRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public void run() {
            result = renderer.onStop();
        }

        @Override
        public String getName() {
            return "StopAction";
        }
    }

    /**
     * Pooled action that carries one package to renderData on the media thread; result persists
     * after execute so renderPackage can report it when the action is reused.
     */
    public static class RenderAction extends CancellableActionPool.CancellableAction<ErrorCode> {

        public final AsyncAbstractRenderer renderer;
        public ErrorCode result = PipelineErrorCode.SUCCESS;
        public MediaPackage mediaPackage;
        public final Time time = Time.fromNanos(0L);

        @Override
        public void onCancelled() {
            // Releasing on cancel returns the package when queued actions are discarded by flush,
            // stop or seek.
            mediaPackage.release();
            mediaPackage = null;
            super.onCancelled();
        }

        private RenderAction(AsyncAbstractRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public void execute() {
            result = renderer.renderData(mediaPackage);
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "RenderAction";
        }

        public void resetResult() {
            result = PipelineErrorCode.SUCCESS;
        }

        public void setMediaPackage(@NonNull MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        /**
         * Factory the pool calls to create new render actions; its private constructor is
         * reachable from the enclosing class.
         */
        public static class RenderActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {

            public final AsyncAbstractRenderer renderer;

            private RenderActionCreator(AsyncAbstractRenderer renderer) {
                this.renderer = renderer;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new RenderAction(renderer);
            }
        }
    }
}
