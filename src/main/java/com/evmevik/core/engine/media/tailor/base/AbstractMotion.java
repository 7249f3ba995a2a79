/*
 * Base for motions: it reads start, end, loop flag and interpolator from config and turns elapsed
 * time into a clamped progress passed to applyProgress. A motion stays active from its start with
 * no end, unless it is loop-only, in which case it also needs loopFrames above one. Target and
 * scaled sizes are pushed in by the owning model's resize.
 */
package com.evmevik.core.engine.media.tailor.base;

import android.content.Context;
import android.view.animation.Interpolator;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.Motion;
import com.evmevik.core.engine.media.tailor.config.AbstractMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.MotionTransformer;
import com.evmevik.core.engine.pipeline.util.Time;

public abstract class AbstractMotion<T extends AbstractMotionConfig>
        extends AbstractComponent<T>
        implements Motion {

    public final Time startTime = Time.fromNanos(0);
    public final Time duration = Time.fromNanos(0);

    public Interpolator interpolator;
    public boolean looping;
    public int targetWidth;
    public int targetHeight;
    public int scaledWidth;
    public int scaledHeight;

    public AbstractMotion(String name) {
        super(name);
    }

    @Override
    public Time getStartTime() {
        return startTime;
    }

    @Override
    public boolean isActive(Time time, int loopFrames) {
        if (time.isGreaterOrEqual(startTime)) {
            if (looping) {
                return (loopFrames > 1);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public Time getDuration() {
        return duration;
    }

    public int getTargetHeight() {
        return this.targetHeight;
    }

    public int getTargetWidth() {
        return this.targetWidth;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }

    public int getScaledWidth() {
        return this.scaledWidth;
    }

    @Override
    public MediaErrorCode onInitialize(Context context, T config) {
        if (config.getStartTime().isNegative()) {
            return MediaErrorCode.VideoTailor.videoTailorError3;
        }
        // The end time must be positive; it becomes duration, the divisor in updateTransform.
        if (!config.getEndTime().isPositive()) {
            return MediaErrorCode.VideoTailor.videoTailorError2;
        }

        startTime.set(config.getStartTime());
        duration.set(config.getEndTime());

        looping = config.isOnlyInLoop();
        // The interpolator reshapes linear progress before applyProgress receives it.
        interpolator = InterpolatorFactory.create(config.getInterpolator());
        return MediaErrorCode.NONE;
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

    public void setTargetSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public void setScaledSize(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /**
     * Example: time 1.5 s with duration 3 s gives 0.5; 4.5 s gives 1.5, clamped to 1, so the
     * motion holds its final state after the end. There is no lower clamp; cutAt calls this only
     * once time has reached the start, so the time passed in is not negative.
     */
    public final void updateTransform(Time time, MotionTransformer transformer) {
        float scale = (float)time.getValue() * 1f / (float)duration.getValue();
        if (scale > 1) {
            scale = 1;
        }
        applyProgress(interpolator.getInterpolation(scale), transformer);
    }

    public abstract void applyProgress(float scale, MotionTransformer transformer);
}
