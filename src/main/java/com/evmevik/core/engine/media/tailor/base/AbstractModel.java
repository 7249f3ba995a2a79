/*
 * Base for models: it holds timing, scale type, margins, and the props and motions built from a
 * ModelConfig, and turns a time into a ModelCut. onInitialize builds props first, then motions.
 * resize passes target and scaled sizes to the motions and creates the SizeSet that props render
 * with. cutAt gets a frame index from the subclass, runs it through each active prop, then lets
 * active motions build the transform. The same ModelCut and scratch Time objects are reused on
 * every call.
 */
package com.evmevik.core.engine.media.tailor.base;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.Model;
import com.evmevik.core.engine.media.tailor.component.AlphaMotion;
import com.evmevik.core.engine.media.tailor.component.EdgeFeatherProp;
import com.evmevik.core.engine.media.tailor.component.ModelCut;
import com.evmevik.core.engine.media.tailor.component.RotationMotion;
import com.evmevik.core.engine.media.tailor.component.ScaleMotion;
import com.evmevik.core.engine.media.tailor.component.TranslationMotion;
import com.evmevik.core.engine.media.tailor.config.AbstractMotionConfig;
import com.evmevik.core.engine.media.tailor.config.AbstractPropConfig;
import com.evmevik.core.engine.media.tailor.config.AlphaMotionConfig;
import com.evmevik.core.engine.media.tailor.config.EdgeFeatherPropConfig;
import com.evmevik.core.engine.media.tailor.config.ModelConfig;
import com.evmevik.core.engine.media.tailor.config.RotationMotionConfig;
import com.evmevik.core.engine.media.tailor.config.ScaleMotionConfig;
import com.evmevik.core.engine.media.tailor.config.TranslationMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.TextureTransformer;
import com.evmevik.core.engine.media.tailor.utils.SizeSet;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractModel extends AbstractComponent<ModelConfig> implements Model {

    /**
     * Margins stored per edge in values, indexed by the LEFT, TOP, RIGHT and BOTTOM constants.
     */
    public static class Margin implements _Core_ {
        public static final int LEFT = 0;
        public static final int TOP = 1;
        public static final int RIGHT = 2;
        public static final int BOTTOM = 3;
        public final float[] values = new float[4];

        private Margin() {
        }

        public void setValues(float left, float top, float right, float bottom) {
            values[LEFT] = left;
            values[TOP] = top;
            values[RIGHT] = right;
            values[BOTTOM] = bottom;
        }
    }

    public ImageScaleType scaleType;
    public final Margin margin;

    public final Time startTime = Time.fromNanos(0);
    /**
     * Recomputed by isActive on each call as startTime plus duration.
     */
    public final Time endTime = Time.fromNanos(0);
    public final Time duration = Time.fromNanos(0);
    /**
     * Reused by cutAt to hold the time since each prop's or motion's start.
     */
    public final Time scratchTime = Time.fromNanos(0);
    public final List<AbstractMotion<?>> motions = new ArrayList<>();
    public final List<AbstractProp<?, ?>> props = new ArrayList<>();
    /**
     * Null until resize runs; each resize replaces it with a new instance.
     */
    public SizeSet sizeSet;
    /**
     * The single cut returned by every cutAt call, overwritten in place each time.
     */
    public final ModelCut cut;

    public AbstractModel(String name) {
        super(name);

        this.margin = new Margin();
        this.cut = new ModelCut();
    }

    @Override
    public Time getStartTime() {
        return startTime;
    }

    @Override
    public boolean isActive(Time time, int loopFrames) {
        Time duration = getDuration();
        // A negative duration means no bound: the model is active at any time.
        if (duration.isNegative()) {
            return true;
        }

        // Otherwise active in the half-open range [start, start + duration); start 2 s with
        // duration 3 s is active from 2 s up to but not including 5 s. loopFrames plays no part.
        startTime.add(duration, endTime);
        return time.isGreaterOrEqual(startTime) && time.isLess(endTime);
    }

    @Override
    public Time getDuration() {
        return duration;
    }

    @Override
    public MediaErrorCode onInitialize(Context context, ModelConfig config) {
        // Only the start time is checked; duration is copied as given, and a negative value makes
        // the model always active.
        if (config.getStartTime().isNegative()) {
            return MediaErrorCode.VideoTailor.videoTailorError3;
        }

        startTime.set(config.getStartTime());
        duration.set(config.getDuration());

        scaleType = config.getScaleType();
        margin.setValues(config.getMarginLeft(), config.getMarginTop(), config.getMarginRight(), config.getMarginBottom());

        // Props are built before motions, and the first error stops initialization.
        MediaErrorCode ret = initProps(context, config);
        if (!ret.isNone()) {
            return ret;
        }

        return initMotions(context, config);
    }

    public void resize(int targetWidth, int targetHeight) {
        for (int i = 0; i < motions.size(); ++i) {
            motions.get(i).setTargetSize(targetWidth, targetHeight);
        }

        int width = getSourceWidth();
        int height = getSourceHeight();
        // The transformer gets the same source size, target size and scale type used for the scale
        // factor below.
        cut.getTransformer().setScale(width, height, targetWidth, targetHeight, scaleType);

        float scale = 1f;
        // CENTER_CROP takes the larger ratio so the source covers the target, and KEEP_ASPECT
        // takes the smaller so it fits inside; any other type keeps scale 1. Example, 1280x720
        // into 720x1280: ratios 0.5625 and about 1.778, so CENTER_CROP gives 2275x1280 and
        // KEEP_ASPECT gives 720x405.
        switch (scaleType) {
            case CENTER_CROP: {
                float scaleX = (float) targetWidth * 1f / (float) width;
                float scaleY = (float) targetHeight * 1f / (float) height;
                scale = Math.max(scaleX, scaleY);
                break;
            }
            case KEEP_ASPECT: {
                float scaleX = (float) targetWidth * 1f / (float) width;
                float scaleY = (float) targetHeight * 1f / (float) height;
                scale = Math.min(scaleX, scaleY);
                break;
            }
        }

        // Casting truncates toward zero; 1280 times 1.778 is about 2275.6, which becomes 2275.
        int scaledWidth = (int) ((float) width * scale);
        int scaledHeight = (int) ((float) height * scale);
        for (int j = 0; j < motions.size(); ++j) {
            AbstractMotion<?> motion = motions.get(j);
            motion.setTargetSize(targetWidth, targetHeight);
            motion.setScaledSize(scaledWidth, scaledHeight);
        }

        sizeSet = new SizeSet(targetWidth, targetHeight, width, height, scaledWidth, scaledHeight);
    }

    /**
     * Each recognized config type maps to one motion class, named from the model name, type and
     * index. An unrecognized config gives videoTailorError6, a failing motion returns its own
     * code, and motions added before the failure stay in the list.
     */
    public final MediaErrorCode initMotions(Context context, ModelConfig config) {
        AbstractLifecycle motion;
        MediaErrorCode ret = MediaErrorCode.NONE;
        for (int i = 0; i < config.getMotions().size(); ++i) {
            AbstractMotionConfig motionConfig = config.getMotions().get(i);
            motion = null;
            if (motionConfig instanceof TranslationMotionConfig) {
                motion = new TranslationMotion(getName() + "_TranslationMotion_" + i);
                ret = motion.initialize(context, (TranslationMotionConfig) motionConfig);
            } else if (motionConfig instanceof ScaleMotionConfig) {
                motion = new ScaleMotion(getName() + "_ScaleMotion_" + i);
                ret = motion.initialize(context, (ScaleMotionConfig) motionConfig);
            } else if (motionConfig instanceof RotationMotionConfig) {
                motion = new RotationMotion(getName() + "_RotationMotion_" + i);
                ret = motion.initialize(context, (RotationMotionConfig) motionConfig);
            } else if (motionConfig instanceof AlphaMotionConfig) {
                motion = new AlphaMotion(getName() + "_AlphaMotion_" + i);
                ret = motion.initialize(context, (AlphaMotionConfig) motionConfig);
            }
            if (motion == null) {
                return MediaErrorCode.VideoTailor.videoTailorError6;
            }
            if (!ret.isNone()) {
                return ret;
            }
            ((List) motions).add(motion);
        }
        return MediaErrorCode.NONE;
    }

    /**
     * Only EdgeFeatherPropConfig is recognized; any other prop config gives videoTailorError7.
     * Props are named without an index, so several props share one name.
     */
    public final MediaErrorCode initProps(Context context, ModelConfig config) {
        AbstractLifecycle prop;
        MediaErrorCode ret = MediaErrorCode.NONE;
        for (int i = 0; i < config.getProps().size(); ++i) {
            prop = null;
            AbstractPropConfig propConfig = config.getProps().get(i);
            if (propConfig instanceof EdgeFeatherPropConfig) {
                prop = new EdgeFeatherProp(getName() + "_EdgeFeatherProp");
                ret = prop.initialize(context, (EdgeFeatherPropConfig) propConfig);
            }
            if (prop == null) {
                return MediaErrorCode.VideoTailor.videoTailorError7;
            }
            if (!ret.isNone()) {
                return ret;
            }
            ((List) props).add(prop);
        }

        return ret;
    }

    @Override
    public ModelCut cutAt(Time time, int loopFrames) {
        // Reset first so transforms from the previous call don't carry over, including when the
        // frame turns out to be invalid.
        cut.getTransformer().reset();

        int frameIndex = getFrameIndex(time);
        // A non-positive index means no frame: the cut carries the subclass's empty status and
        // keeps its previous texture id and type.
        if (isInvalidFrame(frameIndex)) {
            cut.setError(getEmptyStatus());
            return cut;
        }

        cut.setTextureType(getTextureType());

        // Props are chained in list order. Each active prop gets the index produced by the one
        // before it plus the time since its own start, and returns the index used by the next prop
        // or by the cut.
        for (int i = 0; i < props.size(); ++i) {
            AbstractProp<?, ?> prop = props.get(i);
            if (prop.isActive(time, loopFrames)) {
                time.subtract(prop.getStartTime(), scratchTime);
                frameIndex = prop.render(scratchTime, frameIndex, sizeSet);
            }
        }
        cut.setTextureId(frameIndex);

        // Motions apply in list order to one transformer after the texture is settled, each with
        // time measured from its own start.
        for (int i = 0; i < motions.size(); ++i) {
            AbstractMotion<?> motion = motions.get(i);
            if (motion.isActive(time, loopFrames)) {
                time.subtract(motion.getStartTime(), scratchTime);
                motion.updateTransform(scratchTime, cut.getTransformer());
            }
        }
        cut.getTransformer().finish();
        cut.setError(MediaErrorCode.NONE);
        return cut;
    }

    /**
     * Zero counts as invalid, so valid frame indices start at 1.
     */
    public final boolean isInvalidFrame(int frameIndex) {
        return frameIndex <= 0;
    }

    public abstract MediaErrorCode getEmptyStatus();

    public abstract TextureRenderer.TextureType getTextureType();

    public abstract int getFrameIndex(Time time);

    public abstract int getSourceHeight();

    public abstract int getSourceWidth();
}
