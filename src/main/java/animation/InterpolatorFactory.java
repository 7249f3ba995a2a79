/*
 * Maps an easing label to a new Android Interpolator instance on each call.
 */
package animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

public class InterpolatorFactory {
    @NonNull
    public static Interpolator create(String label){
        // Any label matched by no case falls to the default and yields a LinearInterpolator, even
        // though default is listed first; a null label makes the string switch throw
        // NullPointerException.
        switch (label){
            default:
                return new LinearInterpolator();
            case "accelerate":
                return new AccelerateInterpolator();
            case "overshoot":
                return new OvershootInterpolator();
            case "accelerate_decelerate":
                return new AccelerateDecelerateInterpolator();
            case "bounce":
                return new BounceInterpolator();
            case "decelerate":
                return new DecelerateInterpolator();
            case "anticipate":
                return new AnticipateInterpolator();
        }
    }
}
