/*
 * Moves a target by an offset interpolated from a ScaleElement. onPrepare or setup casts the
 * element, stores it and passes it to the base class setup before any applyProgress call reads it.
 */
package app.animation;

import android.content.Context;

import animation.InterpolatedMotion;
import app.layout.model.AbstractElement;
import app.layout.model.Renderable;
import app.layout.model.ScaleElement;
import errors.ErrorCode;
import render.transform.TransformBase;

public class ScaleAnimation extends InterpolatedMotion {

    public ScaleElement transform;

    public ScaleAnimation(String name) {
        super(name);
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        return loadScale(context, (ScaleElement) renderable);
    }

    @Override
    public ErrorCode setup(Context context, AbstractElement transform) {
        return loadScale(context, (ScaleElement) transform);
    }

    @Override
    public void applyProgress(float progress, TransformBase target) {
        // x and y each blend linearly between the element's from and to values by progress, e.g.
        // fromX 0 and toX 100 at 0.5 give 50.
        float x = transform.getFromX() + (transform.getToX() -
                transform.getFromX()) * progress;
        float y = transform.getFromY() + (transform.getToY() -
                transform.getFromY()) * progress;
        // x is scaled by the base class's from value over its from frame, and y by its to value
        // over its to frame; because x and y are floats, a zero frame gives an infinite or NaN
        // offset instead of throwing.
        target.translate((getFromValue() * x) / getFromFrame(), (getToValue() * y) / getToFrame());
    }

    public ErrorCode loadScale(Context context, ScaleElement transform) {
        this.transform = transform;
        return super.setup(context, transform);
    }
}
