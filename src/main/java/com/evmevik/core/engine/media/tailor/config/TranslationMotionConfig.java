/*
 * Translation motion config: it holds per-axis start and end offsets parsed from a JSON motion
 * entry. TranslationMotion rescales these offsets from scaled size to target size.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.engine.pipeline.util.Time;

import org.json.JSONObject;

public class TranslationMotionConfig extends AbstractMotionConfig
{
	public final float fromX;
	public final float fromY;
	public final float toX;
	public final float toY;

	public TranslationMotionConfig(Time startTime, Time endTime, String interpolator, float fromX, float fromY, float toX, float toY, boolean onlyInLoop)
	{
		super(startTime, endTime, interpolator, onlyInLoop);
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	public float getFromX()
	{
		return fromX;
	}

	public float getFromY()
	{
		return fromY;
	}

	public float getToX()
	{
		return toX;
	}

	public float getToY()
	{
		return toY;
	}

	public static TranslationMotionConfig fromJson(JSONObject jsonObject)
	{
		// Times are integer microseconds and are 0 when missing, so a missing duration gives a
		// zero endTime.
		int startTimeUs = jsonObject.optInt("start_time");
		int endTimeUs = jsonObject.optInt("duration");
		String interpolator = jsonObject.optString("interpolator");
		// Offsets default to 0 when missing. For example, an entry with only "to_x": 50 moves X
		// from 0 to 50 and leaves Y at 0.
		float fromX = (float) jsonObject.optDouble("from_x", 0f);
		float fromY = (float) jsonObject.optDouble("from_y", 0f);
		float toX = (float) jsonObject.optDouble("to_x", 0f);
		float toY = (float) jsonObject.optDouble("to_y", 0f);
		boolean onlyInLoop = jsonObject.optBoolean("only_in_loop");
		return new TranslationMotionConfig(Time.fromMicros(startTimeUs), Time.fromMicros(endTimeUs), interpolator, fromX, fromY, toX, toY, onlyInLoop);
	}
}
