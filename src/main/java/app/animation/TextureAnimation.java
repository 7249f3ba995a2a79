/*
 * Interpolated motion that sets a transform's ratio by blending linearly from a ScaledElement's
 * width to its height. Both prepare paths store the element in config before the base setup, so
 * applyProgress relies on one of them having run first.
 */
package app.animation;

import android.content.Context;

import animation.InterpolatedMotion;
import app.layout.model.AbstractElement;
import app.layout.model.Renderable;
import app.layout.model.ScaledElement;
import errors.ErrorCode;
import render.transform.TransformBase;

public class TextureAnimation extends InterpolatedMotion {
    public ScaledElement config;

    public TextureAnimation(String id) {
        super(id);
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable d) {
        return createWithConfig(context, (ScaledElement) d);
    }

    @Override
    public ErrorCode setup(Context context, AbstractElement config) {
        return createWithConfig(context, (ScaledElement) config);
    }

    @Override
    public void applyProgress(float percent, TransformBase transform) {
        // For example, width 1, height 3 and percent 0.5 give a ratio of 2.
        transform.setRatio(config.getWidth() + (config.getHeight() - config.getWidth()) * percent);
    }

    public ErrorCode createWithConfig(Context context, ScaledElement config) {
        this.config = config;
        return super.setup(context, config);
    }

}
