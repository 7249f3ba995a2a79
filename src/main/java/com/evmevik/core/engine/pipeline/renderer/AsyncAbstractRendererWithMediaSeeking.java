/*
 * Adds seeking to the asynchronous renderer. While the node can still enter the prepared state, a
 * seek just calls seekTo. Otherwise it sets seeking under lock, calls seekTo, cancels queued
 * render actions and resumes a paused media thread. While seeking is set, renderPackage releases
 * incoming packages instead of rendering them. The next new segment clears both flags and pauses
 * the thread again if it was paused when the seek began.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

public abstract class AsyncAbstractRendererWithMediaSeeking extends AsyncAbstractRenderer implements MediaSeeking, StreamTimeConfig {
    public final SeekActionBeforeStarting seekBeforeStarting = new SeekActionBeforeStarting(this);
    public final SeekActionAfterStarted seekAfterStarted = new SeekActionAfterStarted(this);

    /**
     * Guards seeking and seekPending together with the seek and new-segment steps; the fields are
     * also volatile for the unlocked read in isSeeking.
     */
    public final Object lock = new Object();
    public volatile boolean seeking = false;
    /**
     * Records whether the media thread was paused when a seek began, so handleNewSegment can pause
     * it again.
     */
    public volatile boolean seekPending = false;

    public AsyncAbstractRendererWithMediaSeeking(@NonNull String name) {
        super(name);
    }

    @Override
    public ErrorCode renderPackage(@NonNull MediaPackage mediaPackage) {
        synchronized (lock) {
            // Packages arriving between a seek and the next new segment are released and reported
            // as success, so upstream keeps pushing while nothing is rendered.
            if (seeking) {
                mediaPackage.release();
                return PipelineErrorCode.SUCCESS;
            }
        }
        return super.renderPackage(mediaPackage);
    }

    @Override
    public boolean handleNewSegment(Time time) {
        // The segment time is applied first, outside lock; only then are the seek flags cleared,
        // which ends the drop window in renderPackage.
        boolean result = super.handleNewSegment(time);
        synchronized (lock) {
            if (seekPending) {
                getMediaThread().pause();
            }
            seeking = false;
            seekPending = false;
            return result;
        }
    }

    public boolean isSeeking() {
        return seeking;
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Reset before the base prepare so a seek left unfinished in a previous run does not keep
        // dropping packages.
        this.seeking = false;
        this.seekPending = false;
        return super.doPrepare();
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time pendingSeekTime) {
        // Picks the direct seek while the prepared state is still reachable, otherwise the full
        // seek that drops and cancels packages.
        if (canEnterState(State.StateValue.STATE_PREPARED)) {
            seekBeforeStarting.setTime(pendingSeekTime);
            return seekBeforeStarting;
        }
        seekAfterStarted.setTime(pendingSeekTime);
        return seekAfterStarted;
    }

    @Override
    public void flush() {
        //not flush now,
    }

    @Override
    public void setStreamTime(Time time) {
        //do nothing by default.
    }

    /**
     * Default does nothing and reports true; both seek paths ignore the return value.
     */
    public boolean seekTo(Time pendingSeekTime) {
        //子类做具体的seek 操作、
        return true;
    }

    /**
     * Seek used before start: calls seekTo directly on the running thread, always reports true,
     * and counts down the atomic action's latch when done.
     */
    public static class SeekActionBeforeStarting extends AtomicAction.SubAction<Boolean> {

        public final AsyncAbstractRendererWithMediaSeeking owner;
        public final Time time = Time.fromNanos(0L);

        public SeekActionBeforeStarting(AsyncAbstractRendererWithMediaSeeking owner) {
            this.owner = owner;
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        @Override
        public void run() {
            owner.seekTo(time);
            getLatch().countDown(this);
        }

        @Override
        public String getName() {
            return "SeekActionBeforeStarting";
        }
    }

    /**
     * Seek used after start: runs RealMediaSeekingAction inline, reports its result and then
     * counts down the latch.
     */
    public static class SeekActionAfterStarted extends AtomicAction.SubAction<Boolean> {

        public final RealMediaSeekingAction action;

        private SeekActionAfterStarted(AsyncAbstractRendererWithMediaSeeking owner) {
            this.action = new RealMediaSeekingAction(owner);
        }

        @Override
        public Boolean getResult() {
            return action.getResult();
        }

        public void setTime(Time time) {
            this.action.setTime(time);
        }

        @Override
        public void run() {
            action.run();
            getLatch().countDown(this);
        }

        @Override
        public String getName() {
            return "SeekActionAfterStarted";
        }
    }

    public static class RealMediaSeekingAction implements Action<Boolean>, _Core_ {

        public final AsyncAbstractRendererWithMediaSeeking owner;
        public Boolean result = false;
        public final Time time = Time.fromNanos(0L);

        public RealMediaSeekingAction(AsyncAbstractRendererWithMediaSeeking owner) {
            this.owner = owner;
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
            // All steps run under lock, so renderPackage cannot queue a package between setting
            // seeking and cancelling the queue.
            synchronized (owner.lock) {
                owner.seeking = true;
                owner.seekPending = owner.getMediaThread().isPausing();

                owner.seekTo(time);

                // Packages queued before the seek are cancelled and released, then a paused thread
                // is resumed; handleNewSegment re-pauses it based on seekPending.
                owner.cancelRenderActions();
                if (owner.getMediaThread().isPausing()) {
                    owner.getMediaThread().resume();
                }
                result = true;
            }
        }

        @Override
        public String getName() {
            return "RealMediaSeeking";
        }
    }
}
