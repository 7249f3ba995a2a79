/*
 * Passes the bounds and alpha straight to Canvas.saveLayerAlpha and returns the save count the
 * canvas reports, which a later restoreToCount call uses to pop the layer.
 */
package graphics;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Class wrapping {@link Canvas#saveLayerAlpha(float, float, float, float, int)}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayerUtils {

    public static int saveLayerWithAlpha(
            @NonNull Canvas canvas,
            float left, float top, float right, float bottom,
            int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

}
