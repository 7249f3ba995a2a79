/*
 * Blur prop config: it carries a single size read from JSON, with the default timing window.
 */
package com.evmevik.core.engine.media.tailor.config;

import org.json.JSONObject;

public class BlurPropConfig extends AbstractPropConfig
{
    public final int size;

    public BlurPropConfig(String type, int size)
    {
        super(type);

        this.size = size;
    }

    public static BlurPropConfig fromJson(JSONObject jsonObject)
    {
        String type = jsonObject.optString("type");
        // A missing size gives 0.
        int size = jsonObject.optInt("size", 0);
        return new BlurPropConfig(type, size);
    }
}
