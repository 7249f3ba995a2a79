/*
 * Effect that stores a start and end value taken from a ScaledLayout's width and height. Both
 * prepare paths go through createWithRange. It runs the base effect preparation first and only
 * then requires width and height to lie in [0, 1]. A value outside that range returns NOT_FOUND
 * and leaves the stored values unchanged.
 */
package app.animation;

import android.content.Context;

import animation.EffectBase;
import app.layout.model.AbstractSegment;
import app.layout.model.Renderable;
import app.layout.model.ScaledLayout;
import errors.ErrorCode;
import frame.FrameInfo;

public class RangeAnimation extends EffectBase {
    public float startValue = 0.0F;
    public float endValue = 0.0F;

    public RangeAnimation(String id) {
        super(id);
    }

    @Override
    public ErrorCode prepareEffect(Context context, AbstractSegment options) {
        return createWithRange(context, (ScaledLayout) options);
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable d) {
        return createWithRange(context, (ScaledLayout) d);
    }

    public final boolean isRangeMode(FrameInfo cls) {
        throw null;
    }

    // 当前取值是否在 (0, 1] 区间内
    @Override
    public boolean shouldSkip(FrameInfo cls) {
        // For example, with startValue 0 and endValue 0.5, this returns true only in range mode.
        return isRangeMode(cls) ? (endValue > 0 && endValue <= 1) : (startValue > 0 && startValue <= 1);
    }

    public  ErrorCode createWithRange(Context context,ScaledLayout layout ){

        ErrorCode state = super.prepareEffect(context,layout);
        // A non-default base result is passed back unchanged, and the range checks are skipped.
        if (!state.isDefault()) {
            return state;
        }
        if (layout.getWidth() < 0.0F || layout.getWidth() > 1.0F) {
            return ErrorCode.PipelineErrorCodes.NOT_FOUND;
        }

        if (layout.getHeight() < 0.0F || layout.getHeight() > 1.0F) {
            return  ErrorCode.PipelineErrorCodes.NOT_FOUND;
        }
        startValue = layout.getWidth();
        endValue = layout.getHeight();
        return ErrorCode.ZERO;
    }
}
