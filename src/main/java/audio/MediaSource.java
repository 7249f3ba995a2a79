/*
 * Pipeline source that plays a SceneGroup config through a MediaPlayer, with input and output
 * MediaThreads. doPrepare opens or resets the player via prepareMedia when a config is set, clears
 * the prepared and started flags and drains pendingRelease. prepareMedia reuses the current player
 * only when it was opened with this very config object; otherwise it releases the old one and
 * opens a new one. doRelease releases the player and stops both threads. doStart starts the pins
 * through PinnedSource first and, for timed playback, clamps position to the shorter of the
 * player's duration and the duration field.
 */
package audio;

import android.content.Context;

import androidx.annotation.NonNull;

import app.layout.model.SceneGroup;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;

import sync.ActionLatch;
import timing.Timestamp;

import player.MediaPlayer;

import errors.ErrorCode;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import pipeline.MediaSample;
import pipeline.ResultStatus;

import errors.ErrorBuilder;

import java.util.Queue;

public class MediaSource extends PinnedSource {

    public Context context;
    public SceneGroup config;
    public MediaPlayer mediaPlayer;
    public MediaThread inputPipeline;
    public MediaThread outputPipeline;
    public Timestamp position;
    public Timestamp duration;
    public boolean started;
    public boolean prepared;
    /**
     * Holds MediaSample objects waiting to be released; releasePending casts each polled element
     * to MediaSample, so any other type throws ClassCastException.
     */
    public Queue<Object> pendingRelease;
    /**
     * Only when this is true and a player exists does doStart read the player position and clamp
     * the end position.
     */
    public boolean timed;

    @Override
    @NonNull
    public ResultStatus doPrepare() {
        // With no config the player is left untouched and prepare goes straight to resetting the
        // flags.
        if (this.config != null) {
            ResultStatus res = this.prepareMedia();
            if (!res.isSuccess()) {
                return res;
            }
        }
        this.prepared = false;
        this.started = false;
        // 释放缓存的资源
        this.releasePending();
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            // Clearing the reference after release makes the next prepareMedia build a fresh
            // player instead of resetting a released one.
            this.mediaPlayer = null;
        }
        this.inputPipeline.stopAndJoin();
        this.outputPipeline.stopAndJoin();

        throw null;
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        // Pins are started first; a failure there returns before any timing is read.
        ResultStatus result = super.doStart(latch);
        if (!result.isSuccess()) {
            return result;
        }
        // startTime stays at zero unless playback is timed and a player exists.
        Timestamp startTime = Timestamp.of(0L);
        if (this.timed && this.mediaPlayer != null) {
            startTime.set(this.mediaPlayer.getCurrentPosition());
            // The shorter of the two durations wins: a player duration of 8 s against a 10 s field
            // gives 8 s, 12 s gives 10 s, and equal values take the field because isBefore is
            // false.
            if (this.mediaPlayer.getDuration().isBefore(this.duration)) {
                this.position.set(this.mediaPlayer.getDuration());
            } else {
                this.position.set(this.duration);
            }
        }

        throw null;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        throw null;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    public final ResultStatus prepareMedia() {
        // The configs are compared by identity, so an equal but distinct config object takes the
        // rebuild path.
        if (this.mediaPlayer != null && this.mediaPlayer.getConfig() == this.config) {
            this.mediaPlayer.reset();
        } else {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                // Samples queued for release belong to the old player, so they are drained
                // together with it.
                this.releasePending();
            }

            this.mediaPlayer = new MediaPlayer(null, null);
            ErrorCode openResult = this.mediaPlayer.open(this.context, this.config);
            // A non-default ErrorCode means the open failed; the player is dropped so the next
            // prepare starts over, and the code is wrapped as PARAMETER_ERROR detail 1 with the
            // code as its cause.
            if (!openResult.isDefault()) {
                this.mediaPlayer = null;
                return MediaError.fromParameterError(openResult);
            }

            this.mediaPlayer.setListener(null);
        }

        return PipelineErrorCode.SUCCESS;
    }

    public final void releasePending() {
        // Drains until poll() yields null
        while (true) {
            Object obj = this.pendingRelease.poll();
            if (obj == null) {
                return;
            }
            ((MediaSample)obj).release();
        }
    }

    /**
     * Packs PipelineErrorCode, module id and detail; fromParameterError always uses
     * PARAMETER_ERROR detail 1 and carries the source code as cause, so nodeStopFailedError and
     * unknownError differ only in that cause. successResult wraps SUCCESS but is a different
     * object from PipelineErrorCode.SUCCESS.
     */
    public static class MediaError extends PackedErrorCode {

        public static final MediaError allocatorError;
        public static final MediaError nodeStopFailedError;
        public static final MediaError unknownError;
        public static final MediaError stateError;
        public static final MediaError seekError;
        public static final MediaError seekFailure;
        public static final MediaError successResult;

        public MediaError(PipelineErrorCode code, short detail) {
            super(code, ErrorBuilder.getInstance().getModuleId(MediaSource.class.getName()), detail);
        }

        public MediaError(PipelineErrorCode code, short detail, short cause) {
            super(code, ErrorBuilder.getInstance().getModuleId(MediaSource.class.getName()), detail, cause);
        }

        public static MediaError fromParameterError(ErrorCode error) {
            return new MediaError(PipelineErrorCode.PARAMETER_ERROR, (short)1, error.getCode());
        }

        static {
            allocatorError = new MediaError(PipelineErrorCode.ALLOCATOR_ERROR, (short)2);
            successResult = new MediaError(PipelineErrorCode.SUCCESS, (short)3);
            stateError = new MediaError(PipelineErrorCode.STATE_ERROR, (short)4);
            seekError = new MediaError(PipelineErrorCode.STATE_ERROR, (short)5);
            seekFailure = new MediaError(PipelineErrorCode.STATE_ERROR, (short)6);
            ErrorCode stopFailed = ErrorCode.PipelineErrorCodes.NODE_STOP_FAILED;
            nodeStopFailedError = fromParameterError(stopFailed);
            ErrorCode unknown = ErrorCode.PipelineErrorCodes.UNKNOWN_ERROR;
            unknownError = fromParameterError(unknown);
        }
    }

}
