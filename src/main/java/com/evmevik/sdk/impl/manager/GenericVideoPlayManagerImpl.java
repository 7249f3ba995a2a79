/*
 * Plays generic video through an ExoPlayerWrapper and reports progress to queued listeners.
 * canPrepare validates the config, attaches the player listener, optionally creates a disk cache,
 * initialises the player, prepares source and render view, and creates two position timers.
 * canStart, canPause, canResume and canStop drive the wrapper and the timers, and onRelease frees
 * cache and player. The timers poll the wrapper on the main looper and notify playing listeners
 * only when the polled value changes, while post runs tasks inline and demands the main thread.
 */
package com.evmevik.sdk.impl.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.impl.player.ExoCache;
import com.evmevik.sdk.impl.player.ExoPlayerWrapper;
import com.evmevik.sdk.impl.player.Player;
import com.evmevik.sdk.interfaces.action.MCacheController;
import com.evmevik.sdk.interfaces.action.MPlayController;
import com.evmevik.sdk.interfaces.action.MRenderViewController;
import com.evmevik.sdk.interfaces.config.MGenericVideoPlayConfig;
import com.evmevik.sdk.interfaces.listener.MPlayingListener;
import com.evmevik.sdk.interfaces.listener.MStreamDurationListener;
import com.evmevik.sdk.interfaces.manager.MGenericVideoPlayManager;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class GenericVideoPlayManagerImpl extends AbstractStateManager<MGenericVideoPlayConfig> implements MGenericVideoPlayManager {

    public final ExoPlayerWrapper exoPlayerWrapper;
    public final PlayerListenerImpl playerListener;
    /**
     * Told the stream duration in milliseconds once the player reports it is prepared.
     */
    public final Queue<MStreamDurationListener> durationListeners;
    /**
     * Receive play state changes, position and buffered position updates, completion, and the
     * notification sent from canStop.
     */
    public final Queue<MPlayingListener> playingListeners;
    /**
     * Created in canPrepare, so canStart, canResume and canPause assume preparation has already
     * succeeded.
     */
    public PlayPositionTimer playPositionTimer;
    public BufferedPositionTimer bufferedPositionTimer;
    public ExoCache exoCache;
    /**
     * Handler on the main looper; both timers post their polling tasks here.
     */
    public final Handler mainHandler;

    {
        mainHandler = new Handler(Looper.getMainLooper());

        // The control delegates and the extra queue are created but not kept.
        new RenderViewControlDelegate();
        new PlayControlDelegate();
        new CacheControlDelegate();
        durationListeners = new LinkedBlockingDeque<>();
        playingListeners = new LinkedBlockingDeque<>();
        new LinkedBlockingDeque<>();
        exoPlayerWrapper = new ExoPlayerWrapper();
        playerListener = new PlayerListenerImpl();
    }

    @Override
    public boolean canPrepare(MGenericVideoPlayConfig config, Object callerContext) {
        ConfigChecker.checkGenericVideoPlayConfig(config);
        this.exoPlayerWrapper.setListener(this.playerListener);
        // A cache is made only for a non-null directory; otherwise exoCache keeps its current
        // value, which is null on a first prepare.
        if (config.getCacheDirectory() != null) {
            this.exoCache = new ExoCache(config.getCacheDirectory());
        }
        this.exoPlayerWrapper.initPlayer(config.getContext(), this.exoCache);
        // A missing media source is allowed; only a source that fails to prepare aborts, before
        // render view or timers are set up.
        if ((config.getMediaSource() != null) && (!this.exoPlayerWrapper.prepareSource(config.getMediaSource()))) {
            return false;
        }
        if (config.getRenderView() != null) {
            this.exoPlayerWrapper.setRenderView(config.getRenderView());
        }
        // Ticks are read as nanoseconds, and each timer hands this value to its Task as the repost
        // interval: an end position of 500 ms makes the buffered timer poll about every 500 ms,
        // and a zero start position makes the play timer repost with no delay.
        this.playPositionTimer = new PlayPositionTimer(Time.fromNanos(config.getStartPosition().getTicks()));
        this.bufferedPositionTimer = new BufferedPositionTimer(Time.fromNanos(config.getEndPosition().getTicks()));
        return true;
    }

    @Override
    public boolean canResume(Object callerContext) {
        // Only the play timer is paused and resumed; the buffered timer keeps polling through a
        // pause.
        this.exoPlayerWrapper.resume();
        this.playPositionTimer.start();
        return true;
    }

    @Override
    public boolean canPause(Object callerContext) {
        this.playPositionTimer.stop();
        this.exoPlayerWrapper.pause();
        return true;
    }

    public boolean canRelease() {
        return true;
    }

    @Override
    public void onRelease(Object callerContext) {
        if (this.exoCache != null) {
            this.exoCache.release();
        }
        this.exoPlayerWrapper.release();
    }

    @Override
    public void cleanupAfterError() {
    }

    @Override
    public void postErrorTask(IsolationThread.Task task, boolean isManagerThread) {
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        // The task runs synchronously on the caller; any thread other than main throws before the
        // task runs.
        assertMainThread();
        task.run();
    }

    @Override
    public boolean canStart(Object callerContext) {
        this.exoPlayerWrapper.start();
        this.playPositionTimer.start();
        this.bufferedPositionTimer.start();
        return true;
    }

    @Override
    public boolean canStop(Object callerContext) {
        this.playPositionTimer.stop();
        this.bufferedPositionTimer.stop();
        this.exoPlayerWrapper.stop();
        for (MPlayingListener item : this.playingListeners) {
            item.onPlayingStarted(callerContext);
        }
        return true;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "GenericVideoPlayManager";
    }

    /**
     * Base for periodic polling: start posts a Task that calls computePosition with the previous
     * result, stores the new result in previousTime and reposts itself until cancelled.
     */
    public abstract class PositionTimer {

        public Task task;
        public final Time position;
        public final Time previousTime;

        public PositionTimer(final Time startPosition) {
            // previousTime starts at -1 ns, so a first poll at 0 or later differs from it and
            // produces a notification.
            position = Time.fromNanos(0);
            previousTime = Time.fromNanos(-1);
            position.set(startPosition);
        }

        /**
         * Pair each start with a stop: every start makes a new Task and only the latest is kept,
         * so only that one can be cancelled.
         */
        public void start() {
            this.task = new Task(GenericVideoPlayManagerImpl.this.mainHandler, this.position);
            GenericVideoPlayManagerImpl.this.mainHandler.post(task);
        }

        /**
         * Cancel only sets the flag; an already queued run sees it and returns without reposting,
         * which ends the loop.
         */
        public void stop() {
            if (this.task != null) {
                this.task.cancel();
                this.task = null;
            }
        }

        public abstract Time computePosition(final Time previousTime);

        public class Task implements Runnable {
            /**
             * Atomic so a cancel made on any thread is seen by run on the main looper.
             */
            public final AtomicBoolean cancelled = new AtomicBoolean(false);
            public final Time interval = Time.fromNanos(0);
            public final Handler handler;

            public Task(final Handler handler, final Time interval) {
                this.handler = handler;
                this.interval.set(interval);
            }

            public void cancel() {
                this.cancelled.set(true);
            }

            @Override
            public void run() {
                if (this.cancelled.get()) {
                    return;
                }
                // previousTime belongs to the enclosing timer, so after stop and start the first
                // poll is compared with the last value seen before the stop.
                final Time newTime = computePosition(previousTime);
                previousTime.set(newTime);
                // Reschedule after the interval, or right away when no interval is set.
                if (this.interval.isPositive()) {
                    this.handler.postDelayed(this, this.interval.toMillis());
                } else {
                    this.handler.post(this);
                }
            }
        }
    }

    public class RenderViewControlDelegate implements MRenderViewController {
        private RenderViewControlDelegate() {
        }
    }

    public class PlayControlDelegate implements MPlayController {
        private PlayControlDelegate() {
        }
    }

    public class CacheControlDelegate implements MCacheController {
        private CacheControlDelegate() {
        }
    }

    public class PlayerListenerImpl implements Player.Listener {

        private PlayerListenerImpl() {
        }

        /**
         * Duration listeners hear the duration in milliseconds before deliverPrepared reports the
         * prepared state.
         */
        @Override
        public void onPrepared() {
            final Time duration = GenericVideoPlayManagerImpl.this.exoPlayerWrapper.getDurationTime();
            for (MStreamDurationListener item : GenericVideoPlayManagerImpl.this.durationListeners) {
                item.onStreamDurationChanged(duration.toMillis());
            }
            deliverPrepared();
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            for (MPlayingListener item : GenericVideoPlayManagerImpl.this.playingListeners) {
                item.onPlayingStateChanged(isPlaying);
            }
        }

        @Override
        public void onPlaybackEnded() {
            for (MPlayingListener item : GenericVideoPlayManagerImpl.this.playingListeners) {
                item.onPlayingCompleted();
            }
        }

        @Override
        public void onError(int error) {
            // Player error codes are passed on unchanged as internal errors.
            reportInternalError(error);
        }

    }

    public class PlayPositionTimer extends PositionTimer {

        public PlayPositionTimer(Time startPosition) {
            super(startPosition);
        }

        @Override
        public Time computePosition(Time previousTime) {
            // Listeners hear only changes: polls of 1000, 1000 and 1040 ms give two
            // onPlayingPositionChanged calls.
            final Time position = GenericVideoPlayManagerImpl.this.exoPlayerWrapper.getCurrentPositionTime();
            if (position.equals(previousTime)) {
                return position;
            }
            for (MPlayingListener item : GenericVideoPlayManagerImpl.this.playingListeners) {
                item.onPlayingPositionChanged(position.toMillis());
            }
            return position;
        }

    }

    public class BufferedPositionTimer extends PositionTimer {

        public BufferedPositionTimer(Time startPosition) {
            super(startPosition);
        }

        @Override
        public Time computePosition(Time previousTime) {
            // Same change test on the buffered position, reported through
            // onPlayingDurationChanged.
            final Time position = GenericVideoPlayManagerImpl.this.exoPlayerWrapper.getBufferedPositionTime();
            if (position.equals(previousTime)) {
                return position;
            }
            for (MPlayingListener item : GenericVideoPlayManagerImpl.this.playingListeners) {
                item.onPlayingDurationChanged(position.toMillis());
            }
            return position;
        }

    }

    public final void assertMainThread() {
        // Loopers are compared by identity; a thread with no looper gets null from myLooper and
        // also throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("Only can call from main thread");
        }
    }

}
