/*
 * Rotation motion config: it holds int from and to angle values and an align point, parsed from a
 * JSON motion entry.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.engine.pipeline.util.Time;

import org.json.JSONObject;

public class RotationMotionConfig extends AbstractMotionConfig
{
	public final int from;
	public final int to;
	public final Align align;

	public RotationMotionConfig(Time startTimeUs, Time endTimeUs, String interpolator, int from, int to, Align align, boolean onlyInLoop)
	{
		super(startTimeUs, endTimeUs, interpolator, onlyInLoop);

		this.from = from;
		this.to = to;
		this.align = align;
	}

	public int getFrom()
	{
		return from;
	}

	public int getTo()
	{
		return to;
	}

	public Align getAlign()
	{
		return align;
	}

	public static RotationMotionConfig fromJson(JSONObject jsonObject)
	{
		// Times are integer microseconds and are 0 when missing, so a motion without duration has
		// a zero endTime.
		int startTimeUs = jsonObject.optInt("start_time");
		int endTimeUs = jsonObject.optInt("duration");
		String interpolator = jsonObject.optString("interpolator");
		// optInt truncates fractional values, so "from": 45.5 is stored as 45. Missing endpoints
		// give 0.
		int from = jsonObject.optInt("from");
		int to = jsonObject.optInt("to");
		// A missing align passes an empty string to Align.parse, which yields CENTER.
		Align align = Align.parse(jsonObject.optString("align"));
		boolean onlyInLoop = jsonObject.optBoolean("only_in_loop");
		return new RotationMotionConfig(Time.fromMicros(startTimeUs), Time.fromMicros(endTimeUs), interpolator, from, to, align, onlyInLoop);
	}
}
