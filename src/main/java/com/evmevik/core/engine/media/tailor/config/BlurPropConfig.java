package com.evmevik.core.engine.media.tailor.config;

import org.json.JSONObject;

public class BlurPropConfig extends AbstractPropConfig
{
    /**
     * The size is parsed but not kept, so every blur prop holds the same data.
     */
    public BlurPropConfig(String type, int size)
    {
        super(type);
    }

    public static BlurPropConfig fromJson(JSONObject jsonObject)
    {
        String type = jsonObject.optString("type");
        int size = jsonObject.optInt("size", 0);
        return new BlurPropConfig(type, size);
    }
}
