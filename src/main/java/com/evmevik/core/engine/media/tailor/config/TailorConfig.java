/*
 * Root of the tailor configuration: it holds a version number and the layers, each built through
 * LayerConfig.fromJson and kept in array order.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TailorConfig implements ConfigObject, _Core_
{
	public final int version;
	public final List<LayerConfig> layers;

	public TailorConfig(int version, List<LayerConfig> layers)
	{
		this.version = version;
		this.layers = layers;
	}

	public List<LayerConfig> getLayers()
	{
		return layers;
	}

	public int getVersion()
	{
		return version;
	}

	public static TailorConfig fromJson(JSONObject jsonObject)
	{
		// A missing version gives 0.
		int version = jsonObject.optInt("version");
		List<LayerConfig> layers = new ArrayList<>();

		JSONArray layerArray = jsonObject.optJSONArray("layers");
		// With no "layers" array the result has an empty list, not null.
		if (layerArray != null)
		{
			for (int i = 0; i < layerArray.length(); i++)
			{
				// Entries that are not JSON objects are skipped, so the layer count can be lower
				// than the array length.
				JSONObject test = layerArray.optJSONObject(i);
				if (test == null)
				{
					continue;
				}

				LayerConfig layerConfig = LayerConfig.fromJson(test);
				layers.add(layerConfig);
			}
		}

		return new TailorConfig(version, layers);
	}
}
