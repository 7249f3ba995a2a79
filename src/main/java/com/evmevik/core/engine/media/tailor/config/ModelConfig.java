/*
 * Model config: it holds a resource, margins, a time window, a scale type, motions and props.
 * fromJson assembles it, passing motions to parseMotions, props to PropConfigParser, and the scale
 * type to parseScaleType.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.tailor.loader.ResUri;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelConfig implements ConfigObject, _Core_
{
	public final String type;
	public final int marginLeft;
	public final int marginTop;
	public final int marginRight;
	public final int marginBottom;
	public final Time startTime;
	/**
	 * Built from the "duration" key in microseconds.
	 */
	public final Time duration;
	public final List<AbstractMotionConfig> motions;
	public final List<AbstractPropConfig> props;
	public final ResUri resUri;
	public final ImageScaleType scaleType;

	public ModelConfig(String type, ResUri resUri, int marginLeft, int marginTop, int marginRight, int marginBottom, Time startTime, Time duration, ImageScaleType scaleType, List<AbstractMotionConfig> motions, List<AbstractPropConfig> props)
	{
		this.type = type;
		this.resUri = resUri;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.startTime = startTime;
		this.duration = duration;
		this.scaleType = scaleType;
		this.motions = motions;
		this.props = props;
	}

	public Time getDuration()
	{
		return duration;
	}

	public int getMarginBottom()
	{
		return marginBottom;
	}

	public int getMarginLeft()
	{
		return marginLeft;
	}

	public int getMarginRight()
	{
		return marginRight;
	}

	public int getMarginTop()
	{
		return marginTop;
	}

	public List<AbstractMotionConfig> getMotions()
	{
		return motions;
	}

	public List<AbstractPropConfig> getProps()
	{
		return props;
	}

	public ResUri getResUri()
	{
		return resUri;
	}

	public ImageScaleType getScaleType()
	{
		return scaleType;
	}

	public Time getStartTime()
	{
		return startTime;
	}

	public String getType()
	{
		return type;
	}

	public static ModelConfig fromJson(JSONObject jsonObject)
	{
		String type = jsonObject.optString("type");
		// A missing res_uri passes an empty string to ResUri.parse.
		ResUri resUri = ResUri.parse(jsonObject.optString("res_uri"));
		int marginLeft = jsonObject.optInt("margin_left");
		int marginTop = jsonObject.optInt("margin_top");
		int marginRight = jsonObject.optInt("margin_right");
		int marginBottom = jsonObject.optInt("margin_bottom");
		// A missing start_time gives 0. A missing duration gives -1 µs, unlike the motion configs,
		// where a missing duration gives 0.
		int startTimeUs = jsonObject.optInt("start_time", 0);
		int durationUs = jsonObject.optInt("duration", -1);

		ImageScaleType scaleType = parseScaleType(jsonObject);
		List<AbstractMotionConfig> motions = parseMotions(jsonObject);

		JSONArray propArray = jsonObject.optJSONArray("props");
		// With no "props" array this gives an empty list, so props is never null.
		List<AbstractPropConfig> props = propArray != null ? PropConfigParser.parseProps(propArray) : new ArrayList<>();

		return new ModelConfig(type, resUri, marginLeft, marginTop, marginRight, marginBottom, Time.fromMicros(startTimeUs), Time.fromMicros(durationUs), scaleType, motions, props);
	}

	public static List<AbstractMotionConfig> parseMotions(JSONObject jsonObject)
	{
		List<AbstractMotionConfig> motions = new ArrayList<>();
		JSONArray motionArray = jsonObject.optJSONArray("motions");

		if (motionArray != null)
		{
			for (int i = 0; i < motionArray.length(); i++)
			{
				JSONObject motion = motionArray.optJSONObject(i);
				if (motion == null)
				{
					continue;
				}

				AbstractMotionConfig motionConfig = null;
				String type = motion.optString("type");
				// optString returns "" rather than null for a missing type, so the switch cannot
				// throw. Unknown or missing types leave motionConfig null.
				switch (type)
				{
					case "translation":
						motionConfig = TranslationMotionConfig.fromJson(motion);
						break;
					case "rotation":
						motionConfig = RotationMotionConfig.fromJson(motion);
						break;
					case "alpha":
						motionConfig = AlphaMotionConfig.fromJson(motion);
						break;
					case "scale":
						motionConfig = ScaleMotionConfig.fromJson(motion);
						break;
				}

				// Entries with an unrecognized type are dropped without error, so the list can be
				// shorter than the array.
				if (motionConfig != null)
				{
					motions.add(motionConfig);
				}
			}
		}

		return motions;
	}

	public static ImageScaleType parseScaleType(JSONObject jsonObject)
	{
		String scaleType = jsonObject.optString("scale_type");
		// The match is case-sensitive: "fill" gives FILL and "center_inside" gives KEEP_ASPECT.
		// Anything else, including "FILL" or a missing key, gives CENTER_CROP.
		switch (scaleType)
		{
			case "fill":
				return ImageScaleType.FILL;
			case "center_inside":
				return ImageScaleType.KEEP_ASPECT;
			default:
				return ImageScaleType.CENTER_CROP;
		}
	}
}
