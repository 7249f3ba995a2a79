/*
 * Shared base for frame effects bounded in time. onPrepare casts its input to a segment and copies
 * that segment's timing into startTime, duration and endTime, and isActive tests a timestamp
 * against that window. resolveFrame passes the frame index through when enabled, or returns the
 * cache's value when not. Subclasses supply shouldSkip.
 */
package animation;

import android.content.Context;

import cache.Cache;

import errors.ErrorCode;

import timeline.Motion;

import app.layout.model.AbstractSegment;

import java.util.ArrayList;
import java.util.List;

import frame.FrameInfo;

import texture.shader.ShaderHandle;

import timing.Timestamp;

import app.layout.model.Renderable;

public abstract class EffectBase extends NamedLifecycle implements Motion {

    public final Cache cache = new Cache();
    public final List<ShaderHandle> items = new ArrayList<>();
    public final Timestamp startTime = Timestamp.of(0);
    public final Timestamp endTime = Timestamp.of(0);
    public final Timestamp duration = Timestamp.of(0);
    public boolean ready = false;
    public boolean enabled = true;

    public EffectBase(String name) {
        super(name);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public Timestamp getStartTime() {
        return this.startTime;
    }

    public abstract boolean shouldSkip(FrameInfo frameInfo);

    @Override
    public ErrorCode onPrepare(Context context, Renderable input) {
        return prepareEffect(context, (AbstractSegment) input);
    }

    @Override
    public void onRelease() {
        // Release work happens only when ready is true; otherwise the cache and handles stay as
        // they are.
        if (ready) {
            cache.clear();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).release();
            }
            items.clear();
        }
    }

    @Override
    public boolean isActive(Timestamp timestamp, int frameIndex) {
        // A zero duration makes the effect active at every timestamp.
        if (duration.isZero()) {
            return true;
        }

        return timestamp.isAtOrAfter(startTime)
                && timestamp.isBefore(endTime);
    }

    /**
     * A zero segment start returns TIMEOUT before any field changes; otherwise endTime becomes
     * start plus the segment end, e.g. start 2000 and end 500 give endTime 2500.
     */
    public ErrorCode prepareEffect(Context context, AbstractSegment segment) {
        if (segment.getStart().isZero()) {
            return ErrorCode.PipelineErrorCodes.TIMEOUT;
        } else {
            startTime.set(segment.getStart());
            duration.set(segment.getEnd());
            this.startTime.add(this.duration, this.endTime);
            return ErrorCode.ZERO;
        }
    }

    public final int resolveFrame(Timestamp timestamp, int frameIndex, FrameInfo frameInfo) {
        if (!enabled) {
            return cache.getValue();
        }
        if (shouldSkip(frameInfo)) {
            throw null;
        }
        return frameIndex;
    }
}
