/*
 * Turns a JSON props array into prop configs, choosing the config class by each entry's "type" and
 * keeping the array order.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PropConfigParser implements _Core_
{
	public PropConfigParser()
	{
	}

	public static List<AbstractPropConfig> parseProps(JSONArray propArray)
	{
		List<AbstractPropConfig> props = new ArrayList<>();
		for (int i = 0; i < propArray.length(); i++)
		{
			JSONObject propJson = propArray.optJSONObject(i);
			// Entries that are not JSON objects are skipped.
			if (propJson == null)
			{
				continue;
			}

			AbstractPropConfig propConfig = null;
			String type = propJson.optString("type");
			// Only "blur" and "edge_feather" are recognized. Any other type, or a missing one,
			// yields null and is left out of the result.
			switch (type)
			{
				case "blur":
					propConfig = BlurPropConfig.fromJson(propJson);
					break;
				case "edge_feather":
					propConfig = EdgeFeatherPropConfig.fromJson(propJson);
					break;
			}

			if (propConfig != null)
			{
				props.add(propConfig);
			}
		}
		return props;
	}
}
