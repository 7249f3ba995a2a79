/*
 * Turns motion progress into an alpha value by linear interpolation between the configured from
 * and to values and hands it to the transformer.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.base.AbstractMotion;
import com.evmevik.core.engine.media.tailor.config.AlphaMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.MotionTransformer;

public class AlphaMotion extends AbstractMotion<AlphaMotionConfig> {

    public AlphaMotionConfig config;

    public AlphaMotion(String name) {
        super(name);
    }

    @Override
    public void applyProgress(float progress, MotionTransformer transformer) {
        // With from 1, to 0 and progress 0.25, alpha is 1 + (0 - 1) * 0.25 = 0.75.
        float alpha = config.getFrom() + (config.getTo() - config.getFrom()) * progress;
        transformer.setAlpha(alpha);
    }

    @Override
    public MediaErrorCode onInitialize(Context context, AlphaMotionConfig config) {
        // Stored before the base setup because applyProgress reads it; until onInitialize runs,
        // config is null.
        this.config = config;
        return super.onInitialize(context, config);
    }
}
