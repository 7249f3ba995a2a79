/*
 * Maps an interpolation type string to a new Android interpolator, creating a fresh instance on
 * each call; any string not matched below, such as "ease", yields a linear interpolator.
 */
package com.evmevik.core.engine.media.tailor.base;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

class InterpolatorFactory implements _Core_ {

    public InterpolatorFactory() {}

    @NonNull
    public static Interpolator create(String type) {
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // type despite the linear fallback.
        switch (type) {
            case "accelerate_decelerate":
                return new AccelerateDecelerateInterpolator();
            case "accelerate":
                return new AccelerateInterpolator();
            case "decelerate":
                return new DecelerateInterpolator();
            case "anticipate":
                return new AnticipateInterpolator();
            case "overshoot":
                return new OvershootInterpolator();
            case "bounce":
                return new BounceInterpolator();
            default:
                return new LinearInterpolator();
        }
    }
}
