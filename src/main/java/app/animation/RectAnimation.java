/*
 * Scales a target between two sizes taken from a RectElement. onPrepare or setup casts the
 * element, stores it and passes it on to the base class setup, which must happen before
 * applyProgress reads it.
 */
package app.animation;

import android.content.Context;

import animation.InterpolatedMotion;
import app.layout.model.AbstractElement;
import app.layout.model.RectElement;
import app.layout.model.Renderable;
import errors.ErrorCode;
import render.transform.TransformBase;

public class RectAnimation extends InterpolatedMotion {

    public RectElement transform;

    public RectAnimation(String name) {
        super(name);
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        return loadRect(context, (RectElement) renderable);
    }

    @Override
    public ErrorCode setup(Context context, AbstractElement transform) {
        return loadRect(context, (RectElement) transform);
    }

    @Override
    public void applyProgress(float progress, TransformBase target) {
        // Each axis blends linearly from its from value at progress 0 to its to value at 1, e.g.
        // fromY 1 and toY 3 at 0.25 give 1.5; the scaling is about the element's pivot.
        float t = transform.getFromY() + (transform.getToY() -
                transform.getFromY()) * progress;
        target.scaleAt((transform.getFromX() + (transform.getToX() -
                transform.getFromX()) * progress), t, transform.getPivot());
    }

    public ErrorCode loadRect(Context context, RectElement transform) {
        this.transform = transform;
        return super.setup(context, transform);
    }
}
