/*
 * Alpha motion config: the timing window comes from the base class, plus start and end opacity
 * values parsed from a JSON motion entry.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.engine.pipeline.util.Time;

import org.json.JSONObject;

public class AlphaMotionConfig extends AbstractMotionConfig
{
	public final float from;
	public final float to;

	public AlphaMotionConfig(Time startTime, Time endTime, String interpolator, float from, float to, boolean onlyInLoop)
	{
		super(startTime, endTime, interpolator, onlyInLoop);

		this.from = from;
		this.to = to;
	}

	public float getFrom()
	{
		return from;
	}

	public float getTo()
	{
		return to;
	}

	public static AlphaMotionConfig fromJson(JSONObject jsonObject)
	{
		// Times are integer microseconds, and a missing key gives 0. For example, start_time
		// 500000 gives 0.5 s, and no duration gives zero.
		int startTimeUs = jsonObject.optInt("start_time");
		int endTimeUs = jsonObject.optInt("duration");
		String interpolator = jsonObject.optString("interpolator");
		// A missing from or to defaults to 1.0, so an entry without either key keeps the opacity
		// at 1.0.
		float from = (float) jsonObject.optDouble("from", 1.0f);
		float to = (float) jsonObject.optDouble("to", 1.0f);
		boolean onlyInLoop = jsonObject.optBoolean("only_in_loop");
		return new AlphaMotionConfig(Time.fromMicros(startTimeUs), Time.fromMicros(endTimeUs), interpolator, from, to, onlyInLoop);
	}
}
