/*
 * Edge-feather prop config: it holds horizontal and vertical ratios read from JSON, with the
 * default timing window.
 */
package com.evmevik.core.engine.media.tailor.config;

import org.json.JSONObject;

public class EdgeFeatherPropConfig extends AbstractPropConfig
{
	public final float ratioX;
	public final float ratioY;

	public EdgeFeatherPropConfig(String type, float ratioX, float ratioY)
	{
		super(type);

		this.ratioX = ratioX;
		this.ratioY = ratioY;
	}

	public float getRatioX()
	{
		return ratioX;
	}

	public float getRatioY()
	{
		return ratioY;
	}

	public static EdgeFeatherPropConfig fromJson(JSONObject jsonObject)
	{
		String type = jsonObject.optString("type");
		// A missing ratio_x or ratio_y gives 0.
		float ratioX = (float) jsonObject.optDouble("ratio_x", 0);
		float ratioY = (float) jsonObject.optDouble("ratio_y", 0);

		return new EdgeFeatherPropConfig(type, ratioX, ratioY);
	}
}
