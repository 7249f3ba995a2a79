/*
 * Scale motion: onInitialize keeps the config, and applyProgress scales the transformer on each
 * axis by a factor blended between the from and to values, anchored at the configured align point.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.base.AbstractMotion;
import com.evmevik.core.engine.media.tailor.config.ScaleMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.MotionTransformer;

public class ScaleMotion extends AbstractMotion<ScaleMotionConfig>
{
	public ScaleMotionConfig config;

	public ScaleMotion(String interpolator)
	{
		super(interpolator);
	}

	@Override
	public void applyProgress(float progress, MotionTransformer transformer)
	{
		// The axes blend on their own. For example, fromX 1, toX 2 and progress 0.25 give 1.25,
		// while fromY equal to toY keeps Y fixed.
		float scaleX = config.getFromX() + (config.getToX() - config.getFromX()) * progress;
		float scaleY = config.getFromY() + (config.getToY() - config.getFromY()) * progress;
		transformer.scale(scaleX, scaleY, config.getAlign());
	}

	@Override
	public MediaErrorCode onInitialize(Context context, ScaleMotionConfig config)
	{
		// This must run before applyProgress, which reads config without a null check.
		this.config = config;
		return super.onInitialize(context, config);
	}
}
