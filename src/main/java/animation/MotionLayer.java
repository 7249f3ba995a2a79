/*
 * Drives one drawable layer over time. prepareFrom copies a layer's timing, scale type and bounds,
 * then builds one effect per segment and one interpolated motion per element. On each render the
 * subclass supplies a frame index, active effects may rewrite it in list order, and active motions
 * then write into the output's render target, whose matrices are combined last. The scratch
 * timestamp is shared by all of these calls and is overwritten before each one with time relative
 * to that child's start.
 */
package animation;

import android.content.Context;

import app.animation.PointAnimation;
import app.animation.RangeAnimation;
import app.animation.RectAnimation;
import app.animation.ScaleAnimation;
import app.animation.TextureAnimation;
import app.animation.TextureSlot;

import app.layout.model.AbstractElement;
import app.layout.model.AbstractSegment;
import app.layout.model.AlignedElement;
import app.layout.model.Layer;
import app.layout.model.Renderable;
import app.layout.model.ScaleElement;
import app.layout.model.ScaledElement;
import app.layout.model.ScaledLayout;
import app.layout.model.TranslationElement;

import timing.Timestamp;

import errors.ErrorCode;

import timeline.Drawable;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.core.engine.media.tailor.base.AbstractLifecycle;
import zalnerix.live.core.engine.pipeline.base.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public abstract class MotionLayer extends NamedLifecycle implements Drawable {

    public final Timestamp startTime = Timestamp.of(0);
    public final Timestamp localTime = Timestamp.of(0);
    public final Timestamp duration = Timestamp.of(0);
    /**
     * Reused buffer for timestamp minus a child's start; its value only holds right after each
     * subtract.
     */
    public final Timestamp scratch = Timestamp.of(0);
    public final Quad quad = new Quad();
    public final List<InterpolatedMotion> motions = new ArrayList<>();
    public final List<EffectBase> effects = new ArrayList<>();
    public final TextureSlot output = new TextureSlot();
    public ImageScaleType scaleType;

    public MotionLayer(String name) {
        super(name);
    }

    public abstract ErrorCode buildCommand();

    @Override // timeline.Drawable
    public TextureSlot render(Timestamp timestamp, int i) {
        // The render target is reset before the finish check, so it is reset on the finished path
        // too.
        this.output.getRenderTarget().reset();
        int frameIndex = getFrameIndex(timestamp);
        // A frame index of zero or below ends rendering early; the output state then comes from
        // the subclass's buildCommand and no effect or motion runs.
        if (isFinished(frameIndex)) {
            this.output.setState(buildCommand());
            return this.output;
        }
        this.output.setTextureType(getTextureType());
        // Effects may change the frame index before the motions are applied.
        for (int i2 = 0; i2 < this.effects.size(); i2++) {
            EffectBase effectBase = this.effects.get(i2);
            // Activity is checked with the caller's i, not with the computed frameIndex.
            if (effectBase.isActive(timestamp, i)) {
                timestamp.subtract(effectBase.getStartTime(), this.scratch);
                // Each active effect receives the index left by the previous one and is given a
                // null FrameInfo, so shouldSkip implementations reached here see null.
                frameIndex = effectBase.resolveFrame(this.scratch, frameIndex, null);
            }
        }
        this.output.setIndex(frameIndex);
        for (int i3 = 0; i3 < this.motions.size(); i3++) {
            InterpolatedMotion interpolatedMotion = this.motions.get(i3);
            if (interpolatedMotion.isActive(timestamp, i)) {
                timestamp.subtract(interpolatedMotion.getStartTime(), this.scratch);
                // Motions run after setIndex, in list order, each against the same render target.
                interpolatedMotion.apply(this.scratch, this.output.getRenderTarget());
            }
        }
        // combineMatrices runs once after all motions, then the state is set to ZERO.
        this.output.getRenderTarget().combineMatrices();
        this.output.setState(ErrorCode.ZERO);
        return this.output;
    }

    public abstract TextureRenderer.TextureType getTextureType();

    @Override // timeline.Drawable
    public boolean isActive(Timestamp timestamp, int i) {
        Timestamp layerDuration = getDuration();
        // A zero layer duration makes the layer active at every timestamp.
        if (layerDuration.isZero()) {
            return true;
        }
        // localTime is filled with startTime plus duration: the end of the layer's window.
        this.startTime.add(layerDuration, this.localTime);
        // Half-open window: start 1000 and duration 500 make timestamps from 1000 up to but
        // excluding 1500 active.
        return timestamp.isAtOrAfter(this.startTime) && timestamp.isBefore(this.localTime);
    }

    @Override // timeline.Drawable
    public Timestamp getStartTime() {
        return this.startTime;
    }

    @Override // zalnerix.live.core.engine.media.tailor.base.AbstractLifecycle
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        // The cast requires the renderable to be a Layer; anything else throws ClassCastException.
        return prepareFrom(context, (Layer) renderable);
    }

    public abstract int getFrameIndex(Timestamp timestamp);

    @Override // timeline.Drawable
    public Timestamp getDuration() {
        return this.duration;
    }

    /**
     * A zero start point returns TIMEOUT before any field is written. Effects are prepared before
     * motions, and a failed effect stops preparation so no motions are built; children added
     * before a failure stay in their lists.
     */
    public ErrorCode prepareFrom(Context context, Layer layer) {
        if (layer.getStartPoint().isZero()) {
            return ErrorCode.PipelineErrorCodes.TIMEOUT;
        }
        this.startTime.set(layer.getStartPoint());
        this.duration.set(layer.getEndPoint());
        this.scaleType = layer.getScaleType();
        this.quad.setValues(layer.getLeft(), layer.getTop(), layer.getRight(), layer.getBottom());
        ErrorCode effectsResult = prepareEffects(context, layer);
        if (!effectsResult.isDefault()) {
            return effectsResult;
        }
        return prepareMotions(context, layer);
    }

    public final boolean isFinished(int currentFrameIndex) {
        return currentFrameIndex <= 0;
    }

    public final ErrorCode prepareMotions(Context context, Layer layer) {
        AbstractLifecycle abstractLifecycle;
        ErrorCode errorCode = ErrorCode.ZERO;
        // Each element yields one motion named after this layer plus a kind tag and the element
        // index, e.g. layer name bg and index 2 give bg_ScaleMotion_2.
        for (int i = 0; i < layer.getElements().size(); i++) {
            AbstractElement abstractElement = layer.getElements().get(i);
            if (abstractElement instanceof TranslationElement) {
                RectAnimation rectAnimation = new RectAnimation(getName() + "_TranslationMotion_" + i);
                errorCode = rectAnimation.prepare(context, (TranslationElement) abstractElement);
                abstractLifecycle = rectAnimation;
            } else if (abstractElement instanceof ScaleElement) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(getName() + "_ScaleMotion_" + i);
                errorCode = scaleAnimation.prepare(context, (ScaleElement) abstractElement);
                abstractLifecycle = scaleAnimation;
            } else if (abstractElement instanceof AlignedElement) {
                PointAnimation pointAnimation = new PointAnimation(getName() + "_RotationMotion_" + i);
                errorCode = pointAnimation.prepare(context, (AlignedElement) abstractElement);
                abstractLifecycle = pointAnimation;
            } else if (abstractElement instanceof ScaledElement) {
                TextureAnimation textureAnimation = new TextureAnimation(getName() + "_AlphaMotion_" + i);
                errorCode = textureAnimation.prepare(context, (ScaledElement) abstractElement);
                abstractLifecycle = textureAnimation;
            } else {
                abstractLifecycle = null;
            }
            // An element of none of the four types stops the loop with NOT_SUPPORTED, before any
            // preparation error is checked.
            if (abstractLifecycle == null) {
                return ErrorCode.PipelineErrorCodes.NOT_SUPPORTED;
            }
            if (!errorCode.isDefault()) {
                return errorCode;
            }
            // The motion is stored only after its own prepare succeeded; the cast needs every
            // animation type built above to be an InterpolatedMotion.
            this.motions.add((InterpolatedMotion) abstractLifecycle);
        }
        return ErrorCode.ZERO;
    }

    public final ErrorCode prepareEffects(Context context, Layer layer) {
        AbstractLifecycle abstractLifecycle;
        ErrorCode errorCode = ErrorCode.ZERO;
        for (int i = 0; i < layer.getSegments().size(); i++) {
            AbstractSegment abstractSegment = layer.getSegments().get(i);
            // Only ScaledLayout segments are accepted, and any other segment returns NOT_FOUND;
            // every effect gets the same name with no index.
            if (abstractSegment instanceof ScaledLayout) {
                RangeAnimation rangeAnimation = new RangeAnimation(getName() + "_EdgeFeatherProp");
                errorCode = rangeAnimation.prepare(context, (ScaledLayout) abstractSegment);
                abstractLifecycle = rangeAnimation;
            } else {
                abstractLifecycle = null;
            }
            if (abstractLifecycle == null) {
                return ErrorCode.PipelineErrorCodes.NOT_FOUND;
            }
            if (!errorCode.isDefault()) {
                return errorCode;
            }
            this.effects.add((EffectBase) abstractLifecycle);
        }
        // With no segments the loop never runs and the initial ZERO is returned.
        return errorCode;
    }

    /**
     * Holds the layer bounds as left, top, right and bottom at indices 0 to 3, written by
     * prepareFrom.
     */
    public static class Quad {
        public final float[] values = new float[4];

        public void setValues(float left, float top, float right, float bottom) {
            this.values[0] = left;
            this.values[1] = top;
            this.values[2] = right;
            this.values[3] = bottom;
        }

        public Quad() {
        }
    }

}
