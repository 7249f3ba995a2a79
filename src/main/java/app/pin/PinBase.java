/*
 * Adapts pins.PinBase to a renderer's input pin. The three base queries are answered by this
 * class's abstract accept, stop3 and isEnded, which a subclass implements along with setup,
 * writing and stream type.
 */
package app.pin;

import pipeline.MediaSample;
import pipeline.MediaTrackSet;
import pipeline.ResultStatus;
import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

/**
 * Input pin of a renderer: a new segment is accepted, end of stream stops the pin, and a flush is
 * done once the pin has ended.
 */
public abstract class PinBase extends pins.PinBase {

    /** The allocator the upstream pin fills for this pin, set up for the format. */
    public abstract MediaTrackSet createSetup(MMediaFormat defaultMediaFormat);

    public abstract int getBufferCount();

    public abstract boolean start();

    public abstract boolean accept(Timestamp timestamp);

    public abstract boolean stop3();

    public abstract ResultStatus write(MediaSample sample);

    public abstract boolean isEnded();

    public abstract int getStreamType();

    /**
     * A timestamp counts as within duration exactly when accept takes it.
     */
    @Override
    public boolean isWithinDuration(Timestamp timestamp) {
        return accept(timestamp);
    }

    /**
     * Readiness is whatever stop3 returns.
     */
    @Override
    public boolean isReady() {
        return stop3();
    }

    @Override
    public boolean isFinished() {
        return isEnded();
    }
}
