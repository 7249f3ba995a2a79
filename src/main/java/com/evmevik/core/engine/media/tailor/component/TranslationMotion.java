/*
 * Translation motion: onInitialize keeps the config, and applyProgress moves the transformer by an
 * offset blended between from and to, then converted from scaled-size units into target-size
 * units.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.base.AbstractMotion;
import com.evmevik.core.engine.media.tailor.config.TranslationMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.MotionTransformer;

public class TranslationMotion extends AbstractMotion<TranslationMotionConfig>
{
	public TranslationMotionConfig config;

	public TranslationMotion(String interpolator)
	{
		super(interpolator);
	}

	@Override
	public void applyProgress(float progress, MotionTransformer transformer)
	{
		float x = config.getFromX() + (config.getToX() - config.getFromX()) * progress;
		float y = config.getFromY() + (config.getToY() - config.getFromY()) * progress;
		// Each offset is multiplied by the ratio of target size to scaled size. For example, x 10
		// with target width 200 and scaled width 100 moves by 20.
		transformer.translate(getTargetWidth() * x / getScaledWidth(), getTargetHeight() * y / getScaledHeight());
	}

	@Override
	public MediaErrorCode onInitialize(Context context, TranslationMotionConfig config)
	{
		this.config = config;
		return super.onInitialize(context, config);
	}
}
