/*
 * Base for a motion that maps elapsed time to an eased progress and hands it to a subclass through
 * applyProgress. setup, reached via onPrepare, validates an element's start and end and copies
 * them into startTime and duration. It also takes loop from the element's visibility and builds
 * the interpolator from its label. isActive and apply read those fields, so setup must succeed
 * first.
 */
package animation;

import android.content.Context;
import android.view.animation.Interpolator;

import app.layout.model.AbstractElement;
import app.layout.model.Renderable;

import timing.Timestamp;

import errors.ErrorCode;

import timeline.Motion;

import render.transform.TransformBase;

public abstract class InterpolatedMotion extends NamedLifecycle implements Motion {

    public final Timestamp startTime = Timestamp.of(0);
    public final Timestamp duration = Timestamp.of(0);

    public int toValue;
    public int fromValue;
    public int toFrame;
    public int fromFrame;
    public Interpolator interpolator;
    public boolean loop;

    public InterpolatedMotion(String name) {
        super(name);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public Timestamp getStartTime() {
        return startTime;
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable input) {
        return this.setup(context, (AbstractElement) input);
    }

    public int getToValue() {
        return this.toValue;
    }

    public int getFromValue() {
        return this.fromValue;
    }

    public int getToFrame() {
        return this.toFrame;
    }

    public int getFromFrame() {
        return this.fromFrame;
    }

    /**
     * Checks run in order: a zero start returns TIMEOUT and a non-positive end returns
     * NETWORK_ERROR, both before any field is written, which keeps duration positive for the
     * division in apply.
     */
    public ErrorCode setup(Context context, AbstractElement element) {
        if (element.getStart().isZero()) {
            return ErrorCode.PipelineErrorCodes.TIMEOUT;
        } else if (!element.getEnd().isPositive()) {
            return ErrorCode.PipelineErrorCodes.NETWORK_ERROR;
        } else {
            this.startTime.set(element.getStart());
            this.duration.set(element.getEnd());
            this.loop = element.isVisible();
            this.interpolator = InterpolatorFactory.create(element.getLabel());
            return ErrorCode.ZERO;
        }
    }

    @Override
    public boolean isActive(Timestamp timestamp, int frameIndex) {
        // When loop is set, the motion also needs a frame index above 1.
        return timestamp.isAtOrAfter(startTime) && (!loop || frameIndex > 1);
    }

    public final void apply(Timestamp timestamp, TransformBase target) {
        // The timestamp is time elapsed since startTime; e.g. 1500 ms over a 1000 ms duration
        // gives 1.5, clamped to 1.0, while 500 ms gives 0.5. Only the upper bound is clamped.
        float p = timestamp.toMillis() * 1.0f / (float) duration.toMillis();
        if (p > 1.0f) {
            p = 1.0f;
        }
        this.applyProgress(this.interpolator.getInterpolation(p), target);
    }

    public abstract void applyProgress(float f, TransformBase transformBase);
}
