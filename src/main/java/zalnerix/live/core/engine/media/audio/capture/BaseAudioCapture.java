/*
 * Template for audio captures. The final prepare, start and stop methods delegate to abstract
 * inner methods that subclasses implement. Each one passes the outcome to the status listener when
 * one is set, and returns the inner result unchanged.
 */
package zalnerix.live.core.engine.media.audio.capture;

import android.content.Context;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

/**
 * Base implementation of an audio capture that reports each lifecycle step to the status listener.
 */
public abstract class BaseAudioCapture implements AudioCapture, EarLoopbackLossRateProvider {

    /**
     * Null until setStatusChangedListener is called; every notification is skipped while it is
     * null.
     */
    private CaptureStatusListener mStatusChangedListener;

    @Override
    public final CaptureError prepare(Context ctx, MAudioFormat audioFormat, int channels) {
        CaptureError error = innerPrepare(ctx, audioFormat, channels);
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onStopResult(error);
        }
        return error;
    }

    /**
     * Subclass hook; its result is both passed to the listener and returned by prepare.
     */
    public abstract CaptureError innerPrepare(Context ctx, MAudioFormat audioFormat, int channels);

    @Override
    public final void setStatusChangedListener(CaptureStatusListener listener) {
        mStatusChangedListener = listener;
    }

    @Override
    public final CaptureError start() {
        CaptureError error = innerStart();
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onStartResult(error);
        }
        return error;
    }

    public abstract CaptureError innerStart();

    /**
     * The listener is called both before and after innerStop, the second time with innerStop's
     * result.
     */
    @Override
    public final boolean stop() {
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onCaptureAttached(this);
        }
        boolean result = innerStop();
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onLoopbackChanged(result);
        }
        return result;
    }

    public abstract boolean innerStop();
}
