/*
 * Rotation motion: onInitialize keeps the config, and each applyProgress call turns the
 * transformer by an angle blended between the config's from and to values, about the configured
 * align point.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.base.AbstractMotion;
import com.evmevik.core.engine.media.tailor.config.RotationMotionConfig;
import com.evmevik.core.engine.media.tailor.transform.MotionTransformer;

public class RotationMotion extends AbstractMotion<RotationMotionConfig>
{
	public RotationMotionConfig config;

	public RotationMotion(String interpolator)
	{
		super(interpolator);
	}

	@Override
	public void applyProgress(float progress, MotionTransformer transformer)
	{
		// The int endpoints are promoted to float before blending. For example, from 0, to 90 and
		// progress 0.5 give 45, and progress above 1 goes past 90.
		float angle = config.getFrom() + (config.getTo() - config.getFrom()) * progress;
		transformer.rotate(angle, config.getAlign());
	}

	@Override
	public MediaErrorCode onInitialize(Context context, RotationMotionConfig config)
	{
		// The field has to be set here before applyProgress runs, because applyProgress reads
		// config without a null check.
		this.config = config;
		return super.onInitialize(context, config);
	}
}
