/*
 * Runs each lifecycle step of a capture as a template: the final initialize, start and stop
 * methods call the subclass hooks and report their results to an optional status listener. Each
 * method reads the listener into a local before checking it for null, so the check and the call
 * always use the same reference. Subclasses implement only the do-hooks and cannot bypass the
 * notifications.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

public abstract class AbstractAudioCapture implements AudioCapture, EarLoopbackStatistic, _Core_ {

    /**
     * Public and not volatile; null means no status events are delivered.
     */
    public StatusChangedListener statusListener;

    @Override
    public final void setStatusChangedListener(StatusChangedListener statusChangedListener) {
        statusListener = statusChangedListener;
    }

    @Override
    public final CaptureError initialize(Context context, MAudioFormat audioFormat, int framePerBuffer) {
        CaptureError error;
        // The listener is told after the hook returns and gets the same error the caller receives,
        // failures included.
        error = doInitialize(context, audioFormat, framePerBuffer);
        StatusChangedListener listener = statusListener;
        if (listener != null) listener.onInitialized(error);
        return error;
    }

    public abstract CaptureError doInitialize(Context context, MAudioFormat audioFormat, int framePerBuffer);

    @Override
    public final CaptureError start() {
        CaptureError error;
        error = doStart();
        StatusChangedListener listener = statusListener;
        if (listener != null) listener.onStarted(error);
        return error;
    }

    public abstract CaptureError doStart();

    @Override
    public final boolean stop() {
        // onStopping runs before doStop, so the listener still sees a running capture; onStopped
        // follows with doStop's result.
        StatusChangedListener listener = statusListener;
        if (listener != null) listener.onStopping(this);
        boolean result = doStop();
        // Read again so that a listener replaced during doStop, for example from inside
        // onStopping, is the one that receives the stopped event.
        StatusChangedListener stoppedListener = statusListener;
        if (stoppedListener != null) stoppedListener.onStopped(result);
        return result;
    }

    public abstract boolean doStop();
}
