/*
 * Rotates a target using an aligned element. onPrepare or setup casts the element to
 * AlignedElement, stores it and passes it to the base class setup. applyProgress then reads that
 * stored element, so one of them must run first.
 */
package app.animation;

import android.content.Context;

import animation.InterpolatedMotion;
import app.layout.model.AbstractElement;
import app.layout.model.AlignedElement;
import app.layout.model.Renderable;
import errors.ErrorCode;
import render.transform.TransformBase;

public class PointAnimation extends InterpolatedMotion {

    public AlignedElement transform;

    public PointAnimation(String name) {
        super(name);
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        return loadTransform(context, (AlignedElement) renderable);
    }

    @Override
    public ErrorCode setup(Context context, AbstractElement transform) {
        return loadTransform(context, (AlignedElement) transform);
    }

    @Override
    public void applyProgress(float progress, TransformBase target) {
        // The angle blends linearly from getOffsetX at progress 0 to getOffsetY at 1, e.g. 10 and
        // 30 at 0.5 give 20, and the rotation is about the element's alignment.
        target.rotateAt((transform.getOffsetX() + (transform.getOffsetY() - transform.getOffsetX()) * progress), transform.getAlign());
    }

    public ErrorCode loadTransform(Context context, AlignedElement transform) {
        this.transform = transform;
        return super.setup(context, transform);
    }
}
