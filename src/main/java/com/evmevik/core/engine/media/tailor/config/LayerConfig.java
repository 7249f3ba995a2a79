/*
 * Layer config: it holds a loop offset and the list of model configs, and fromJson builds each
 * model through ModelConfig.fromJson.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayerConfig implements ConfigObject, _Core_
{
	public final Time loopOffset;
	public final List<ModelConfig> models;

	public LayerConfig(Time loopOffset, List<ModelConfig> models)
	{
		this.loopOffset = loopOffset;
		this.models = models;
	}

	public Time getLoopOffset()
	{
		return loopOffset;
	}

	public List<ModelConfig> getModels()
	{
		return models;
	}

	public static LayerConfig fromJson(JSONObject object)
	{
		List<ModelConfig> models = new ArrayList<>();
		// With no "models" array the layer gets an empty list, never null.
		JSONArray modelArray = object.optJSONArray("models");
		if (modelArray != null)
		{
			for (int i = 0; i < modelArray.length(); i++)
			{
				// Entries that are not JSON objects are skipped, so [{...}, 3] yields one model.
				JSONObject test = modelArray.optJSONObject(i);
				if (test != null)
				{
					models.add(ModelConfig.fromJson(test));
				}
			}
		}

		// The offset is integer microseconds and is 0 when missing.
		int loopOffsetUs = object.optInt("loop_offset");
		return new LayerConfig(Time.fromMicros(loopOffsetUs), models);
	}
}
