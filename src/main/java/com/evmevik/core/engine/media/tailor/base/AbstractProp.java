/*
 * Renders a prop into its own frame buffer during a time window taken from its config. While the
 * dirty flag is set, render() passes the input texture through unchanged if the size check, the
 * output size or the lazy setup fails. Otherwise initialize() builds the subclass's renderers and
 * the frame buffer once, and draw() binds the buffer, lets drawRenderers() set per-frame values
 * and draws every renderer on the input texture. onInitialize() fixes the window first: with start
 * 2 and config end 3, endTime becomes 5 and isActive holds for 2 ≤ t < 5.
 */
package com.evmevik.core.engine.media.tailor.base;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.renderer.SingleTextureRenderer;
import com.evmevik.core.engine.media.gles.util.FrameBufferObject;
import com.evmevik.core.engine.media.tailor.Prop;
import com.evmevik.core.engine.media.tailor.config.AbstractPropConfig;
import com.evmevik.core.engine.media.tailor.utils.SizeSet;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProp<C extends AbstractPropConfig, R extends SingleTextureRenderer>
        extends AbstractComponent<C> implements Prop {

    /**
     * Holds the prop's output; render returns its texture id after a draw and, once dirty is
     * cleared, on every later call.
     */
    public final FrameBufferObject frameBuffer = new FrameBufferObject();
    public final List<R> renderers = new ArrayList<>();
    public final Time startTime = Time.fromNanos(0L);
    public final Time endTime = Time.fromNanos(0L);
    public final Time duration = Time.fromNanos(0L);
    /**
     * Set only after the renderers and the frame buffer were created, so onRelease frees GL
     * objects only when setup succeeded.
     */
    public boolean initialized = false;
    /**
     * Cleared after the first draw of a single-draw prop; from then on render skips the size
     * checks and returns the cached texture.
     */
    public boolean dirty = true;

    public AbstractProp(String name) {
        super(name);
    }

    @Override
    public Time getStartTime() {
        return startTime;
    }

    @Override
    public Time getDuration() {
        return duration;
    }

    @Override
    public boolean isActive(Time currentTime, int layer) {
        // A negative duration keeps the prop always active
        if (duration.isNegative()) {
            return true;
        }
        return currentTime.isGreaterOrEqual(startTime) && currentTime.isLess(endTime);
    }

    /**
     * Returns the input texture unchanged whenever the prop cannot draw, so a failing prop leaves
     * the frame as it was.
     */
    public final int render(Time currentTime, int inputTextureId, SizeSet sizeSet) {
        if (!dirty) {
            return frameBuffer.getTextureId();
        }
        if (!checkSize(sizeSet)) {
            return inputTextureId;
        }
        int outputWidth = sizeSet.getOutputWidth();
        int outputHeight = sizeSet.getOutputHeight();
        if (outputWidth <= 0 || outputHeight <= 0) {
            return inputTextureId;
        }

        // Setup happens on the first call that gets this far, because the frame buffer needs the
        // output size.
        if (!initialize(outputWidth, outputHeight)) {
            return inputTextureId;
        }
        draw(currentTime, inputTextureId, sizeSet);
        return frameBuffer.getTextureId();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRelease() {
        if (initialized) {
            frameBuffer.release();
            for (int i = 0; i < renderers.size(); i++) {
                R renderer = renderers.get(i);
                renderer.release();
            }
            renderers.clear();
        }
    }

    public final void draw(Time currentTime, int inputTextureId, SizeSet sizeSet) {
        frameBuffer.bind();
        drawRenderers(currentTime, renderers, sizeSet);
        for (int i = 0; i < renderers.size(); i++) {
            R renderer = renderers.get(i);
            // Every renderer samples the same input texture at index 0, after drawRenderers has
            // set its per-frame values.
            renderer.setTexture(inputTextureId, 0);
            renderer.draw();
        }
        frameBuffer.unbind();
        // Single-draw props reuse the first rendered frame afterwards
        if (isSingleDraw()) {
            dirty = false;
        }
    }

    public final boolean initialize(int outputWidth, int outputHeight) {
        // If a renderer fails to initialize, nothing is added to renderers and initialized stays
        // false, so the next render calls createRenderers again; a null or empty list also fails.
        if (!initialized) {
            List<R> createdRenderers = createRenderers();
            if (createdRenderers != null && !createdRenderers.isEmpty()) {
                for (int i = 0; i < createdRenderers.size(); i++) {
                    R renderer = createdRenderers.get(i);
                    if (!renderer.initialize()) {
                        return false;
                    }
                }
                renderers.addAll(createdRenderers);
                if (!frameBuffer.create(outputWidth, outputHeight, false)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        initialized = true;
        return true;
    }

    public abstract List<R> createRenderers();

    public abstract boolean checkSize(SizeSet sizeSet);

    public abstract void drawRenderers(Time currentTime, List<R> renderers, SizeSet sizeSet);

    /**
     * Defaults to true; a prop whose output changes over time returns false so it is drawn on
     * every render.
     */
    public boolean isSingleDraw() {
        return true;
    }

    @Override
    public MediaErrorCode onInitialize(Context context, C config) {
        if (config.getStartTime().isNegative()) {
            return MediaErrorCode.VideoTailor.videoTailorError3;
        }
        startTime.set(config.getStartTime());
        // The config's end time is stored as the duration, and the next line writes startTime plus
        // it into endTime.
        duration.set(config.getEndTime());
        startTime.add(duration, endTime);
        return MediaErrorCode.NONE;
    }
}
